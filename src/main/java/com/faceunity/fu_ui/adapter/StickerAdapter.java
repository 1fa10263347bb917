/*
 * Lists stickers in cells a fifth of the screen width wide, and turns taps into selection or
 * download. handleItemClick chooses by downloadState. A state 0 sticker is handed, together with
 * the host fragment's lifecycle scope, to SaveStickerSuspendKt.saveSticker through f0_2.p. A state
 * 2 sticker becomes selected and is applied to the host's sticker panel. Any other state is
 * ignored. selectByBundleName finds a sticker's index by bundle name and reuses handleItemClick.
 * onBindViewHolder shows the same states: binding.c for state 0, binding.e for state 1 and neither
 * for state 2, plus the pro and new badges and the selected mark.
 */
package com.faceunity.fu_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.u3_2;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x0_2;

import billing.InAppBillingAndAdsManager;
import com.bumptech.glide.RequestManager;
import com.faceunity.camera4.hilt.VipManager;
import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.view.sticker.BaseStickerFragment;
import com.faceunity.fu_ui.view.sticker.SaveStickerSuspendKt;
import com.faceunity.fu_ui.view.sticker.StickerHostHolder;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;

import gallery.adapter.StickerDiffCallback;

import java.util.Iterator;
import java.util.List;

public final class StickerAdapter extends x0_2 {
    public static final StickerDiffCallback DIFF_CALLBACK = new StickerDiffCallback(11);
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Integer division: a 1080 px wide screen gives 216 px per cell, and 1082 px also gives 216.
     */
    public final int itemWidth;
    public final RequestManager glideRequest;
    /**
     * Index that was selected before the latest selection; -1 until a second state 2 sticker has
     * been chosen.
     */
    public int previousPosition;
    /**
     * -1 means no sticker is selected; only handleItemClick changes it.
     */
    public int selectedPosition;
    /**
     * Its host fragment supplies the lifecycle scope, the sticker panel and the billing manager
     * used by clicks and binds.
     */
    public final StickerHostHolder callback;

    public StickerAdapter(Context context, StickerHostHolder stickerHostHolder) {
        super(DIFF_CALLBACK);
        // A null holder fails here with NullPointerException, before any field is set.
        Intrinsics.checkNotNullParameter(stickerHostHolder, "adapterCallback");
        this.context = context;
        this.callback = stickerHostHolder;
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.itemWidth = context.getResources().getDisplayMetrics().widthPixels / 5;
        // One Glide RequestManager shared by every holder, tied to the given context's lifecycle.
        RequestManager requestManager = com.bumptech.glide.Glide.with(context);
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
        this.glideRequest = requestManager;
        this.previousPosition = -1;
        this.selectedPosition = -1;
    }

