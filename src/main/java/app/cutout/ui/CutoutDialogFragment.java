/*
 * Runs a full-screen dialog in which the user marks part of a bitmap on a CutoutView2 and saves
 * the result as a custom sticker. The caller sets sourceBitmap, and editorBridge for stickers,
 * before the view is built. onViewCreated then reads the save arguments, wires the buttons and
 * seek bars to this fragment, puts the tools in mode 0 and starts an EditorTask with the loading
 * bar showing. The four tool buttons switch operateMode between 0 and 3 and pass it to the view.
 * The two seek bars set brush size and touch offset, and the undo, redo, preview and reset buttons
 * act on the view's history and display. Pressing ok sets saveRequested and starts a task;
 * addSticker then forwards a saved path to the sticker list, and onLoadingFinished closes the
 * dialog.
 */
package app.cutout.ui;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.cutout.view.BaseCutoutView2;
import com.fenvaro.cutout.view.CutoutBgView;
import com.fenvaro.cutout.view.CutoutView2;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import app.download.model.CacheEntry;

import app.sticker.StickerCustomFragment;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import app.layout.CustomStickerItem;

import utils.ScreenUtils;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import sweet.selfie.beauty.camera.ar.R;

import com.bumptech.glide.load.MultiTransformation;

import callback.CutoutCallback;

import app.media2.MultiWrapper;

import app.editor.adapter.EditorOptionAdapter;

import app.editor.adapter.ShapeSelectListener;

import compat.ResourceColors;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.editor.host.EditorHost;
import util.DisplayUtils;
/**
 * Acts as its own click, seek-bar, cutout and shape-selection listener, so every wired control
 * routes into the handlers below, and the shared state lives in these public fields.
 */
