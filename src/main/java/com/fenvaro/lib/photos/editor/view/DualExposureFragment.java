/*
 * The fragment's onCreate builds six BackgroundItems: the plain entry with no picture or mode, and
 * five blend modes that each use the same horizontally mirrored copy of the photo, each with a
 * small preview thumbnail. A Controller holds the photo, the chosen item and the strength, and
 * every change of item or strength renders a new full-size blend into the activity's preview. The
 * seek bar only changes the Controller's alpha and re-renders the current item. OK stores the
 * chosen picture, mode and strength as one edit record; anything else refreshes the preview
 * without a record; both then remove the fragment.
 */
package com.fenvaro.lib.photos.editor.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import editor.adapter.DualExposureAdapter;
import editor.adapter.DualExposureListener;
import history.EditRecord;
import history.EditRecordType;
import model.BackgroundItem;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Dual exposure: the photo laid over itself, mirrored, in one of several blend modes at an
 * adjustable strength. The first entry lays nothing over; OK keeps the blend as one edit.
 */
public final class DualExposureFragment extends androidx.fragment.app.g0_2 implements DualExposureListener, View.OnClickListener {
    /** Previews a blend on the editor. */
    public static final class Controller {
        public final PhotoEditorActivity activity;
        public Bitmap source;
        public BackgroundItem item;
        /**
         * Paint alpha in 0-255, starting at 200 to match the seek bar's initial progress.
         */
        public int alpha = 200;
        public int selectedIndex;

        Controller(PhotoEditorActivity activity) {
            this.activity = activity;
        }

        public void setSource(Bitmap source) {
            // Clearing item makes the preview show the unblended photo until an item is chosen
            // again.
            this.source = source;
            item = null;
            if (source != null) {
                activity.updatePreview(Collections.singletonList(source));
            }
        }

        public void setExposureItem(BackgroundItem item) {
            this.item = item;
            if (source != null) {
                // Each call copies the whole source and blends it again, so dragging the seek bar
                // re-renders the full photo per step.
                activity.updatePreview(Collections.singletonList(blend(source, item, alpha)));
            }
        }
    }

    public PhotoEditorActivity activity;
    public Controller exposureController;
    /**
     * Set to the same Controller instance as exposureController in onCreate.
     */
    public Controller exposureView;
    public Bitmap sourceImage;
    public final ArrayList<BackgroundItem> exposureItems = new ArrayList<>();
    public BackgroundItem currentItem;
    public int selectedPosition;
    public DualExposureAdapter dualAdapter;
    public RecyclerView recyclerView;
    public SeekBar intensityControl;
    public View intensityLayout;

    /** The source with the item's picture laid over it in the item's blend mode. */
    public static Bitmap blend(Bitmap source, BackgroundItem item, int alpha) {
        // A mutable ARGB_8888 copy is drawn on, so the source bitmap is left as it was; with no
        // item, picture or mode the plain copy is returned, which is how the first entry shows the
        // unblended photo.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (item != null && item.bitmap != null && item.mode != null) {
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            paint.setAlpha(alpha);
            paint.setXfermode(new PorterDuffXfermode(item.mode));
            // A null source Rect and a destination of the full result stretch the overlay to the
            // result's size, so a texture of another size still covers it exactly.
            new Canvas(result).drawBitmap(item.bitmap, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside a PhotoEditorActivity, activity stays null, the list stays empty and onClick
        // does nothing.
        if (!(getActivity() instanceof PhotoEditorActivity)) {
            return;
        }
        activity = (PhotoEditorActivity) getActivity();
        exposureController = exposureView = new Controller(activity);
        if (activity.editSession != null) {
            sourceImage = (Bitmap) activity.editSession.getItems().get(0);
            exposureController.source = sourceImage;
            Matrix mirror = new Matrix();
            // Scale (-1, 1) mirrors left to right; createBitmap sizes the result to the
            // transformed bounds, so the texture has the photo's width and height.
            mirror.setScale(-1f, 1f);
            Bitmap texture = Bitmap.createBitmap(sourceImage, 0, 0, sourceImage.getWidth(), sourceImage.getHeight(), mirror, true);
            exposureItems.add(new BackgroundItem(getString(R.string.editor_dual_none), null, null));
            exposureItems.add(new BackgroundItem(getString(R.string.editor_dual_screen), texture, PorterDuff.Mode.SCREEN));
            exposureItems.add(new BackgroundItem(getString(R.string.editor_dual_multiply), texture, PorterDuff.Mode.MULTIPLY));
            exposureItems.add(new BackgroundItem(getString(R.string.editor_dual_overlay), texture, PorterDuff.Mode.OVERLAY));
            exposureItems.add(new BackgroundItem(getString(R.string.editor_dual_lighten), texture, PorterDuff.Mode.LIGHTEN));
            exposureItems.add(new BackgroundItem(getString(R.string.editor_dual_darken), texture, PorterDuff.Mode.DARKEN));
            // Thumbnails are 120 pixels wide with the photo's aspect: a 4000x3000 photo gives
            // 120x90; Math.max keeps a very wide photo from giving height 0 (120*10/2000 = 0
            // becomes 1).
            Bitmap thumb = Bitmap.createScaledBitmap(sourceImage, 120, Math.max(1, 120 * sourceImage.getHeight() / sourceImage.getWidth()), true);
            Bitmap thumbTexture = Bitmap.createScaledBitmap(texture, thumb.getWidth(), thumb.getHeight(), true);
            for (BackgroundItem item : exposureItems) {
                // The first entry gets a null item and so a plain thumbnail; the others blend a
                // thumbnail-sized texture at a fixed 200, whatever the seek bar shows.
                item.previewBitmap = blend(thumb, item.bitmap == null ? null : new BackgroundItem(item.label, thumbTexture, item.mode), 200);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_dual_exposure, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.editor_dual_list);
        intensityControl = view.findViewById(R.id.editor_dual_intensity);
        intensityLayout = view.findViewById(R.id.editor_dual_intensity_layout);
        view.findViewById(R.id.editor_dual_cancel).setOnClickListener(this);
        view.findViewById(R.id.editor_dual_ok).setOnClickListener(this);
        dualAdapter = new DualExposureAdapter(requireActivity(), exposureItems);
        dualAdapter.listener = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(dualAdapter);
        // 255 matches Paint's alpha range, so progress is used as alpha unchanged.
        intensityControl.setMax(255);
        intensityControl.setProgress(200);
        intensityLayout.setVisibility(View.GONE);
        // The listener is attached after setProgress(200), so that initial value triggers no
        // render.
        intensityControl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (exposureController != null) {
                    // Alpha is stored on every change; only a user drag with an item chosen
                    // re-renders the preview.
                    exposureController.alpha = progress;
                    if (fromUser && currentItem != null) {
                        exposureController.setExposureItem(currentItem);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (activity == null) {
            return;
        }
        // The first entry has a null mode, so choosing it falls to the else branch, as cancel
        // does.
        if (view.getId() == R.id.editor_dual_ok && currentItem != null && currentItem.mode != null && sourceImage != null) {
            EditRecord record = new EditRecord();
            record.type = EditRecordType.DOODLE;
            // The record keeps the full-size mirrored texture, mode and strength rather than a
            // rendered blend.
            record.overlay = currentItem.bitmap;
            record.overlayMode = currentItem.mode;
            record.overlayAlpha = exposureController.alpha;
            activity.addEditRecord(record);
        } else {
            activity.refreshPreview(null, false);
        }
        // Reached on every click once activity is set, whether or not a record was added.
        activity.removeFragment(this);
    }
}