    /**
     * Linear scan of the current list. The first sticker whose bundle name matches wins, and no
     * match yields -1, which handleItemClick ignores. Example: bundle names [a, b, b] with "b"
     * selects index 1.
     */
    public final void selectByBundleName(String bundleName) {
        List list = this.a.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "getCurrentList(...)");
        int index = 0;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Reaching the end without a match resets the counter to -1 so the missing name is
                // not confused with the last index.
                index = -1;
                break;
            } else if (Intrinsics.areEqual(((StickerBean) it.next()).getBundleName(), bundleName)) {
                break;
            } else {
                index++;
            }
        }
        handleItemClick(index);
    }

    public final void handleItemClick(int position) {
        // A -1 position or a tap on the already selected sticker does nothing, so the current
        // sticker is neither reapplied nor cleared here.
        if (position != -1 && position != this.selectedPosition) {
            StickerBean stickerBean = (StickerBean) e(position);
            int downloadState = stickerBean.getDownloadState();
            StickerHostHolder stickerHostHolder = this.callback;
            // A state 0 sticker jumps to the save path below without changing the selection.
            if (downloadState != 0) {
                if (downloadState == 2) {
                    int oldPosition = this.selectedPosition;
                    this.previousPosition = oldPosition;
                    this.selectedPosition = position;
                    // Old and new rows are both rebound so the selected mark moves;
                    // previousPosition keeps the old index.
                    notifyItemChanged(oldPosition);
                    notifyItemChanged(this.selectedPosition);
                    stickerHostHolder.getClass();
                    BaseStickerFragment baseStickerFragment = stickerHostHolder.host;
                    Context context = baseStickerFragment.getContext();
                    // A fragment with no context keeps the new selection but does not apply the
                    // sticker.
                    if (context != null) {
                        baseStickerFragment.getStickerPanel().applySticker(context, stickerBean);
                        return;
                    }
                    return;
                }
                return;
            }
            stickerHostHolder.getClass();
            BaseStickerFragment baseStickerFragment2 = stickerHostHolder.host;
            // The lambda captures the host fragment and the tapped sticker, so saving runs for
            // that sticker even if the selection changes meanwhile.
            kotlinx.coroutines.f0_2.p(LifecycleOwnerKt.getLifecycleScope(baseStickerFragment2), null, null, (scope, cont) -> SaveStickerSuspendKt.saveSticker(baseStickerFragment2, stickerBean, cont), 3);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerPremiumViewHolder stickerPremiumViewHolder = (StickerPremiumViewHolder) holder;
        Intrinsics.checkNotNullParameter(stickerPremiumViewHolder, "holder");
        StickerAdapter stickerAdapter = stickerPremiumViewHolder.adapter;
        // A position at or beyond the current list size hides the cell instead of reading an item.
        if (position >= stickerAdapter.a.getCurrentList().size()) {
            stickerPremiumViewHolder.binding.k().setVisibility(View.INVISIBLE);
            return;
        }
        u3_2 binding = stickerPremiumViewHolder.binding;
        binding.k().setVisibility(View.VISIBLE);
        ((AppCompatImageView) binding.h).setSelected(position == stickerAdapter.selectedPosition);
        StickerBean stickerBean = (StickerBean) stickerAdapter.e(position);
        // Loads the icon from the sticker's remote URI with DiskCacheStrategy.ALL, so both the
        // source and the resized image are cached on disk.
        stickerPremiumViewHolder.glideRequest.asDrawable().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).load(stickerBean.getRemoteIconUri()).into((ShapeableImageView) binding.d);
        View appCompatImageView = (AppCompatImageView) binding.g;
        InAppBillingAndAdsManager inAppBillingAndAdsManager = stickerAdapter.callback.host.inAppBillingAndAdsManager;
        // The host's billing manager must be set before any bind; otherwise binding throws
        // UninitializedPropertyAccessException.
        if (inAppBillingAndAdsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("inAppBillingAndAdsManager");
            throw null;
        }
        // binding.g shows only when the manager's isEnabled flag is true and the sticker is pro; 0
        // and 8 are View.VISIBLE and View.GONE.
        appCompatImageView.setVisibility(((VipManager) inAppBillingAndAdsManager).isEnabled && stickerBean.isPro() ? 0 : 8);
        View view = (AppCompatImageView) binding.f;
        Intrinsics.checkNotNullExpressionValue(view, "stickerItemNew");
        view.setVisibility(stickerBean.isNewOrUpdate() ? View.VISIBLE : View.GONE);
        // State 0 shows binding.c, state 1 shows binding.e, state 2 hides both, and any other
        // value leaves both as the recycled view had them.
        int downloadState = stickerBean.getDownloadState();
        if (downloadState != 0) {
            if (downloadState == 1) {
                ((AppCompatImageView) binding.c).setVisibility(View.GONE);
                ((FrameLayout) binding.e).setVisibility(View.VISIBLE);
            } else if (downloadState == 2) {
                ((AppCompatImageView) binding.c).setVisibility(View.GONE);
                ((FrameLayout) binding.e).setVisibility(View.GONE);
            }
        } else {
            ((AppCompatImageView) binding.c).setVisibility(View.VISIBLE);
            ((FrameLayout) binding.e).setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        u3_2 binding = u3_2.l(this.inflater, parent);
        // Forces every cell's width to itemWidth whatever the layout file declares, so five cells
        // span the screen.
        binding.k().getLayoutParams().width = this.itemWidth;
        return new StickerPremiumViewHolder(this, binding, this.glideRequest);
    }
}
