/*
 * Runs the photo editor's tune panel: a horizontal menu of tune items, one value bar for most
 * items and two bars for the grain item, plus cancel, reset and OK buttons. Picking an item goes
 * through showTune. Moving a bar goes through onProgressChanged and onStopTrackingTouch into
 * applyTuneValue or applyGrain; these write the value into tuneList, record it through
 * updateTuneHistory and may push a new preview from the host's EditSession. Every use of
 * editorHost casts it to PhotoEditorActivity. OK ends in finishTune, cancel in confirmCancel and
 * commitTune, and onDestroyView covers any other exit.
 */
package com.fenvaro.lib.photos.editor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import editor.adapter.LayoutAdapter;
import app.editor.mode.EditMode;
import editing.EditSession;
import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import effect.EffectId;
import filter.FilterParams;
import history.EditHistory;
import history.EditRecord;
import history.EditRecordType;
import loader.AsyncLoader;
import filter.FilterOptions;
import tune.TuneItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Listens to its own three seek bars and four buttons and tells them apart by view id.
 */
public class TuneFragment extends androidx.fragment.app.g0_2 implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, EditorMarkerCallback {
    public TextView tuneTitle;
    public TextView tuneSeekValue;
    public SeekBar tuneSeekBar;
    public ImageButton resetButton;
    public LinearLayout tuneLayout;
    public LinearLayoutCompat grainContainer;
    public LinearLayout bottomContainer;
    /**
     * Set once the panel closes through OK or commitTune; onDestroyView checks it so the preview is not
     * restored a second time.
     */
    public boolean applied = false;
    /**
     * Becomes true on the first release of any bar and is never cleared here. It decides whether
     * cancel asks for confirmation and whether finishTune adds an EditRecord, and it is passed to
     * refreshPreview.
     */
    public boolean userAdjusted = false;
    public EditorHost editorHost;
    public EditorMode editorMode = EditorMode.DEFAULT;
    public EditHistory editHistory;
    public int modeColor = Color.BLACK;
    public int accentColor = Color.WHITE;
    public int thumbColor = Color.BLACK;
    public int seekBarBackgroundColor = Color.BLACK;
    public LinearLayout tuneContainer;
    public RecyclerView tuneMenuRecyclerView;
    public LayoutAdapter tuneAdapter;
    /**
     * Backs the menu. Rows are edited in place and then copied into the adapter's dataList.
     */
    public final ArrayList<TuneItem> tuneList = new ArrayList<>();
    /**
     * Holds at most one entry per filterId while updateTuneHistory's check finds it.
     */
    public final ArrayList<FilterParams> appliedTunes = new ArrayList<>();
    public ImageButton cancelButton;
    public ImageButton okButton;
    public TuneItem currentTune;

    /**
     * Replaced with a new object on every preview apply. The first one for a filterId is the same
     * object that updateTuneHistory appends to appliedTunes, and finishTune stores the latest one
     * as the record's params.
     */
    public FilterParams currentAdjustment = new FilterParams();
    /**
     * Index into tuneList of the shown item. applyGrain, applyTuneValue and resetTune write to
     * tuneList.get(selectedIndex), so it must stay inside the list.
     */
    public int selectedIndex = DEFAULT_SELECTION;

    public AppCompatTextView grainFilmTitle;
    public AppCompatSeekBar grainFilmSeekBar;
    public AppCompatTextView grainFilmValue;
    public AppCompatTextView grainRoughnessTitle;
    public AppCompatTextView grainRoughnessValue;
    public AppCompatSeekBar grainRoughnessSeekBar;
    public AppCompatImageButton grainResetButton;
    /**
     * Copied from the host in onCreate. When true, the bottom buttons are hidden, and neither
     * finishTune's commit step nor onDestroyView touches the preview.
     */
    public boolean readOnly = false;

    public static final int DEFAULT_SELECTION = 0;
    /**
     * When true, the next applyTuneValue that reaches the preview step skips one applyFilters call
     * and then clears the flag. The history update still happens.
     */
    public boolean skipNextApply = false;


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_tunes2, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tuneContainer = view.findViewById(R.id.editor_tuneContainer);


