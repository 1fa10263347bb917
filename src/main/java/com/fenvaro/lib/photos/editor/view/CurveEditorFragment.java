/*
 * Runs the tone-curve panel of the photo editor on the curves view that the activity owns.
 * onCreate must run before onViewCreated: it fetches that view, copies the current history
 * record's list, keeps its filter params and curves item, and reads the editor mode. onViewCreated
 * then loads those into the view and a new CurveProcessor. Channel buttons, reset and delete
 * change the processor's four curves. On OK the fragment records a CURVES history entry when the
 * view has a controller and applies the session's edit list. On Cancel, or on an unfinished
 * onDestroyView, it restores that list instead. In each case it closes itself and passes the last
 * selected channel index back to the view.
 */
package com.fenvaro.lib.photos.editor.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.widget.CurvesChangeHandler;
import com.fenvaro.lib.photos.editor.widget.EditorCurvesView;
import com.fenvaro.lib.photos.editor.widget.OnCurveUpdateListener;
import com.fenvaro.media.matrix.proc.base.CurvePoint;
import com.fenvaro.media.matrix.proc.base.CurveSpline;
import com.fenvaro.media.matrix.proc.base.CurveType;
import com.fenvaro.media.matrix.proc.base.CurvesOptions;
import com.fenvaro.media.matrix.proc.base.CurveProcessor;
import kotlin.jvm.internal.Intrinsics;

import editing.EditSession;
import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import history.CurvesHistoryItem;
import history.EditHistory;
import history.EditRecord;
import history.EditRecordType;
import filter.FilterParams;
import filter.ToneCurve;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Edits the tone curves of the shared curves view owned by the activity. Cancel, OK and onDestroyView all
 * restore or apply the session edit list and then close this fragment.
 */
public class CurveEditorFragment extends androidx.fragment.app.g0_2 implements View.OnClickListener, OnCurveUpdateListener {
    /**
     * The activity's view, taken in onCreate, not inflated here. It is null when the host is not
     * an EditorHost or when the activity has no such view, and every use checks for that.
     */
    public EditorCurvesView curvesView;

    public ConstraintLayout mainLayout;
    public ImageButton cancelButton, okButton;
    public AppCompatTextView titleView;

    public AppCompatImageView resetButton, deleteButton, previewButton;
    public LinearLayoutCompat curveRgbButton, curveRedButton, curveGreenButton, curveBlueButton;

    public AppCompatImageView rgbIcon, redIcon, greenIcon, blueIcon;
    public AppCompatImageView rgbIndicator, redIndicator, greenIndicator, blueIndicator;

    /**
     * The host activity, set only when it implements EditorHost. Each use casts it to
     * PhotoEditorActivity, so a host of any other class would throw ClassCastException.
     */
    public EditorHost editorListener;
    /**
     * Set by Cancel and OK so that onDestroyView does not restore the edit list a second time.
     */
    public boolean finished = false;

    /**
     * Replaced in onCreate by the activity's mode. The two colours keep these black and white
     * defaults unless that mode is WHITE.
     */
    public EditorMode editorMode = EditorMode.DEFAULT;
    public int tintColor = Color.BLACK;
    public int backgroundColor = Color.WHITE;

