/*
 * Binds one background stencil tile in the cutout background list and, on a tap, selects that
 * stencil and then either applies it or downloads it. The tap moves the adapter's selectedPosition
 * and pendingPosition and redraws the two rows. It then reaches the CutoutBackgroundFragment
 * through the adapter's payload field and resets that fragment's color and stroke choices.
 * Stencils of type 1 are fetched by a WorkManager one-time request for DownLoadMultipleFileWork
 * that needs a connected network, and the request's WorkInfo LiveData is observed with a
 * DownloadProgressObserver for the tapped position. Other stencils are passed straight to
 * selectStencil.
 */
package editor.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.EditorOptionAdapter;
import com.fenvaro.lib.photos.download.remote.DownLoadMultipleFileWork;
import com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment;
import com.fenvaro.lib.photos.editor.view.DownloadProgressObserver;
import com.fenvaro.lib.photos.editor.view.CallbackObserver;
import kotlin.jvm.internal.Intrinsics;
import config.RegionConfig;
import app.download.model.VideoEntry;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import sweet.selfie.beauty.camera.ar.R;

public final class CutoutBackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final AppCompatImageView border;

    public final AppCompatImageView image;

    public final AppCompatImageView download;

    public final CutoutBackgroundAdapter adapter;

    public final AppCompatTextView progressText;

    public CutoutBackgroundViewHolder(CutoutBackgroundAdapter cutoutBackgroundAdapter, View view) {
        super(view);
        this.adapter = cutoutBackgroundAdapter;
        this.image = view.findViewById(R.id.iv_cutout_background_image);
        this.border = view.findViewById(R.id.editor_cutout_background_border);
        this.download = view.findViewById(R.id.iv_cutout_background_download);
        this.progressText = view.findViewById(R.id.tv_cutout_download_progress);
        view.setOnClickListener(this);
        // The image is clipped to the outline from a ShapeOutlineProvider, which is given the
        // adapter and this holder.
        this.image.setOutlineProvider(new ShapeOutlineProvider(cutoutBackgroundAdapter, this, 1));
        this.image.setClipToOutline(true);
    }

    @Override
    public final void onClick(View view) {
        VideoEntry cutoutStencil;
        int absoluteAdapterPosition = getAbsoluteAdapterPosition();
        if (absoluteAdapterPosition != -1) {
            CutoutBackgroundAdapter cutoutBackgroundAdapter = this.adapter;
            // While the adapter's enabled flag is false, every tap is ignored, including one on an
            // unselected tile.
            if (cutoutBackgroundAdapter.enabled) {
                int i = cutoutBackgroundAdapter.selectedPosition;
                // The previous selection is saved in pendingPosition before the comparison, so a
                // tap on the selected tile only rewrites pendingPosition with the same value.
                cutoutBackgroundAdapter.pendingPosition = i;
                if (i != absoluteAdapterPosition) {
                    cutoutBackgroundAdapter.selectedPosition = absoluteAdapterPosition;
                    cutoutBackgroundAdapter.notifyItemChanged(absoluteAdapterPosition);
                    int i2 = cutoutBackgroundAdapter.pendingPosition;
                    // pendingPosition is -1 when no tile was selected before, and then only the
                    // new tile is redrawn.
                    if (i2 >= 0) {
                        cutoutBackgroundAdapter.notifyItemChanged(i2);
                    }
                    // The payload is cast first to CutoutListener and then to
                    // CutoutBackgroundFragment. Any other listener type throws ClassCastException
                    // further down.
                    CutoutListener cutoutListener = (CutoutListener) cutoutBackgroundAdapter.payload;
                    if (cutoutListener != null) {
                        cutoutStencil = (VideoEntry) cutoutBackgroundAdapter.items.get(absoluteAdapterPosition);

                        CutoutBackgroundFragment cutoutFragment = (CutoutBackgroundFragment) cutoutListener;
                        // The Kotlin checks here and below throw if the stencil, the fragment's
                        // colorAdapter or strokeAdapter, or the stencil's fileName is null.
                        Intrinsics.checkNotNullParameter(cutoutStencil, "cutoutStencil");
                        cutoutFragment.selectedStencilIndex = absoluteAdapterPosition;
                        ColorPaletteAdapter colorPaletteAdapter = cutoutFragment.colorAdapter;
                        Intrinsics.checkNotNull(colorPaletteAdapter);
                        // Picking a background resets the fragment's other choices: the palette
                        // selection is set to -1, and both selectedPosition and the stroke option
                        // go to 0. Absorb mode is then exited.
                        colorPaletteAdapter.setSelected(-1);
                        cutoutFragment.selectedPosition = 0;
                        EditorOptionAdapter editorOptionAdapter = cutoutFragment.strokeAdapter;
                        Intrinsics.checkNotNull(editorOptionAdapter);
                        editorOptionAdapter.updateSelection(0);
                        cutoutFragment.exitAbsorbMode();
                        // For type 1, the fragment records the stencil's fileName as
                        // currentStencilPath and sets downloadState to 1 before any work is
                        // queued.
                        if (cutoutStencil.cutoutStencilType == 1) {
                            String str = cutoutStencil.fileName;
                            Intrinsics.checkNotNullExpressionValue(str, "cutoutStencil.fileName");
                            cutoutFragment.currentStencilPath = str;
                            cutoutStencil.downloadState = 1;
                            // getActivity() returns null once the fragment is detached, and this
                            // call would then throw NullPointerException.
                            Context context = cutoutFragment.getActivity().getApplicationContext();
                            String str2;
                            String str3;
                            // A primary address and a second CDN address are built from the
                            // stencil path. When RegionConfig.isChinaRegion is set, both use the same host.
                            if (RegionConfig.isChinaRegion) {
                                str2 = "https://cdn-cn.example/photolib/" + cutoutStencil.downloadPath;
                                str3 = "https://cdn-cn.example/photolib/" + cutoutStencil.downloadPath;
                            } else {
                                str2 = "https://cdn-global.example/photolib/" + cutoutStencil.downloadPath;
                                str3 = "https://assets.example/photolib/" + cutoutStencil.downloadPath;
                            }
                            String str4 = cutoutStencil.downloadPath;

                            // The constraints require only a connected network. The four boolean
                            // requirements are false, and the content-URI trigger set is empty.
                            LinkedHashSet contentUriTriggers = new LinkedHashSet<>();
                            androidx.work.NetworkType networkType = androidx.work.NetworkType.CONNECTED;
                            Intrinsics.checkNotNullParameter(networkType, "networkType");
                            Set uris = kotlin.collections.CollectionsKt.toSet(contentUriTriggers);
                            androidx.work.Constraints constraints = new androidx.work.Constraints(networkType, false, false, false, false, -1L, -1L, uris);
                            HashMap mutableInput = new HashMap<>();
                            // The worker receives its input under these keys: "key-uri" holds the
                            // primary address, "downloadPathCdn" the second address,
                            // "downloadPath" the relative path and "downloadType" the stencil's
                            // type.
                            mutableInput.put("key-uri", str2);
                            mutableInput.put("downloadPathCdn", str3);
                            mutableInput.put("downloadPath", str4);
                            mutableInput.put("downloadType", cutoutStencil.downloadType);
                            androidx.work.Data data = new androidx.work.Data(mutableInput);
                            androidx.work.Data.toByteArrayInternalV1(data);
                            androidx.work.m0_2 builder = new androidx.work.z_2(DownLoadMultipleFileWork.class);
                            builder.c.j = constraints;
                            builder.c.e = data;
                            androidx.work.OneTimeWorkRequest workRequest = ((androidx.work.z_2) builder.a(str4)).b();
                            androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);
                            // The request is enqueued first, and its id is then used to fetch a
                            // LiveData of its WorkInfo.
                            workManager.enqueue(workRequest);
                            androidx.lifecycle.LiveData liveData = workManager.getWorkInfoByIdLiveData(workRequest.getId());
                            androidx.fragment.app.t1_2 viewLifecycleOwner = cutoutFragment.n0();
                            DownloadProgressObserver downloadProgressObserver = new DownloadProgressObserver(cutoutFragment, cutoutStencil, absoluteAdapterPosition);
                            // LiveData stops delivering to this observer once the LifecycleOwner
                            // is destroyed, so progress updates end with that owner. The
                            // DownloadProgressObserver carries the fragment, the stencil and the
                            // tapped position.
                            liveData.observe(viewLifecycleOwner, new CallbackObserver(1, downloadProgressObserver));
                        } else {
                            // Stencils of any type other than 1 are applied at once, with no
                            // network work.
                            cutoutFragment.selectStencil(cutoutStencil);
                        }

                    }
                }
            }
        }
    }
}
