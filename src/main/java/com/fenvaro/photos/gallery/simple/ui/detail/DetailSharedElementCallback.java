/*
 * Adjusts shared element transitions for a fragment, with mode fixed at construction. Mode 0
 * treats the host as a BaseDetailFragment and maps the transition name to the iv_image view of the
 * pager page showing the current item. Any other mode treats the host as a BaseMediaFragment and
 * maps the iv_image view of the RecyclerView cell for the item at reenterPosition. Both find the
 * page or cell by a view tag equal to the item id. Mode 1 also makes snapshots fully opaque before
 * capture.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import androidx.core.app.SharedElementCallback;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment;

import gallery.MediaItem2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import sweet.selfie.beauty.camera.ar.R;

public final class DetailSharedElementCallback extends SharedElementCallback {
    public final int mode;
    public final Fragment host;

    public DetailSharedElementCallback(int mode, Fragment fragment) {
        this.mode = mode;
        this.host = fragment;
    }

    @Override
    public final Parcelable onCaptureSharedElementSnapshot(View view, Matrix matrix, RectF rectF) {
        switch (this.mode) {
            case 1:
                if (view != null) {
                    // Setting alpha to 1 means a view at lower alpha still gives an opaque
                    // snapshot.
                    view.setAlpha(1.0f);
                }
                return super.onCaptureSharedElementSnapshot(view, matrix, rectF);
            default:
                return super.onCaptureSharedElementSnapshot(view, matrix, rectF);
        }
    }

    @Override
    public final void onMapSharedElements(List<String> list, Map<String, View> map) {
        switch (this.mode) {
            case 0: {
                BaseDetailFragment fragment = (BaseDetailFragment) this.host;
                if (!fragment.items.isEmpty()) {
                    int currentIndex = fragment.currentIndex;
                    ArrayList items = fragment.items;
                    // currentIndex must be within the list; an empty list or an out-of-range index
                    // falls through to clearing both collections, so nothing is shared.
                    if (currentIndex < items.size()) {
                        ImageView imageView = null;
                        View findViewWithTag = fragment.getViewPager().findViewWithTag(((MediaItem) items.get(fragment.currentIndex)).id);
                        // If the page is not found, the result is null, and the framework's own
                        // mapping is left as it was.
                        if (findViewWithTag != null) {
                            imageView = (ImageView) findViewWithTag.findViewById(R.id.iv_image);
                        }
                        if (imageView != null && imageView.getTransitionName() != null) {
                            // Clearing before adding replaces whatever the framework mapped with
                            // this single pair.
                            map.clear();
                            list.clear();
                            String transitionName = imageView.getTransitionName();
                            list.add(transitionName);
                            String transitionName2 = imageView.getTransitionName();
                            map.put(transitionName2, imageView);
                        }
                        return;
                    }
                }
                map.clear();
                list.clear();
                return;
            }
            default: {
                BaseMediaFragment fragment2 = (BaseMediaFragment) this.host;
                MediaItem2 itemAt = fragment2.getAdapter().getItemAt(fragment2.reenterPosition);
                // Only MediaItem entries carry an id to look up; other adapter items leave the
                // mapping unchanged.
                if (itemAt instanceof MediaItem) {
                    View view = null;
                    View recyclerView = fragment2.recyclerView;
                    if (recyclerView != null) {
                        view = recyclerView.findViewWithTag(((MediaItem) itemAt).id);
                    }
                    if (view != null) {
                        View imageView2 = view.findViewById(R.id.iv_image);
                        if (imageView2.getTransitionName() != null) {
                            // Unlike mode 0, a failed lookup here never clears list or map.
                            list.clear();
                            String transitionName3 = imageView2.getTransitionName();
                            list.add(transitionName3);
                            map.clear();
                            String transitionName4 = imageView2.getTransitionName();
                            map.put(transitionName4, imageView2);
                        }
                    }
                }
                return;
            }
        }
    }
}
