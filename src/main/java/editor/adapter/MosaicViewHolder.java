/*
 * Handles one row of MosaicAdapter. It finds and null-checks its views, clips the image to an
 * outline from ShapeOutlineProvider, and on a tap drives MosaicFragment. A tap on a new row
 * records the index and refreshes the row when the display and full entries differ in type. It
 * then forces the brush tool on, and either starts a download for a type 1 entry that has not been
 * downloaded yet, or fills the fragment's FilterOperation and applies it through the activity's
 * MosaicEditorPanel. Last, the adapter's selection moves and both rows are rebound.
 */
package editor.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.download.remote.DownLoadSingleFileWork;
import com.fenvaro.lib.photos.editor.view.CallbackObserver;
import com.fenvaro.lib.photos.editor.view.DownloadWorkObserver;
import com.fenvaro.lib.photos.editor.view.MosaicFragment;
import kotlin.jvm.internal.Intrinsics;

import presenter.EditorPresenter;
import app.editor.layer.MosaicEditorPanel;
import app.download.model.GifEntry;
import filter.FilterParams;
import operation.FilterOperation;

import sweet.selfie.beauty.camera.ar.R;

public final class MosaicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView imageView;
    public final AppCompatTextView progressText;
    public final AppCompatImageView downloadIcon;
    public final AppCompatImageView borderView;
    public final MosaicAdapter adapter;

    public MosaicViewHolder(MosaicAdapter adapter, View itemView) {

        super(itemView);

        this.adapter = adapter;

        View child = itemView.findViewById(R.ViewIds.iv_adapter_mosaic_image);
        // The check throws a NullPointerException naming the expression if the layout lacks this
        // id, so a missing view fails when the holder is created and not on first use.
        Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.\u2026.iv_adapter_mosaic_image)");
        this.imageView = (AppCompatImageView)child;
        child = itemView.findViewById(R.ViewIds.tv_adapter_mosaic_download_progress);
        Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.\u2026mosaic_download_progress)");
        this.progressText = (AppCompatTextView)child;
        child = itemView.findViewById(R.ViewIds.iv_adapter_mosaic_download);
        Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.\u2026_adapter_mosaic_download)");
        this.downloadIcon = (AppCompatImageView)child;
        child = itemView.findViewById(R.ViewIds.iv_adapter_mosaic_border);
        Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.\u2026iv_adapter_mosaic_border)");
        this.borderView = (AppCompatImageView)child;
        child = itemView.findViewById(R.ViewIds.editor_adapter_mosaic_main);
        Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.\u2026itor_adapter_mosaic_main)");
        RelativeLayout mainLayout = (RelativeLayout)child;
        itemView.setOnClickListener(this);
        // The outline provider gets this holder and the adapter; setClipToOutline then clips the
        // image's drawing to that outline.
        this.imageView.setOutlineProvider(new ShapeOutlineProvider(this, adapter));
        this.imageView.setClipToOutline(true);
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int position = this.getAbsoluteAdapterPosition();
        if (position != -1) {
            MosaicAdapter adapter = this.adapter;
            // A tap on the row that is already selected does nothing at all.
            if (position != adapter.selectedPosition) {
                MosaicItemListener listener = adapter.listener;
                // With no listener, only the adapter's selection moves below. A listener that is
                // set must be a MosaicFragment for this cast to succeed.
                if (listener != null) {
                    MosaicFragment fragment = (MosaicFragment)listener;
                    fragment.selectedIndex = position;
                    // displayMosaics and allMosaics are indexed by the adapter position. Both must
                    // hold at least as many entries as the adapter shows.
                    GifEntry mosaicN = fragment.displayMosaics.get(position);
                    GifEntry mosaicM = fragment.allMosaics.get(position);
                    // When the two entries' types differ, the displayMosaics entry is passed to
                    // updateItem for this row.
                    if (mosaicN.mosaicType != mosaicM.mosaicType) {
                        MosaicAdapter mosaicAdapter = fragment.mosaicAdapter;
                        Intrinsics.checkNotNull(mosaicAdapter);
                        mosaicAdapter.updateItem(mosaicN, position);
                    }

                    // A null brushView means the property was never set.
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    View brushView = fragment.brushView;
                    if (brushView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("ivMosaicBrush");
                        throw null;
                    }

                    // The tool switch runs only when the brush is not already selected: it selects
                    // the brush, deselects the eraser, and clears the panel's brushEnabled flag
                    // when the panel exists.
                    if (!brushView.isSelected()) {
                        brushView = fragment.brushView;
                        if (brushView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivMosaicBrush");
                            throw null;
                        }

                        brushView.setSelected(true);
                        View eraserView = fragment.eraserView;
                        if (eraserView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("ivMosaicEraser");
                            throw null;
                        }

                        eraserView.setSelected(false);
                        EditorPresenter presenter = fragment.editorPresenter;
                        if (presenter != null) {
                            MosaicEditorPanel panel = presenter.activity.mosaicEditorPanel;
                            if (panel != null) {
                                panel.brushEnabled = false;
                            }
                        }
                    }

                    // The fragment's single FilterOperation is changed in place on every tap, so
                    // only the fields assigned below change; the others keep their values from
                    // earlier taps.
                    FilterOperation state = fragment.brushState;
                    state.setPosition(position);
                    // A type 1 entry with downloadState 0 is marked 1 before the work is queued,
                    // so a second tap during the download queues nothing. A type 1 entry never
                    // applies a filter on this tap.
                    if (mosaicN.mosaicType == 1) {
                        if (mosaicN.downloadState == 0) {
                            mosaicN.downloadState = 1;
                            androidx.lifecycle.LiveData workLiveData = DownLoadSingleFileWork.enqueueDownload(fragment.getActivity(), mosaicN);
                            androidx.fragment.app.t1_2 owner = fragment.n0();
                            DownloadWorkObserver downloadObserver = new DownloadWorkObserver(mosaicN, fragment, position);
                            // The observer is tied to the owner from n0(), so LiveData stops
                            // delivering download updates once that owner is destroyed.
                            workLiveData.observe(owner, new CallbackObserver(0, downloadObserver));
                        }
                    } else {
                        EditorPresenter presenter = fragment.editorPresenter;
                        if (presenter != null) {
                            int filterId = mosaicN.mosaicId;
                            // Priority is a positive mosaicId, then a non-empty localPath, then an
                            // empty path. For example, mosaicId 5 sets filterId 5, sets
                            // params.extra to the position and clears localPath, while mosaicId 0
                            // with localPath "a.png" sets only localPath to "a.png".
                            if (filterId > 0) {
                                FilterParams params = fragment.styleHelper;
                                params.extra = position;
                                state.localPath = "";
                                state.filterId = filterId;
                                state.params = params;
                            } else if (!TextUtils.isEmpty(mosaicN.localPath)) {
                                String localPath = mosaicN.localPath;
                                Intrinsics.checkNotNullExpressionValue(localPath, "mosaic.localPath");
                                state.localPath = localPath;
                            } else {
                                state.localPath = "";
                            }

                            MosaicEditorPanel panel = presenter.activity.mosaicEditorPanel;
                            if (panel != null) {
                                // The filter is applied only when the activity has a
                                // MosaicEditorPanel; otherwise the state is filled but not used on
                                // this tap.
                                panel.applyFilter(6, state);
                            }
                        }
                    }
                }

                MosaicAdapter adapter1 = this.adapter;
                // The old selection is saved before it is overwritten, so both the new row and the
                // old row can be rebound.
                adapter1.lastPosition = adapter1.selectedPosition;
                adapter1.selectedPosition = position;
                adapter1.notifyItemChanged(position);
                adapter1.notifyItemChanged(adapter1.lastPosition);
            }
        }

    }
}