    /**
     * Filled in onCreate from the current history record before the view exists. It is handed to the
     * curves view by reference, not copied.
     */
    public final ArrayList curvesList = new ArrayList<>();
    /**
     * When there is no edit history, this stays a fresh FilterParams. curvesHistoryItem then stays
     * null, and onViewCreated takes its fallback branch.
     */
    public FilterParams curvesState = new FilterParams();
    /**
     * Channel index: 0 RGB, 1 red, 2 green, 3 blue. It is read from the curves view in onCreate and
     * written back on Cancel, OK and onDestroyView.
     */
    public int curvesType = 0;
    /**
     * Taken by reference from the current history record. It decides which branch onViewCreated
     * takes, and it supplies the curve type, saved curves and channel.
     */
    public CurvesHistoryItem curvesHistoryItem;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.editor_fragment_curve, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Every id must exist in the layout. findViewById returns null otherwise, and the listener
        // and colour calls below would throw.
        mainLayout = view.findViewById(R.id.editor_curve_main);
        cancelButton = view.findViewById(R.id.editor_curveCancel);
        okButton = view.findViewById(R.id.editor_curveOk);
        titleView = view.findViewById(R.id.editor_curveTitle);
        resetButton = view.findViewById(R.id.editor_curve_reset);
        deleteButton = view.findViewById(R.id.editor_curve_delete);
        previewButton = view.findViewById(R.id.editor_curve_preview);
        curveRgbButton = view.findViewById(R.id.editor_curveRGB);
        rgbIcon = view.findViewById(R.id.iv_curve_rgb);
        rgbIndicator = view.findViewById(R.id.iv_curve_rgb_indicator);
        curveRedButton = view.findViewById(R.id.editor_curveR);
        redIcon = view.findViewById(R.id.iv_curve_red);
        redIndicator = view.findViewById(R.id.iv_curve_red_indicator);
        curveGreenButton = view.findViewById(R.id.editor_curveG);
        greenIcon = view.findViewById(R.id.iv_green_green);
        greenIndicator = view.findViewById(R.id.iv_curve_green_indicator);
        curveBlueButton = view.findViewById(R.id.editor_curveB);
        blueIcon = view.findViewById(R.id.iv_green_blue);
        blueIndicator = view.findViewById(R.id.iv_curve_blue_indicator);
        LinearLayoutCompat curveSelector = view.findViewById(R.id.editor_curveSelector);