        tuneMenuRecyclerView = view.findViewById(R.id.editor_tuneMenuRecyclerView);

        LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        tuneMenuRecyclerView.setLayoutManager(recyclerLayoutManager);
        tuneAdapter = new LayoutAdapter(getContext(), tuneList);
        // The adapter reads editorMode and modeColor only here, so onCreate must have set them before
        // the view is created.
        tuneAdapter.editorMode = editorMode;
        tuneAdapter.modeColor = modeColor;
        tuneAdapter.spare = this;
        tuneMenuRecyclerView.setAdapter(tuneAdapter);

        tuneLayout = view.findViewById(R.id.ll_tune);

        tuneTitle = view.findViewById(R.id.editor_tuneTitle);
        tuneSeekValue = view.findViewById(R.id.editor_tuneSeekValue);
        resetButton = view.findViewById(R.id.editor_tuneReset);
        tuneSeekBar = view.findViewById(R.id.editor_tuneSeekBar);
        tuneSeekBar.setOnSeekBarChangeListener(this);
        resetButton.setOnClickListener(this);


        grainContainer = view.findViewById(R.id.ll_tune_grain);
        grainResetButton = view.findViewById(R.id.btn_grain_reset);
        grainFilmTitle = view.findViewById(R.id.tv_tune_grain_film_title);
        grainFilmValue = view.findViewById(R.id.tv_tune_grain_film_value);
        grainFilmSeekBar = view.findViewById(R.id.tune_grain_film_progress);
        grainRoughnessTitle = view.findViewById(R.id.tv_tune_grain_roughness_title);
        grainRoughnessValue = view.findViewById(R.id.tv_tune_grain_roughness_value);
        grainRoughnessSeekBar = view.findViewById(R.id.tune_grain_roughness_progress);
        bottomContainer = view.findViewById(R.id.editor_tune_bottom);
        grainResetButton.setOnClickListener(this);
        grainFilmSeekBar.setOnSeekBarChangeListener(this);
        grainRoughnessSeekBar.setOnSeekBarChangeListener(this);

