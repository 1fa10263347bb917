/*
 * Banner adapter for hot feature detail images. onCreateHolder inflates each page and hands it the
 * same items list, and onBindView records the page position on the holder and starts an
 * ImageLoadContinuation for that holder and position on the main dispatcher.
 */
package com.faceunity.camera4.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.banner.adapter.BannerAdapter;
import kotlin.jvm.internal.Intrinsics;

import app.effect.data.HotFeatureDetailData;

import java.util.ArrayList;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.o0_2;

import sweet.selfie.beauty.camera.ar.R;

public final class HotFeatureBannerAdapter extends BannerAdapter {
    public final ArrayList items;

    public HotFeatureBannerAdapter(ArrayList list) {
        super(list);
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;
    }

    @Override
    public final void onBindView(Object holder, Object data, int i, int size) {
        HotFeatureDetailData hotFeatureDetailData = (HotFeatureDetailData) data;
        HotFeatureViewHolder hotFeatureViewHolder = (HotFeatureViewHolder) holder;
        
        // A null holder is skipped; otherwise currentPosition already equals i by the time the
        // continuation starts.
        if (hotFeatureViewHolder != null) {
            hotFeatureViewHolder.currentPosition = i;
            // A new main-dispatcher CoroutineScope is created for each bind.
            f0_2.p(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), null, null, new ImageLoadContinuation(hotFeatureViewHolder, i, null), 3);
        }
    }

    @Override
    public final Object onCreateHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because the banner, not the inflater, adds the page to its parent.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_features_detail_img_layout, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new HotFeatureViewHolder(inflate, this.items);
    }
}