        curveRgbButton.setOnClickListener(this);
        curveRedButton.setOnClickListener(this);
        curveGreenButton.setOnClickListener(this);
        curveBlueButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // While the finger is down, the view's curve list X is set to null. Release or cancel
        // calls restoreCurveListX, so the change lasts only as long as the touch.
        previewButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    curvesView.setCurveListX(null);
                    break;
                case MotionEvent.ACTION_UP:
                    try {
                        // An exception thrown by the click is swallowed, so restoreCurveListX
                        // still runs and the view is not left with the null list.
                        v.performClick();
                    } catch (Exception ignored) {
                    }
                    curvesView.restoreCurveListX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    curvesView.restoreCurveListX();
                    break;
            }
            // Returning true claims the whole gesture. Without it, this listener would not receive
            // the UP or CANCEL that follow DOWN.
            return true;
        });

        // Both come from the activity in onCreate. If either is missing, no curve state is wired up, and
        // only the channel indicator and colours are set.
        if (editorListener != null && curvesView != null) {
            if (curvesState != null && curvesHistoryItem != null) {
                ToneCurve curve = curvesState.curve;
                // The four channel line colours come from the saved ToneCurve. The fallback branch
                // uses fixed half-transparent grey, red, green and blue instead.
                int rgbColor = curve.grayColor;
                int redColor = curve.redColor;
                int greenColor = curve.greenColor;
                int blueColor = curve.blueColor;

                CurvesHistoryItem item = curvesHistoryItem;

                // The view edits its own params, holding the saved curve, in the list in place of the
                // saved ones, so the saved entry keeps its curve.
                FilterParams params = new FilterParams();
                params.setFilterId(curvesState.filterId);
                params.curve = curve;
                // replaceAll matches by equals. If curvesState is not in the list, nothing is
                // replaced, and the view's params are not part of the list it edits. Example: [A,
                // S, B] becomes [A, P, B].
                Collections.replaceAll(curvesList, curvesState, params);
                curvesView.curveList = curvesList;
                curvesView.curveRecord = params;
                curvesView.historyBuffer = item;
                // Alpha 128 of 255 is about half opacity.
                int gridColor = Color.argb(128, 200, 200, 200);
                int lineColor = Color.argb(128, 200, 200, 200);
                Color.argb(128, 200, 200, 200);
                Color.argb(128, 200, 0, 0);
                Color.argb(128, 0, 200, 0);
                Color.argb(128, 0, 0, 200);
                curvesView.options = new CurvesOptions(gridColor, 6.0f, lineColor, 3.0f,
                        rgbColor, redColor, greenColor, blueColor, 6.0f);
                Object companion = CurveProcessor.Companion;
                // The processor gets the options and a change handler built on the view. The
                // processor and the view are wired to each other both ways.
                CurveProcessor processor = new CurveProcessor(curvesView.options, new CurvesChangeHandler(curvesView));
                curvesView.curveProcessor = processor;
                // The casts mean the history item stores these under wider types. The entries that
                // OK builds store the processor's own CurveType and CurveSpline array, so those
                // casts hold for them.
                processor.curveType = (CurveType) item.curveType;
                CurveSpline[] savedCurves = (CurveSpline[]) item.curves;
                // Four curves are assumed, at indices 0 to 3 for RGB, red, green and blue. A saved
                // array with fewer than four entries would throw in the copy below.
                for (int i = 0; i < 4; i++) {
                    processor.curves[i].reset();
                }
                // Restore the curves saved in the history item, if any
                if (savedCurves != null) {
                    // The saved points are copied into the processor's own curves, so edits leave the
                    // saved array as it was.
                    for (int i = 0; i < 4; i++) {
                        processor.curves[i].points.clear();
                        for (CurvePoint point : savedCurves[i].points) {
                            processor.curves[i].points.add(new CurvePoint(point.x, point.y));
                        }
                    }
                }
                // Restores the channel saved in the history item. The indicator set later still
                // uses curvesType, which was read from the view in onCreate.
                curvesView.setCurvesType(item.curvesType);
                // Forces a redraw so the restored curves show at once.
                curvesView.invalidate();
            } else {
                // Fallback with no saved curves state. The view gets empty params and a processor
                // with its default curves, while the list keeps whatever onCreate copied, which is
                // empty when there was no history.
                FilterParams params = new FilterParams();
                curvesView.curveList = curvesList;
                curvesView.curveRecord = params;
                curvesView.options = new CurvesOptions(
                        Color.argb(128, 200, 200, 200),
                        6.0f,
                        Color.argb(128, 200, 200, 200),
                        3.0f,
                        Color.argb(128, 200, 200, 200),
                        Color.argb(128, 200, 0, 0),
                        Color.argb(128, 0, 200, 0),
                        Color.argb(128, 0, 0, 200),
                        6.0f);
                Object companion = CurveProcessor.Companion;
                curvesView.curveProcessor = new CurveProcessor(curvesView.options, new CurvesChangeHandler(curvesView));
            }
        }

        // This runs even when the curves view is missing, so the channel buttons always show a
        // selection.
        setChannelIndicator(curvesType);

        // The tint and background are only applied outside DEFAULT mode. The colours themselves
        // change from black and white only in WHITE mode (see onCreate).
        if (editorMode != EditorMode.DEFAULT) {
            mainLayout.setBackgroundColor(backgroundColor);
            cancelButton.setColorFilter(tintColor);
            okButton.setColorFilter(tintColor);
            titleView.setTextColor(tintColor);
            resetButton.setColorFilter(tintColor);
            deleteButton.setColorFilter(tintColor);
            previewButton.setColorFilter(tintColor);
            rgbIndicator.setColorFilter(tintColor);
            redIndicator.setColorFilter(tintColor);
            greenIndicator.setColorFilter(tintColor);
            blueIndicator.setColorFilter(tintColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared view is shown and hidden with this fragment, so it is visible only while the
        // fragment is resumed.
        if (curvesView != null) {
            curvesView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (curvesView != null) {
            // INVISIBLE rather than GONE, so the view keeps its place in the activity's layout.
            curvesView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!finished) {
            if (editorListener != null) {
                // This is the same restore path as Cancel. Leaving the fragment in any other way
                // discards the curve edits.
                EditSession session = ((PhotoEditorActivity) editorListener).getEditSession();
                if (session != null) {
                    List clonedCurvesList = session.getEditList();
                    ((PhotoEditorActivity) editorListener).restoreEditList(clonedCurvesList, true);
                }
                ((PhotoEditorActivity) editorListener).closeFragment(this);

                if (curvesView != null) {
                    // Hands the view the last channel chosen here.
                    curvesView.setCurvesType(curvesType);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fields are filled only when the host implements EditorHost. Otherwise they keep their
        // defaults and onViewCreated skips all curve setup.
        FragmentActivity activity = getActivity();
        if (activity instanceof EditorHost) {
            this.editorListener = (EditorHost) activity;
            curvesView = ((PhotoEditorActivity) editorListener).curvesView;

            if (curvesView != null) {
                // The channel is read before this fragment registers as the view's update
                // listener.
                curvesType = curvesView.getCurvesType();
                curvesView.setOnCurveUpdateListener(this);
            }

            EditHistory editHistory = ((PhotoEditorActivity) editorListener).getEditHistory();
            if (editHistory != null) {
                // addAll copies the record's list into a new list that holds the same elements.
                // filterParams and curvesHistoryItem are kept by reference. A null current record
                // would throw here.
                EditRecord historyItem = editHistory.getCurrentRecord();
                curvesList.addAll(historyItem.itemList);
                curvesState = historyItem.filterParams;
                curvesHistoryItem = historyItem.curvesHistoryItem;
            }
        }

        if (editorListener != null) {
            editorMode = ((PhotoEditorActivity) editorListener).editorMode;
        }

        // Only WHITE mode loads resource colours. Any other non-DEFAULT mode applies the black
        // tint and white background defaults.
        if (editorMode == EditorMode.WHITE) {
            tintColor = getResources().getColor(R.color.editor_white_mode_color);
            backgroundColor = getResources().getColor(R.color.editor_white);
        }
    }

    /**
     * Selects the icon for the given channel index and shows only its indicator. Example: 2
     * selects the green icon and shows only the green indicator. Any index outside 0 to 3 leaves
     * all eight views as they were.
     */
    public void setChannelIndicator(int type) {
        switch (type) {
            case 0:
                rgbIcon.setSelected(true);
                redIcon.setSelected(false);
                greenIcon.setSelected(false);
                blueIcon.setSelected(false);

                rgbIndicator.setVisibility(View.VISIBLE);
                redIndicator.setVisibility(View.INVISIBLE);
                greenIndicator.setVisibility(View.INVISIBLE);
                blueIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                rgbIcon.setSelected(false);
                redIcon.setSelected(true);
                greenIcon.setSelected(false);
                blueIcon.setSelected(false);

                rgbIndicator.setVisibility(View.INVISIBLE);
                redIndicator.setVisibility(View.VISIBLE);
                greenIndicator.setVisibility(View.INVISIBLE);
                blueIndicator.setVisibility(View.INVISIBLE);
                break;
            case 2:
                rgbIcon.setSelected(false);
                redIcon.setSelected(false);
                greenIcon.setSelected(true);
                blueIcon.setSelected(false);

                rgbIndicator.setVisibility(View.INVISIBLE);
                redIndicator.setVisibility(View.INVISIBLE);
                greenIndicator.setVisibility(View.VISIBLE);
                blueIndicator.setVisibility(View.INVISIBLE);
                break;
            case 3:
                rgbIcon.setSelected(false);
                redIcon.setSelected(false);
                greenIcon.setSelected(false);
                blueIcon.setSelected(true);

                rgbIndicator.setVisibility(View.INVISIBLE);
                redIndicator.setVisibility(View.INVISIBLE);
                greenIndicator.setVisibility(View.INVISIBLE);
                blueIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id. One listener, this fragment, serves all eight click
        // targets.
        int id = v.getId();
        if (id == R.id.editor_curveCancel) {
            // This is set before closing so that a later onDestroyView does not restore the list
            // again.
            finished = true;
            if (editorListener != null) {
                EditSession session = ((PhotoEditorActivity) editorListener).getEditSession();
                if (session != null) {
                    List clonedCurvesList = session.getEditList();
                    ((PhotoEditorActivity) editorListener).restoreEditList(clonedCurvesList, true);
                }
                ((PhotoEditorActivity) editorListener).closeFragment(this);

                if (curvesView != null) {
                    curvesView.setCurvesType(curvesType);
                }
            }

        } else if (id == R.id.editor_curveOk) {
            finished = true;
            if (editorListener != null) {
                if (curvesView != null) {
                    curvesView.setCurvesType(curvesType);

                    EditorCurvesView view = curvesView;
                    // With no controller, no history entry is added, but the session's edit list
                    // is still applied and the fragment still closes.
                    if (view.controller != null) {
                        CurveSpline[] curves = (CurveSpline[]) view.historyBuffer.curves;
                        CurveProcessor processor = view.curveProcessor;
                        // The processor holds copies of the saved curves, never the saved array,
                        // so each OK records a history entry
                        if (!Intrinsics.areEqual(curves, processor.curves)) {
                            EditRecord editItem = new EditRecord();
                            // The record takes the view's params, list and curve array by reference.
                            // A reopened editor works on copies of them.
                            editItem.filterParams = view.curveRecord;
                            editItem.itemList = view.curveList;
                            editItem.type = EditRecordType.CURVES;

                            CurvesHistoryItem item = new CurvesHistoryItem();
                            item.toneCurve = view.curveRecord.curve;
                            item.curves = view.curveProcessor.curves;
                            // Read after setCurvesType above, so the entry stores the channel that
                            // was last chosen.
                            item.curvesType = view.getCurvesType();
                            item.curveType = view.curveProcessor.curveType;
                            editItem.curvesHistoryItem = item;

                            EditorHost host = view.controller;
                            ((PhotoEditorActivity) host).addEditRecord(editItem);
                        }
                    }
                }

                // This runs whether or not a record was added.
                EditSession session = ((PhotoEditorActivity) editorListener).getEditSession();
                if (session != null) {
                    List clonedCurvesList = session.getEditList();
                    ((PhotoEditorActivity) editorListener).applyEditList(clonedCurvesList);
                }
                ((PhotoEditorActivity) editorListener).closeFragment(this);
            }

        } else if (id == R.id.editor_curve_reset) {
            // Reset clears all four curves, applies null curves to the view, and returns to the
            // RGB channel. The channel switch happens even if there is no processor.
            if (curvesView != null) {
                CurveProcessor processor = curvesView.curveProcessor;
                if (processor != null) {
                    for (int i = 0; i < 4; i++) {
                        processor.curves[i].reset();
                    }
                    curvesView.applyCurves(null, null, null);
                }
                curvesView.setCurveType(CurveType.RGB);
                curvesType = 0;
                setChannelIndicator(0);
            }
        } else if (id == R.id.editor_curve_delete) {
            if (curvesView != null) {
                CurveProcessor processor = curvesView.curveProcessor;
                if (processor != null) {
                    // -1 marks a CurveType outside the four channels, and the bounds check below
                    // then skips the reset. The mapping matches the channel buttons: RGB 0, red 1,
                    // green 2, blue 3.
                    int index = -1;
                    CurveType type = processor.curveType;
                    switch (type) {
                        case RGB:
                            index = 0;
                            break;
                        case RED:
                            index = 1;
                            break;
                        case BLUE:
                            index = 3;
                            break;
                        case GREEN:
                            index = 2;
                            break;
                        default:
                            break;
                    }

                    if (index < processor.curves.length && index >= 0) {
                        processor.curves[index].reset();
                    }
                    // noUse stays true only if every curve is default. Example: clearing red while
                    // green is still edited calls notifyChanged. Clearing the only edited curve
                    // applies null curves, the same path reset takes.
                    boolean noUse = true;
                    CurveSpline[] curves = processor.curves;

                    for (CurveSpline curve : curves) {
                        if (!curve.isDefault()) {
                            noUse = false;
                        }
                    }

                    if (!noUse) {
                        processor.notifyChanged();
                    } else {
                        curvesView.applyCurves(null, null, null);
                    }

                    // Redraws the view so the cleared channel shows at once.
                    curvesView.invalidate();
                }
            }

        } else if (id == R.id.editor_curveRGB) {
            if (curvesView != null) {
                // Each channel button sets the view's CurveType and the matching index together.
                // That keeps the indicator and the channel passed back on close in step with the
                // view.
                curvesView.setCurveType(CurveType.RGB);
                curvesType = 0;
                setChannelIndicator(0);
            }
        } else if (id == R.id.editor_curveR) {
            if (curvesView != null) {
                curvesView.setCurveType(CurveType.RED);
                curvesType = 1;
                setChannelIndicator(1);
            }
        } else if (id == R.id.editor_curveG) {
            if (curvesView != null) {
                curvesView.setCurveType(CurveType.GREEN);
                curvesType = 2;
                setChannelIndicator(2);
            }
        } else if (id == R.id.editor_curveB) {
            if (curvesView != null) {
                curvesView.setCurveType(CurveType.BLUE);
                curvesType = 3;
                setChannelIndicator(3);
            }
        }
    }

}