        cancelButton = view.findViewById(R.id.editor_tuneMenuCancel);
        cancelButton.setOnClickListener(this);
        okButton = view.findViewById(R.id.editor_tuneMenuOk);
        okButton.setOnClickListener(this);
        if (readOnly) {
            bottomContainer.setVisibility(View.GONE);
        }
        new AsyncLoader(this, 8).execute();
    }

    /**
     * Closes the panel without adding an EditRecord, refreshing the preview from the session's
     * items with userAdjusted. It differs from the OK path, which records the edit and uses
     * commitPreview. applied is set before removeFragment.
     */
    public final void commitTune() {
        applied = true;
        if (editorHost != null) {
            EditSession session = ((PhotoEditorActivity) editorHost).getEditSession();
            if (session != null) {
                List nextFrameDrawables = session.getItems();
                ((PhotoEditorActivity) editorHost).refreshPreview(nextFrameDrawables, userAdjusted);
            }
            ((PhotoEditorActivity) editorHost).removeFragment(this);
        }
    }

    /**
     * With nothing adjusted, the panel closes at once. Otherwise a CancelOperateDialog is shown,
     * and only its listener here calls commitTune, after dismissing the dialog.
     */
    public final void confirmCancel() {
        if (userAdjusted) {
            CancelOperateDialog cancelOperateDialog = new CancelOperateDialog(getActivity(), editorMode);
            cancelOperateDialog.listener = () -> {
                cancelOperateDialog.dismiss();
                commitTune();
            };
            cancelOperateDialog.show();
        } else {
            commitTune();
        }
    }

    /**
     * Shows currentTune's two grain fractions as whole numbers, truncated so that 0.375 shows as
     * 37, and copies them into the selected tuneList item. With isNext it also builds a
     * FilterParams with roughness as grainSize and film as amountSize, records it and applies it
     * to the preview. The bars themselves are not moved here.
     */
    public final void applyGrain(boolean isNext) {
        try {
            if (currentTune == null) {
                return;
            }
            float grainRoughness = currentTune.grainRoughness;
            float grainFilm = currentTune.grainFilm;
            grainResetButton.setEnabled(grainRoughness != 0 || grainFilm != 0);
            grainFilmValue.setText((int) (grainFilm * 100) + "");
            grainRoughnessValue.setText((int) (grainRoughness * 100) + "");
            if (tuneList != null) {
                TuneItem next = tuneList.get(selectedIndex);
                next.grainFilm = grainFilm;
                next.grainRoughness = grainRoughness;
            }
            if (editorHost != null && isNext) {
                EditSession pendingSession = ((PhotoEditorActivity) editorHost).getEditSession();
                currentAdjustment = new FilterParams();
                currentAdjustment.grainSize = grainRoughness;
                currentAdjustment.amountSize = grainFilm;
                currentAdjustment.setFilterId(currentTune.filterId);
                updateTuneHistory(currentTune.filterId, currentAdjustment);

                if (appliedTunes.size() > 0) {
                    // Grain passes all FilterOptions flags as false, whereas applyTuneValue passes
                    // toEnd as the last flag.
                    List nextFrameDrawables = pendingSession.applyFilters(Collections.singletonList(currentAdjustment), new FilterOptions(false, false, false));
                    ((PhotoEditorActivity) editorHost).updatePreview(nextFrameDrawables);
                } else {
                    List nextFrameDrawables = pendingSession.getItems();
                    ((PhotoEditorActivity) editorHost).refreshPreview(nextFrameDrawables, userAdjusted);
                }
            }
        } catch (Exception e) {
            // Any failure, such as selectedIndex out of range or a null session, is logged, and
            // the rest of the step is skipped.
            Log.w("TuneFragment", "applyGrain failed", e);
        }
    }

    /**
     * value arrives as bar progress times 4, counted from the bottom of the range, and is shifted
     * by minValue*100 into a signed value. With minValue -1.0, progress 30 gives 120, and 120 -
     * 100 = 20, shown as 20 and sent as 0.2. Only toEnd updates the reset button. isNext decides
     * whether the preview changes or only the labels and the list.
     */
    public final void applyTuneValue(int value, final boolean toEnd, final boolean isNext) {
        try {
            if (currentTune == null) {
                return;
            }
            value = value + (int) (currentTune.minValue * 100);
            boolean resetEnabled = (value != 0);
            if (toEnd && resetButton.isEnabled() != resetEnabled) {
                resetButton.setEnabled(resetEnabled);
            }
            tuneSeekValue.setText(String.valueOf(value));
            // The new value goes into tuneList; the whole list is then copied into the adapter's
            // dataList, and only the checkPosition row is notified.
            if (tuneAdapter != null && tuneList != null && selectedIndex >= 0) {
                tuneList.get(selectedIndex).intensity = value;
                if (tuneAdapter.dataList != null) {
                    tuneAdapter.dataList.clear();
                    tuneAdapter.dataList.addAll(tuneList);

                }
                tuneAdapter.notifyItemChanged(tuneAdapter.checkPosition);
            }
        } catch (Exception e) {
            // A failure while updating the display returns silently, so the preview step is
            // skipped too.
            return;
        }
        try {
            if (editorHost != null && isNext) {
                EditSession pendingSession = ((PhotoEditorActivity) editorHost).getEditSession();
                currentAdjustment = new FilterParams();
                currentAdjustment.intensity = ((float) value) / 100f;
                currentAdjustment.setFilterId(currentTune.filterId);
                updateTuneHistory(currentTune.filterId, currentAdjustment);

                if (appliedTunes.size() > 0) {
                    if (!skipNextApply) {
                        List nextFrameDrawables = pendingSession.applyFilters(Collections.singletonList(currentAdjustment), new FilterOptions(false, false, toEnd));
                        ((PhotoEditorActivity) editorHost).updatePreview(nextFrameDrawables);
                    }
                    skipNextApply = false;
                } else {
                    List nextFrameDrawables = pendingSession.getItems();
                    ((PhotoEditorActivity) editorHost).refreshPreview(nextFrameDrawables, userAdjusted);
                }
            }
        } catch (Exception e) {
            Log.w("TuneFragment", "applyTuneValue failed", e);
        }
    }

    /**
     * selectedIndex changes even when tuneItem is null. The grain item shows both grain bars from
     * its stored fractions and leaves the preview alone. Any other item gets a bar for its range
     * and then goes through applyTuneValue with isNext true, so picking it updates the preview at
     * once.
     */
    public final void showTune(int position, TuneItem tuneItem) {
        selectedIndex = position;
        if (tuneItem == null) {
            return;
        }
        if (tuneItem.filterId == EffectId.GRAIN) {
            currentTune = tuneItem;
            tuneLayout.setVisibility(View.GONE);
            grainContainer.setVisibility(View.VISIBLE);
            int grainRoughness = (int) (tuneItem.grainRoughness * 100);
            int grainFilm = (int) (tuneItem.grainFilm * 100);
            grainFilmValue.setText(grainFilm + "");
            grainRoughnessValue.setText(grainRoughness + "");
            // A setProgress call from code reaches onProgressChanged with fromUser false, which
            // ignores it, so these calls apply nothing.
            grainFilmSeekBar.setProgress(grainFilm);
            grainRoughnessSeekBar.setProgress(grainRoughness);
        } else {
            tuneLayout.setVisibility(View.VISIBLE);
            grainContainer.setVisibility(View.GONE);
            int intensity = (int) (tuneItem.intensity);
            int maxValue = (int) (tuneItem.maxValue * 100);
            int minValue = (int) (tuneItem.minValue * 100);
            // Each seek bar step stands for 4 units of the tune value
            tuneSeekBar.setMax((maxValue - minValue) / 4);
            // With minValue -1.0, maxValue 1.0 and intensity 20, max is 200/4 = 50 and progress is
            // (20 + 100)/4 = 30. Integer division drops values between steps, so intensity 22 also
            // lands on 30, and the applyTuneValue below sends 20.
            tuneSeekBar.setProgress((intensity - minValue) / 4);
            tuneSeekValue.setText(intensity + "");
            boolean resetEnabled = (intensity != 0);
            if (resetButton.isEnabled() != resetEnabled) {
                resetButton.setEnabled(resetEnabled);
            }
            currentTune = tuneItem;
            if (tuneSeekBar.getProgressDrawable() != null) {
                // The old drawable's bounds are read before the swap and set on the new drawable,
                // so it takes the same rectangle.
                Rect oldRect = tuneSeekBar.getProgressDrawable().getBounds();
                Context context = getContext();
                if (oldRect != null && context != null) {
                    // HUE and TEMPERATURE get their own gradient track in every mode; other items
                    // use the white track outside DEFAULT mode.
                    if (EffectId.HUE == tuneItem.filterId) {
                        tuneSeekBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.editor_tone_gradient_seek_bar_selector));
                    } else if (EffectId.TEMPERATURE == tuneItem.filterId) {
                        tuneSeekBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.editor_temperature_gradient_seek_bar_selector));
                    } else if (editorMode != EditorMode.DEFAULT) {
                        tuneSeekBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.editor_white_seek_bar_selector));
                    } else {
                        tuneSeekBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.editor_default_seek_bar_selector));
                    }
                    tuneSeekBar.getProgressDrawable().setBounds(oldRect);
                }
            }
            // Progress is read back after setMax and setProgress, so the applied value is one the
            // bar can show.
            int renewProgress = tuneSeekBar.getProgress();
            applyTuneValue(renewProgress * 4, false, true);
        }

        tuneTitle.setText(tuneItem.title);
    }

    /**
     * Puts the current item back to zero. Both paths apply the preview with isNext true, whatever
     * the edit mode.
     */
    public final void resetTune() {
        if (currentTune != null) {
            if (currentTune.filterId == EffectId.GRAIN) {
                if (tuneList != null) {
                    TuneItem next = tuneList.get(selectedIndex);
                    next.grainRoughness = 0;
                    next.grainFilm = 0;
                }
                currentTune.grainFilm = 0;
                currentTune.grainRoughness = 0;
                grainFilmSeekBar.setProgress(0);
                grainRoughnessSeekBar.setProgress(0);
                applyGrain(true);
            } else {
                // Zero sits at progress -minValue*100/4. applyTuneValue gets defValue itself
                // rather than progress times 4, so the value comes out as exactly 0 even off a
                // step: with minValue -0.5, the bar moves to 50/4 = 12 and the value is 50 - 50 =
                // 0.
                int defValue = 0 - (int) (currentTune.minValue * 100);
                tuneSeekBar.setProgress(defValue / 4);
                applyTuneValue(defValue, true, true);
                if (tuneAdapter != null && tuneList != null) {
                    tuneList.get(selectedIndex).intensity = 0;
                    if (tuneAdapter.dataList != null) {
                        tuneAdapter.dataList.clear();
                        tuneAdapter.dataList.addAll(tuneList);
                    }
                    tuneAdapter.notifyItemChanged(tuneAdapter.checkPosition);
                }
            }
        }
    }

    /**
     * Its caller here, the OK branch of onClick, checks editorHost first; the cast in the commit
     * step has no null check of its own. An EditRecord of type TUNE is added only after a bar was
     * released. Then, unless readOnly, the session's items are committed to the preview.
     */
    public final void finishTune() {
        if (userAdjusted && editorHost != null) {
            EditRecord editRecord = new EditRecord();
            editRecord.type = EditRecordType.TUNE;
            editRecord.index = selectedIndex;
            editRecord.params = currentAdjustment;
            editRecord.setFilters(appliedTunes);

            ((PhotoEditorActivity) editorHost).addEditRecord(editRecord);
        }

        if (!readOnly) {
            EditSession editSession = ((PhotoEditorActivity) editorHost).getEditSession();
            if (editSession != null) {
                List nextFrameDrawables = editSession.getItems();
                ((PhotoEditorActivity) editorHost).commitPreview(nextFrameDrawables);
            }
        }
    }

    /**
     * SRC_ATOP paints the color only over the drawable's existing pixels, so the thumb and track
     * keep their shape and alpha. They take thumbColor and seekBarBackgroundColor, which onCreate
     * changes for WHITE mode.
     */
    public final void tintSeekBar(@NonNull SeekBar seekBar) {
        Drawable thumbDrawable = seekBar.getThumb();
        if (thumbDrawable != null) {
            thumbDrawable.setColorFilter(thumbColor, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable progressDrawable = seekBar.getProgressDrawable();
        if (progressDrawable != null) {
            progressDrawable.setColorFilter(seekBarBackgroundColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.editor_tuneMenuCancel) {
            confirmCancel();
        } else if (id == R.id.editor_tuneMenuOk) {
            applied = true;
            if (editorHost != null) {
                finishTune();
                ((PhotoEditorActivity) editorHost).removeFragment(this);
            }
        } else if (id == R.id.editor_tuneReset) {
            if (currentTune != null) {
                resetTune();
            }
        } else if (id == R.id.btn_grain_reset) {
            if (currentTune != null) {
                resetTune();
            }
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.editor_tuneSeekBar) {
            if (fromUser && editorHost != null) {
                if (((PhotoEditorActivity) editorHost).editMode == EditMode.Single) {
                    applyTuneValue(progress * 4, false, true);
                } else {
                    applyTuneValue(progress * 4, false, false);
                }
            }
        } else if (id == R.id.tune_grain_film_progress) {
            if (fromUser && editorHost != null && currentTune != null) {
                // Grain bars map progress straight to a fraction: progress 40 stores 0.4.
                currentTune.grainFilm = ((float) progress) / 100f;
                if (((PhotoEditorActivity) editorHost).editMode == EditMode.Single) {
                    applyGrain(true);
                } else {
                    applyGrain(false);
                }
            }
        } else if (id == R.id.tune_grain_roughness_progress) {
            if (fromUser && editorHost != null && currentTune != null) {
                currentTune.grainRoughness = ((float) progress) / 100f;
                if (((PhotoEditorActivity) editorHost).editMode == EditMode.Single) {
                    applyGrain(true);
                } else {
                    applyGrain(false);
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        userAdjusted = true;
        int id = seekBar.getId();
        if (id == R.id.editor_tuneSeekBar) {
            applyTuneValue(seekBar.getProgress() * 4, true, true);
        } else if (id == R.id.tune_grain_film_progress) {
            if (editorHost != null && ((PhotoEditorActivity) editorHost).editMode != EditMode.Single) {
                if (currentTune != null) {
                    currentTune.grainFilm = ((float) seekBar.getProgress()) / 100f;
                    applyGrain(true);
                }
            }
        } else if (id == R.id.tune_grain_roughness_progress) {
            if (editorHost != null && ((PhotoEditorActivity) editorHost).editMode != EditMode.Single) {
                if (currentTune != null) {
                    currentTune.grainRoughness = ((float) seekBar.getProgress()) / 100f;
                    applyGrain(true);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        if (activity instanceof EditorHost) {
            this.editorHost = (EditorHost) activity;
        }
        if (editorHost != null) {
            editorMode = ((PhotoEditorActivity) editorHost).editorMode;
            editHistory = ((PhotoEditorActivity) editorHost).getEditHistory();
            readOnly = ((PhotoEditorActivity) editorHost).readOnlyMode;
            // The photo already carries the earlier adjustments: the panel starts from zero on it.
        }
        if (editorMode == EditorMode.WHITE) {
            modeColor = getResources().getColor(R.color.editor_white_mode_color);
            accentColor = getResources().getColor(R.color.editor_white);
            thumbColor = getResources().getColor(R.color.editor_white_mode_seekbar_thumb_color);
            seekBarBackgroundColor = getResources().getColor(R.color.editor_white_mode_seekbar_bg_color);
        }
    }

    @Override
    public final void onDestroyView() {
        // Handles the panel going away by any route other than OK or cancel, using the same
        // refresh as commitTune.
        super.onDestroyView();
        if (!applied && !readOnly) {
            if (editorHost != null) {
                EditSession session = ((PhotoEditorActivity) editorHost).getEditSession();
                if (session != null) {
                    List nextFrameDrawables = session.getItems();
                    ((PhotoEditorActivity) editorHost).refreshPreview(nextFrameDrawables, userAdjusted);
                }
            }
        }
    }

    /**
     * When d_2.A(filterId, appliedTunes) is true, the first entry with the same filterId gets the
     * new intensity, grainSize and amountSize copied in, so the stored object is kept. Otherwise
     * adjustment itself is appended. Outside Single mode, editHistory.filters is pointed at this
     * same list object, so later changes to appliedTunes show through it.
     */
    public final void updateTuneHistory(EffectId filterId, FilterParams adjustment) {
        if (d_2.A(filterId, appliedTunes)) {
            for (FilterParams recordAdjustment : appliedTunes) {
                if (recordAdjustment.filterId == filterId) {
                    recordAdjustment.filterId = filterId;
                    recordAdjustment.intensity = adjustment.intensity;
                    recordAdjustment.grainSize = adjustment.grainSize;
                    recordAdjustment.amountSize = adjustment.amountSize;
                    break;
                }
            }
        } else {
            appliedTunes.add(adjustment);
        }

        if (editHistory != null && editorHost != null) {
            if (((PhotoEditorActivity) editorHost).editMode != EditMode.Single) {
                editHistory.filters = appliedTunes;
            }
        }
    }


}
