/*
 * Lists watermark thumbnails for PreView and applies the chosen one. selectWatermark moves the
 * selection and stores the index in MmkvStore under key_water_mark_index. It then sets the
 * preview's watermark image and overlay according to the watermark type and registers a global
 * layout listener on the image. The item it applies is read from PreView's own watermarkAdapter
 * field. WatermarkHolder taps on watermarks other than NONE reach selectWatermark, and
 * onBindViewHolder marks the selected thumbnail.
 */
package com.faceunity.fu_ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x0_2;

import app.config.MmkvStore;
import app.consent.PreViewBinding;
import app.work.CarouselBinding;
import com.faceunity.camera4.hilt.VipManager;
import com.faceunity.fu_ui.widget.camera.PreView;
import com.faceunity.fu_ui.widget.camera.PreViewHolder;
import kotlin.jvm.internal.Intrinsics;
import gallery.adapter.StickerDiffCallback;
import app.listener.GlobalLayoutListener;
import watermark.WatermarkItem;

import sweet.selfie.beauty.camera.ar.R;

public final class WatermarkAdapter extends x0_2 {
    public final PreViewHolder preview;
    /**
     * -1 means no thumbnail is marked selected.
     */
    public int selectedPosition;

    public WatermarkAdapter(PreViewHolder preViewHolder) {
        super(new StickerDiffCallback(14));
        this.preview = preViewHolder;
        this.selectedPosition = -1;
    }

    public final void selectWatermark(int position) {
        // Only -1 is ignored; choosing the current position again still stores and reapplies it.
        if (position != -1) {
            int oldPosition = this.selectedPosition;
            this.selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(this.selectedPosition);
            PreViewHolder preViewHolder = this.preview;
            // With no preview holder the selection still moves but nothing is stored or shown.
            if (preViewHolder != null) {
                int index = this.selectedPosition;
                PreView preView = preViewHolder.view;
                x0_2 watermarkAdapter = preView.watermarkAdapter;
                if (watermarkAdapter != null) {
                    // The index must be inside the watermarkAdapter list, or get throws
                    // IndexOutOfBoundsException.
                    WatermarkItem watermarkItem = (WatermarkItem) watermarkAdapter.a.getCurrentList().get(index);
                    Intrinsics.checkNotNull(watermarkItem);
                    // Example: a non-VIP user at index 0 stores 1, a VIP at index 0 stores 0, and
                    // index 3 stores 3 for everyone.
                    MmkvStore mmkvStore = MmkvStore.INSTANCE;
                    // index 0 is stored as 1 unless the user is VIP
                    MmkvStore.encode((!(index == 0) || ((VipManager) preView.getInAppBillingAndAdsManager()).isVip()) ? index : 1, "key_water_mark_index");
                    PreViewBinding preViewBinding = preView.binding;
                    if (preViewBinding != null) {
                        // The watermark image always takes the item's imageRes, whatever its type.
                        preViewBinding.watermarkImage.setImageResource(watermarkItem.imageRes);
                        // NONE clears the overlay with resource 0, TIME leaves the overlay as it
                        // was, and every other type shows imageRes as the overlay.
                        switch (watermarkItem.type) {
                            case NONE:
                                PreViewBinding preViewBinding2 = preView.binding;
                                if (preViewBinding2 != null) {
                                    preViewBinding2.watermarkOverlay.setImageResource(0);
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            case TIME:
                                break;
                            default:
                                PreViewBinding preViewBinding3 = preView.binding;
                                if (preViewBinding3 != null) {
                                    preViewBinding3.watermarkOverlay.setImageResource(watermarkItem.imageRes);
                                    break;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                        }
                        PreViewBinding preViewBinding4 = preView.binding;
                        if (preViewBinding4 != null) {
                            // Registered after the images change so the listener runs on the next
                            // layout pass of the watermark image.
                            preViewBinding4.watermarkImage.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(preView, 7));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        // PreView's binding and watermarkAdapter must be set before selecting;
                        // otherwise this throws UninitializedPropertyAccessException.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("watermarkAdapter");
                    throw null;
                }
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WatermarkHolder watermarkHolder = (WatermarkHolder) holder;
        Intrinsics.checkNotNullParameter(watermarkHolder, "holder");
        // A null item leaves the recycled thumbnail unchanged.
        WatermarkItem watermarkItem = (WatermarkItem) e(position);
        if (watermarkItem != null) {
            CarouselBinding carouselBinding = watermarkHolder.binding;
            ((AppCompatImageView) carouselBinding.image).setImageResource(watermarkItem.thumbRes);
            ((AppCompatImageView) carouselBinding.image).setSelected(watermarkHolder.getAbsoluteAdapterPosition() == watermarkHolder.adapter.selectedPosition);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_preview_watermark_item, parent, false);
        if (inflate != null) {
            // The layout's root must be an AppCompatImageView; it serves as both the binding's
            // root and its image.
            AppCompatImageView appCompatImageView = (AppCompatImageView) inflate;
            CarouselBinding carouselBinding = new CarouselBinding(appCompatImageView, appCompatImageView);
            return new WatermarkHolder(this, carouselBinding);
        }
        throw new NullPointerException("rootView");
    }
}
