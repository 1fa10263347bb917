/*
 * Binds one row of the cutout background list and turns a click on it into a new selection. The
 * constructor looks up the row's views, makes the whole row clickable and clips the background
 * image to the outline from ShapeOutlineProvider. onClick moves the adapter's selection and
 * refreshes the old and new rows. When the adapter's payload holds the cutout background fragment,
 * it resets that fragment's color and stroke choices. It then either applies the background at
 * once or starts its download first.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.download.model.ImageEntry;
import app.editor.adapter.EditorOptionAdapter;

import com.fenvaro.lib.photos.download.remote.DownLoadSingleFileWork;
import com.fenvaro.lib.photos.editor.view.CallbackObserver;
import com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment;
import com.fenvaro.lib.photos.editor.view.WorkInfoObserver;
import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R;

public final class CutoutBackgroundViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView backgroundImage;
    public final AppCompatTextView downloadProgress;
    public final AppCompatImageView borderImage;
    public final AppCompatImageView downloadImage;

    public final CutoutBackgroundAdapter adapter;


    public CutoutBackgroundViewHolder2(CutoutBackgroundAdapter cutoutBackgroundAdapter, View view) {
        super(view);
        this.adapter = cutoutBackgroundAdapter;
        this.backgroundImage = (AppCompatImageView) view.findViewById(R.id.iv_cutout_background_image);
        this.borderImage = (AppCompatImageView) view.findViewById(R.id.editor_cutout_background_border);
        this.downloadImage = (AppCompatImageView) view.findViewById(R.id.iv_cutout_background_download);
        this.downloadProgress = (AppCompatTextView) view.findViewById(R.id.tv_cutout_download_progress);
        view.setOnClickListener(this);
        backgroundImage.setOutlineProvider(new ShapeOutlineProvider(cutoutBackgroundAdapter, this, 0));
        backgroundImage.setClipToOutline(true);
    }

    @Override
    public final void onClick(View view) {
        Object beautyMakeupAdapter;
        ImageEntry imageEntry;
        int i2 = getAbsoluteAdapterPosition();
        // -1 means the holder has no adapter position. Clicks are also dropped while the adapter
        // is disabled.
        if (i2 == -1 || !this.adapter.enabled) {
            return;
        }
        CutoutBackgroundAdapter cutoutBackgroundAdapter = this.adapter;
        // the previous selection is remembered even when the same item is clicked again
        cutoutBackgroundAdapter.pendingPosition = cutoutBackgroundAdapter.selectedPosition;
        // A click on the row already selected stops here, so nothing is refreshed and the fragment
        // is not touched. The old row is refreshed only when something was selected before, that
        // is, when its position is 0 or more.
        if (cutoutBackgroundAdapter.pendingPosition != i2) {
            cutoutBackgroundAdapter.selectedPosition = i2;
            cutoutBackgroundAdapter.notifyItemChanged(i2);
            if (cutoutBackgroundAdapter.pendingPosition >= 0) {
                int i = cutoutBackgroundAdapter.pendingPosition;
                cutoutBackgroundAdapter.notifyItemChanged(i);
            }
            // payload is cast to the fragment, so it must be either null or a
            // CutoutBackgroundFragment.
            if ((beautyMakeupAdapter = this.adapter.payload) != null) {
                imageEntry = (ImageEntry) this.adapter.items.get(i2);
                CutoutBackgroundFragment cutoutBackgroundFragment = (CutoutBackgroundFragment) beautyMakeupAdapter;

                Intrinsics.checkNotNullParameter(imageEntry, "cutoutBackground");
                // Picking a background clears the palette selection with -1, puts the stroke
                // option back to its first entry and leaves absorb mode.
                cutoutBackgroundFragment.selectedStencilIndex = i2;
                ColorPaletteAdapter colorPaletteAdapter = cutoutBackgroundFragment.colorAdapter;
                Intrinsics.checkNotNull(colorPaletteAdapter);
                colorPaletteAdapter.setSelected(-1);
                cutoutBackgroundFragment.selectedPosition = 0;
                EditorOptionAdapter editorOptionAdapter = cutoutBackgroundFragment.strokeAdapter;
                Intrinsics.checkNotNull(editorOptionAdapter);
                editorOptionAdapter.updateSelection(0);

                cutoutBackgroundFragment.exitAbsorbMode();

                // entries of this type are downloaded before they can be applied
                if (imageEntry.cutoutBackgroundType == 1) {
                    String fileName = imageEntry.fileName;
                    Intrinsics.checkNotNullExpressionValue(fileName, "cutoutBackground.fileName");
                    // The stencil path is set and the entry marked with download state 1 before
                    // the work is queued.
                    cutoutBackgroundFragment.currentStencilPath = fileName;
                    imageEntry.downloadState = 1;
                    // The LiveData from the enqueue call is observed for the owner the fragment
                    // supplies. The observer is handed the entry, the fragment and the clicked
                    // position.
                    androidx.lifecycle.LiveData liveData = DownLoadSingleFileWork.enqueueDownload(cutoutBackgroundFragment.getActivity(), imageEntry);

                    androidx.fragment.app.t1_2 owner = cutoutBackgroundFragment.n0();

                    WorkInfoObserver workInfoObserver = new WorkInfoObserver(imageEntry, cutoutBackgroundFragment, i2);

                    liveData.observe(owner, new CallbackObserver(2, workInfoObserver));
                } else {
                    // Other types are applied to the fragment at once, with no download.
                    cutoutBackgroundFragment.selectBackground(imageEntry);
                }
            }
        }
    }
}
