/*
 * Row holder for StickerAdapter that routes taps by the tapped sticker's isPro flag. Pro stickers
 * go through the host fragment's billing manager, with a callback built from the adapter and this
 * holder. Other stickers go straight to the adapter's handleItemClick.
 */
package com.faceunity.fu_ui.adapter;

import android.view.View;

import androidx.appcompat.widget.u3_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import billing.InAppBillingAndAdsManager;

import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.view.sticker.BaseStickerFragment;
import com.faceunity.fu_ui.view.sticker.CallbackWrapperLambda;
import com.faceunity.fu_ui.view.sticker.StickerHostHolder;
import kotlin.jvm.internal.Intrinsics;

public final class StickerPremiumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final StickerAdapter adapter;
    public final u3_2 binding;
    public final com.bumptech.glide.RequestManager glideRequest;

    public StickerPremiumViewHolder(StickerAdapter adapter, u3_2 binding, com.bumptech.glide.RequestManager glideRequest) {
        super(binding.k());
        Intrinsics.checkNotNullParameter(glideRequest, "glideRequest");
        this.adapter = adapter;
        this.binding = binding;
        this.glideRequest = glideRequest;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Rejects -1 and positions past the committed list, so the get below stays in range.
        if (getAbsoluteAdapterPosition() < 0 || getAbsoluteAdapterPosition() >= adapter.a.getCurrentList().size()) return;
        if (((StickerBean) adapter.a.getCurrentList().get(getAbsoluteAdapterPosition())).isPro()) {
            PositionInvokeLambda callback = new PositionInvokeLambda(adapter, this);
            StickerHostHolder host = adapter.callback;
            // getClass() throws NullPointerException if callback is null, before host is read.
            host.getClass();
            BaseStickerFragment fragment = host.host;
            androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
            // A fragment not attached to an activity has none, and the tap is dropped.
            if (activity == null) return;
            InAppBillingAndAdsManager billingManager = fragment.inAppBillingAndAdsManager;
            if (billingManager == null) {
                // inAppBillingAndAdsManager must be set before any pro sticker is tapped, or this
                // throws.
                Intrinsics.throwUninitializedPropertyAccessException("inAppBillingAndAdsManager");
                throw null;
            }
            // When the wrapped callback runs is decided by showInterstitialIfNotVip.
            billingManager.showInterstitialIfNotVip(activity, new CallbackWrapperLambda(callback));
        } else {
            StickerAdapter adapter = this.adapter;
            int adapterPosition = getAbsoluteAdapterPosition();
            adapter.handleItemClick(adapterPosition);
        }
    }
}