public class CutoutDialogFragment extends DialogFragment implements View.OnClickListener, CutoutCallback, SeekBar.OnSeekBarChangeListener, ShapeSelectListener {
    public AppCompatImageButton cancelButton;
    public CutoutView2 cutoutView;
    public AppCompatImageView smearShutView;
    public AppCompatImageView smearView;
    public AppCompatImageView shapeView;
    public AppCompatImageView rubberView;
    public AppCompatImageButton okButton;
    public ProgressBar loadingBar;
    public Bitmap sourceBitmap;
    public String imagePath;
    public AppCompatSeekBar seekBar;
    /**
     * Last history position reported by the view. updateUndoRedoButtons maps 3 to both buttons
     * off, so starting at 3 opens the dialog with undo and redo disabled.
     */
    public int historyIndex = 3;
    public AppCompatImageView lastView;
    public AppCompatImageView nextView;
    public AppCompatImageView previewView;
    public AppCompatImageView resetView;
    public LinearLayout adjustLayout;
    public LinearLayout offsetLayout;
    public CutoutBgView bgView;
    public int cutoutWidth;
    public int cutoutHeight;
    public int screenWidth;
    public RecyclerView recyclerView;
    public EditorOptionAdapter shapeAdapter;
    /**
     * Set only by the ok button; addSticker ignores every result until it is true.
     */
    public boolean saveRequested = false;
    /**
     * Read from the "SaveType" argument in onViewCreated and passed to the view with setSaveType.
     */
    public int saveType = 0;
    public String saveName;
    public int cutoutSize = 3;
    public boolean saveSticker = true;
    /**
     * Set by the tool buttons: 0 by smear-shut, 1 by smear, 2 by shape, 3 by rubber, and sent to
     * the view with setOperateMode.
     */
    public int operateMode = 0;
    /**
     * Set to -1 each time the shape tool opens and then passed to the adapter's updateSelection.
     */
    public int selectedShape = 0;
    public AppCompatSeekBar offsetSeekBar;
    /**
     * addSticker casts its target to StickerCustomFragment, so any other target type throws
     * ClassCastException there.
     */
    public MultiWrapper editorBridge;
    public final ArrayList shapeList = new ArrayList();
    /**
     * Twelve shape drawable resources, in order from shape1 to shape12.
     */
    public final int[] shapeDrawables = {R.drawable.ic_cutout_shape1, R.drawable.ic_cutout_shape2, R.drawable.ic_cutout_shape3, R.drawable.ic_cutout_shape4, R.drawable.ic_cutout_shape5, R.drawable.ic_cutout_shape6, R.drawable.ic_cutout_shape7, R.drawable.ic_cutout_shape8, R.drawable.ic_cutout_shape9, R.drawable.ic_cutout_shape10, R.drawable.ic_cutout_shape11, R.drawable.ic_cutout_shape12};

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return layoutInflater.inflate(R.layout.dialog_fragment_cutout, viewGroup, false);
    }

    @Override
    public final void addSticker(String str) {
        // Results that arrive before ok was pressed, with no editorBridge, or with a null path are
        // dropped without any effect.
        if (this.saveRequested) {
            MultiWrapper multiWrapper = this.editorBridge;
            if (multiWrapper == null) {
                return;
            }
            if (str != null) {
                // Hand the saved cutout to the editor and put it at the front of the custom sticker list
                CacheEntry cacheEntry = new CacheEntry(0L, "sticker", str);
                cacheEntry.downloaded = true;
                cacheEntry.localPath = str;

                EditorHost activity = ((StickerCustomFragment) multiWrapper.target).listener;
                // The editor is told only when the sticker fragment has a listener. That listener
                // is cast to PhotoEditorActivity, and the entry is inserted at position 0.
                if (activity != null) {
                    ((PhotoEditorActivity) activity).insertSticker(cacheEntry, 0);
                }

                CustomStickerItem stickerItem = new CustomStickerItem();
                stickerItem.source = str;
                stickerItem.checked = false;

                ((StickerCustomFragment) multiWrapper.target).itemListeners.add(1, stickerItem);

                StickerCustomFragment stickerCustomFragment = (StickerCustomFragment) multiWrapper.target;
                // The adapter is handed the whole list again so that the new item shows up.
                stickerCustomFragment.adapter.setItems(stickerCustomFragment.itemListeners);

            }
        }
    }

    @Override
    public final void onEditDone() {
    }

    @Override
    public final void onPreviewDone() {
    }

    @Override
    public final void onCutoutIdle() {
    }

    @Override
    public final void onLoadingFinished(boolean loaded) {
        // The loading bar is hidden whatever the outcome. The dialog closes only when loaded is
        // true; otherwise it stays open for more editing.
        this.loadingBar.setVisibility(View.GONE);
        if (loaded) {
            dismiss();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Window styling is done in onStart because the dialog's window exists by then; a null
        // window skips all of it.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            window.setNavigationBarColor(getResources().getColor(R.color.cutout_colorPrimary));
            window.setStatusBarColor(getResources().getColor(R.color.cutout_colorPrimary));
            WindowManager.LayoutParams judianlayoutparams = window.getAttributes();
            // The window fills the screen in both directions.
            judianlayoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
            judianlayoutparams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Anchored at the bottom and given the system input-method animation style, the
            // full-screen window animates like an input-method window.
            judianlayoutparams.gravity = Gravity.BOTTOM;
            judianlayoutparams.windowAnimations = android.R.style.Animation_InputMethod;
            window.setAttributes(judianlayoutparams);
            Dialog dialog = getDialog();
            // The bar colours are set a second time from the same colour resource, this time
            // through ResourceColors, after the layout flags below.
            int primaryColor = ResourceColors.getColor(getActivity(), R.color.cutout_colorPrimary);
            Window window2 = dialog.getWindow();
            // Lay the content out behind the system bars
            window2.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window2.addFlags(Integer.MIN_VALUE);
            window2.setNavigationBarColor(primaryColor);
            window2.setStatusBarColor(primaryColor);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // With no arguments bundle, the field values stay: saveType 0, saveName null and
        // saveSticker true. With a bundle, a missing key gives 0, "" or true.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.saveType = arguments.getInt("SaveType", 0);
            this.saveName = arguments.getString("SaveName", "");
            this.saveSticker = arguments.getBoolean("SaveSticker", true);
        }
        this.cutoutView = view.findViewById(R.id.cutout);
        this.cancelButton = view.findViewById(R.id.cutoutCancel);
        this.smearView = view.findViewById(R.id.cutout_smear);
        this.shapeView = view.findViewById(R.id.cutout_shape);
        this.rubberView = view.findViewById(R.id.cutout_rubber);
        this.okButton = view.findViewById(R.id.cutoutOk);
        this.bgView = view.findViewById(R.id.cutout_bg);
        this.seekBar = view.findViewById(R.id.cutout_seekBar);
        this.lastView = view.findViewById(R.id.cutout_last);
        this.nextView = view.findViewById(R.id.cutout_next);
        this.previewView = view.findViewById(R.id.cutout_preview);
        this.recyclerView = view.findViewById(R.id.cutout_recycler);
        this.adjustLayout = view.findViewById(R.id.ll_cutout_adjust);
        this.loadingBar = view.findViewById(R.id.cutout_loading);
        this.smearShutView = view.findViewById(R.id.cutout_smear_shut);
        this.resetView = view.findViewById(R.id.cutout_reset);
        this.offsetLayout = view.findViewById(R.id.ll_cutout_offset);
        AppCompatTextView offsetTextView = view.findViewById(R.id.editor_cutout_offset_size);
        this.offsetSeekBar = view.findViewById(R.id.cutout_offset_seekBar);
        this.cancelButton.setOnClickListener(this);
        this.smearShutView.setOnClickListener(this);
        this.smearView.setOnClickListener(this);
        this.shapeView.setOnClickListener(this);
        this.rubberView.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.cutoutView.setCutoutViewListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.offsetSeekBar.setOnSeekBarChangeListener(this);
        this.lastView.setOnClickListener(this);
        this.nextView.setOnClickListener(this);
        this.previewView.setOnClickListener(this);
        this.resetView.setOnClickListener(this);
        this.cancelButton.setColorFilter(Color.WHITE);
        this.okButton.setColorFilter(Color.WHITE);
        int size = ScreenUtils.getCutoutSize(getActivity());
        this.cutoutSize = size;

        // Shape thumbnails are center-cropped and then given 20-pixel rounded corners. The
        // combined request is handed to the shape adapter.
        RequestOptions requestOptions = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)));

        com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(this).asDrawable().apply(requestOptions);
        FragmentActivity activity = getActivity();
        this.shapeAdapter = new EditorOptionAdapter(activity, requestBuilder, 0);
        getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.shapeAdapter);
        // Registers this fragment to receive the adapter's shape selections.
        this.shapeAdapter.selectedOption = this;
        this.cutoutView.setSaveType(this.saveType);
        Bitmap bitmap = this.sourceBitmap;
        // The caller must set sourceBitmap before the view is created; if it is null, neither view
        // gets a bitmap. Both views get the same width-to-height ratio, so a 1200 by 800 bitmap
        // gives 1.5.
        if (bitmap != null) {
            float f = (((float) bitmap.getWidth()) * 1.0f) / ((float) this.sourceBitmap.getHeight());
            this.cutoutView.setBitmapRadio(f);
            this.cutoutView.setBitmap(this.sourceBitmap);
            this.bgView.setBitmapRadio(f);
            this.bgView.setBitmap(this.sourceBitmap);
        }
        this.cutoutView.setSaveName(saveName);
        int progress = this.seekBar.getProgress();
        // Brush size is progress plus 10, so progress 0 gives 10 and progress 40 gives 50.
        // onProgressChanged uses the same rule.
        this.cutoutView.setPaintSize(progress + 10);
        this.smearView.setSelected(true);
        this.cutoutView.setDrawMode(true);
        this.cutoutView.setCutoutPreview(false);
        // The steps below set the same margin, visibility and highlighted button as the smear-shut
        // handler. The dialog opens in that tool with the size bar disabled, but setOperateMode is
        // not called here.
        setOffsetMargin(this.offsetLayout, 17.5F);
        this.seekBar.setEnabled(false);
        this.smearShutView.setSelected(true);
        this.smearView.setSelected(false);
        this.shapeView.setSelected(false);
        this.rubberView.setSelected(false);
        this.recyclerView.setVisibility(View.GONE);
        this.adjustLayout.setVisibility(View.GONE);
        this.offsetLayout.setVisibility(View.VISIBLE);
        // historyIndex is still 3 at this point, so undo and redo both start disabled.
        updateUndoRedoButtons();
        // Each seek bar gets its thumb and track tinted white; a null drawable is skipped.
        Drawable thumb = this.seekBar.getThumb();
        if (thumb != null) {
            thumb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable progressDrawable = this.seekBar.getProgressDrawable();
        if (progressDrawable != null) {
            progressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable offsetThumb = this.offsetSeekBar.getThumb();
        if (offsetThumb != null) {
            offsetThumb.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable offsetProgressDrawable = this.offsetSeekBar.getProgressDrawable();
        if (offsetProgressDrawable != null) {
            offsetProgressDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        // The loading bar stays visible until onLoadingFinished hides it.
        this.loadingBar.setVisibility(View.VISIBLE);
        Bitmap background = BitmapFactory.decodeResource(this.getResources(), R.drawable.editor_cutout_bg);
        this.bgView.setCutoutBackgroundBitmap(background);
        WindowManager windowManager = (WindowManager) getActivity().getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;

        // Starts an EditorTask with this fragment and 0. The ok and preview handlers instead start
        // one with the view and 1.
        new EditorTask(this, 0).execute(new String[0]);
    }

    /**
     * The layout's params must be LinearLayout params, or the cast throws ClassCastException.
     */
    public final void setOffsetMargin(LinearLayout layout, float dp) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        // The margin is given in dp and converted for this activity: 17.5 for smear-shut and 0 for
        // smear and rubber.
        layoutParams.bottomMargin = DisplayUtils.dpToPx(getActivity(), dp);
        layout.setLayoutParams(layoutParams);
    }

    @Override
    public final void onClick(View view) {
        // Every branch except cancel and reset does nothing until the view's ready flag is set.
        int id = view.getId();
        if (id == R.id.cutoutCancel) {
            dismiss();
        } else if (id == R.id.cutout_smear_shut) {
            BaseCutoutView2 baseView = this.cutoutView;
            if (baseView.ready) {
                // Mode 0 lifts the offset bar by 17.5 dp, hides the brush-size row and the shape
                // list, and disables the size bar.
                setOffsetMargin(this.offsetLayout, 17.5F);
                this.recyclerView.setVisibility(View.GONE);
                this.adjustLayout.setVisibility(View.GONE);
                this.offsetLayout.setVisibility(View.VISIBLE);
                this.operateMode = 0;
                this.seekBar.setEnabled(false);
                this.smearShutView.setSelected(true);
                this.rubberView.setSelected(false);
                this.smearView.setSelected(false);
                this.shapeView.setSelected(false);
                this.cutoutView.setDrawMode(true);
                this.cutoutView.setCutoutPreview(false);
                this.previewView.setSelected(false);
                this.cutoutView.setOperateMode(this.operateMode);
            }
        } else if (id == R.id.cutout_smear) {
            BaseCutoutView2 baseView = this.cutoutView;
            if (baseView.ready) {
                // Smear (mode 1) and rubber (mode 3) share one layout: no extra margin, size and
                // offset rows shown, and the size bar enabled. They differ only in the mode and
                // the highlighted button.
                setOffsetMargin(this.offsetLayout, 0.0F);
                this.operateMode = 1;
                this.recyclerView.setVisibility(View.GONE);
                this.adjustLayout.setVisibility(View.VISIBLE);
                this.offsetLayout.setVisibility(View.VISIBLE);
                this.seekBar.setEnabled(true);
                this.smearShutView.setSelected(false);
                this.rubberView.setSelected(false);
                this.smearView.setSelected(true);
                this.shapeView.setSelected(false);
                this.cutoutView.setDrawMode(true);
                this.cutoutView.setCutoutPreview(false);
                this.previewView.setSelected(false);
                this.cutoutView.setOperateMode(this.operateMode);
            }
        } else if (id == R.id.cutout_shape) {
            BaseCutoutView2 baseView = this.cutoutView;
            if (baseView.ready) {
                // Shape mode shows only the shape list. Unlike the other tools, it leaves the
                // view's draw mode, its preview flag and the size bar's enabled state unchanged.
                this.operateMode = 2;
                this.recyclerView.setVisibility(View.VISIBLE);
                this.adjustLayout.setVisibility(View.GONE);
                this.offsetLayout.setVisibility(View.GONE);
                this.smearShutView.setSelected(false);
                this.rubberView.setSelected(false);
                this.smearView.setSelected(false);
                this.shapeView.setSelected(true);
                this.previewView.setSelected(false);
                this.cutoutView.setOperateMode(this.operateMode);
                // Any highlighted shape is cleared each time the tool opens by passing -1 to the
                // adapter.
                this.selectedShape = -1;
                ArrayList list = this.shapeList;
                if (list != null && -1 < list.size()) {
                    this.shapeAdapter.updateSelection(this.selectedShape);
                }
            }
        } else if (id == R.id.cutout_rubber) {
            BaseCutoutView2 baseView = this.cutoutView;
            if (baseView.ready) {
                setOffsetMargin(this.offsetLayout, 0.0F);
                this.operateMode = 3;
                this.recyclerView.setVisibility(View.GONE);
                this.adjustLayout.setVisibility(View.VISIBLE);
                this.offsetLayout.setVisibility(View.VISIBLE);
                this.seekBar.setEnabled(true);
                this.smearShutView.setSelected(false);
                this.smearView.setSelected(false);
                this.cutoutView.setDrawMode(true);
                this.cutoutView.setCutoutPreview(false);
                this.previewView.setSelected(false);
                this.shapeView.setSelected(false);
                this.rubberView.setSelected(true);
                this.cutoutView.setOperateMode(this.operateMode);
            }
        } else if (id == R.id.cutoutOk) {
            BaseCutoutView2 baseView = this.cutoutView;
            if (baseView.ready) {
                // saveRequested must be true before the result arrives, since addSticker checks
                // it.
                this.saveRequested = true;
                this.loadingBar.setVisibility(View.VISIBLE);
                this.cutoutView.setSave(true);
                // The pending drawing is committed before any task starts, and a new task starts
                // only while the view's taskState is 0.
                baseView.commitDrawing();
                if (baseView.taskState == 0) {
                    new EditorTask(baseView, 1).execute(new String[0]);
                }
            }
        } else if (id == R.id.cutout_last) {
            BaseCutoutView2 baseView = this.cutoutView;
            if (baseView.ready) {
                // undo and redo return the new history position, which drives the buttons. Both
                // also leave preview and go back to draw mode.
                this.historyIndex = baseView.undo();
                updateUndoRedoButtons();
                this.cutoutView.setDrawMode(true);
                this.cutoutView.setCutoutPreview(false);
                this.previewView.setSelected(false);
            }
        } else if (id == R.id.cutout_next) {
            BaseCutoutView2 baseView = this.cutoutView;
            if (baseView.ready) {
                this.historyIndex = baseView.redo();
                updateUndoRedoButtons();
                this.cutoutView.setDrawMode(true);
                this.cutoutView.setCutoutPreview(false);
                this.previewView.setSelected(false);
            }
        } else if (id == R.id.cutout_preview) {
            BaseCutoutView2 baseView = this.cutoutView;
            if (baseView.ready) {
                // The preview button toggles. Turning it off returns to drawing at once; turning
                // it on shows the loading bar and starts a task only if taskState is 0.
                if (this.previewView.isSelected()) {
                    this.previewView.setSelected(false);
                    this.cutoutView.setCutoutPreview(false);
                    this.cutoutView.setDrawMode(true);
                } else {
                    this.previewView.setSelected(true);
                    this.loadingBar.setVisibility(View.VISIBLE);
                    if (baseView.taskState == 0) {
                        new EditorTask(baseView, 1).execute(new String[0]);
                    }
                }
            }
        } else if (id == R.id.cutout_reset) {
            // Reset does not check ready. It disables undo and redo directly and leaves
            // historyIndex at its old value.
            this.lastView.setEnabled(false);
            this.nextView.setEnabled(false);
            this.cutoutView.setCutoutPreview(false);
            this.cutoutView.setDrawMode(true);
            this.previewView.setSelected(false);
            // Clear the history and restore the view's initial position and scale
            CutoutView2 resetTarget = this.cutoutView;
            resetTarget.stepCount = 0;
            resetTarget.drawPath.reset();
            resetTarget.maskPath.reset();
            resetTarget.undoStack.clear();
            resetTarget.redoStack.clear();
            resetTarget.scaleMatrix.reset();
            resetTarget.centerX = resetTarget.initialCenterX;
            resetTarget.centerY = resetTarget.initialCenterY;
            resetTarget.translateX = 0.0F;
            resetTarget.translateY = 0.0F;
            // The scale field and both view scale factors return to 1 before applyTransform, and
            // invalidate then redraws the view.
            resetTarget.scale = 1.0F;
            resetTarget.setScaleX(1.0F);
            resetTarget.setScaleY(resetTarget.scale);
            resetTarget.applyTransform();
            resetTarget.invalidate();
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // While either bar moves, the view shows its point marker; onStopTrackingTouch turns the
        // marker off again.
        if (seekBar.getId() == R.id.cutout_seekBar) {
            this.cutoutView.setShowPoint(true);
            this.cutoutView.setPaintSize(progress + 10);
            this.cutoutView.invalidate();
        } else if (seekBar.getId() == R.id.cutout_offset_seekBar) {
            this.cutoutView.setShowPoint(true);
            // The offset is the negated progress in dp, so progress 20 gives -20 dp, which
            // DisplayUtils.dpToPx converts before it reaches the view.
            int offset = -seekBar.getProgress();
            this.cutoutView.setOffset(DisplayUtils.dpToPx(getActivity(), offset));
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // On release, the offset is applied once more, but only while the fragment has an
        // activity, since the conversion needs it.
        if (seekBar.getId() == R.id.cutout_offset_seekBar && getActivity() != null) {
            this.cutoutView.setShowPoint(false);
            int progress = -seekBar.getProgress();
            this.cutoutView.setOffset(DisplayUtils.dpToPx(getActivity(), progress));
        } else if (seekBar.getId() == R.id.cutout_seekBar) {
            this.cutoutView.setShowPoint(false);
            // Redraws the view with the point marker turned off.
            this.cutoutView.invalidate();
        }
    }

    @Override
    public final void onHistoryIndexChanged(int index) {
        // Each reported history position is stored and immediately refreshes the undo and redo
        // buttons.
        this.historyIndex = index;
        updateUndoRedoButtons();
    }

    public final void updateUndoRedoButtons() {
        int i = this.historyIndex;
        // 2 enables undo only, 1 enables redo only, 3 disables both, and any other value enables
        // both; for example, 0 enables both.
        if (i == 2) {
            this.nextView.setEnabled(false);
            this.lastView.setEnabled(true);
        } else if (i == 1) {
            this.nextView.setEnabled(true);
            this.lastView.setEnabled(false);
        } else if (i == 3) {
            this.lastView.setEnabled(false);
            this.nextView.setEnabled(false);
        } else {
            this.lastView.setEnabled(true);
            this.nextView.setEnabled(true);
        }
    }

    @Override
    public final void resetShapeSelection() {
        // The adapter is null before onViewCreated runs, so the reset is skipped then.
        EditorOptionAdapter editorOptionAdapter = this.shapeAdapter;
        if (editorOptionAdapter != null) {
            editorOptionAdapter.updateSelection(-1);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Setting the style in onCreate, before the dialog is built, makes it use the
        // Dialog_FullScreen theme.
        this.setStyle(2, R.style.Dialog_FullScreen);
    }
}
