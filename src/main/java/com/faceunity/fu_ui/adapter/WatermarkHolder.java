/*
 * Handles taps on watermark thumbnails. A tap on a NONE watermark builds a StyleItemClickAction
 * and hands it, wrapped in CallbackInvoker, to the billing manager's showInterstitialIfNotVip. A
 * tap on any other type selects it directly through WatermarkAdapter.selectWatermark.
 */
package com.faceunity.fu_ui.adapter;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.work.CarouselBinding;
import billing.InAppBillingAndAdsManager;
import com.faceunity.fu_ui.widget.camera.CallbackInvoker;
import com.faceunity.fu_ui.widget.camera.PreView;
import com.faceunity.fu_ui.widget.camera.PreViewHolder;
import kotlin.jvm.internal.Intrinsics;
import watermark.WatermarkItem;
import watermark.WatermarkType;

public final class WatermarkHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final CarouselBinding binding;
    public final WatermarkAdapter adapter;

    public WatermarkHolder(WatermarkAdapter watermarkAdapter, CarouselBinding carouselBinding) {
        super((AppCompatImageView) carouselBinding.root);
        this.adapter = watermarkAdapter;
        this.binding = carouselBinding;
        // The listener is on itemView, so the whole thumbnail is tappable.
        this.itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        WatermarkAdapter watermarkAdapter = this.adapter;
        // -1 means the holder has no adapter position, so the tap does nothing.
        if (getAbsoluteAdapterPosition() == -1) {
            return;
        }
        // The type is read from the adapter's current list at the tapped position.
        if (((WatermarkItem) watermarkAdapter.a.getCurrentList().get(getAbsoluteAdapterPosition())).type == WatermarkType.NONE) {
            PreViewHolder preViewHolder = this.adapter.preview;
            // With no preview holder, a tap on a NONE watermark does nothing.
            if (preViewHolder != null) {
                StyleItemClickAction styleItemClickAction = new StyleItemClickAction(watermarkAdapter, this);
                PreView preView = preViewHolder.view;
                Activity activity = preView.activity;
                // A null activity throws. An activity that is not a FragmentActivity makes the tap do nothing.
                if (activity == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activity");
                    throw null;
                } else if (activity instanceof FragmentActivity) {
                    InAppBillingAndAdsManager inAppBillingAndAdsManager = preView.getInAppBillingAndAdsManager();
                    Activity activity2 = preView.activity;
                    if (activity2 != null) {
                        inAppBillingAndAdsManager.showInterstitialIfNotVip(activity2, new CallbackInvoker(styleItemClickAction));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activity");
                        throw null;
                    }
                }
            }
        } else {
            // Watermarks other than NONE skip the interstitial path and are selected at once.
            watermarkAdapter.selectWatermark(getAbsoluteAdapterPosition());
        }
    }
}
