/*
 * Grid adapter for stickers. Position 0 is a synthetic none entry, added by both submit methods,
 * that serves as the delete-mode button. Every later position is a StickerBean whose icon Glide
 * loads from its remote URI. Selection is kept in selectedPosition together with previousSelected,
 * and editMode switches rows between selection and delete badges. StickerViewHolder changes these
 * fields on taps, and updateSelectedSticker sets the selection from an applied prop; afterwards
 * only the affected rows are redrawn. Each row is a fifth of the screen width wide.
 */
package com.faceunity.fu_ui.adapter;

import android.view.View;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.u3_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x0_2;

import app.prop.BaseProp;

import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.view.sticker.StickerPanelHolder;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;

import gallery.adapter.StickerDiffCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import lazyutil.LazyUtils;
import lazyinit.LazyValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class StickerAdapter2 extends x0_2 {

    public final Context context;
    public final LayoutInflater inflater;
    /**
     * A fifth of the display width in pixels, for example 1080 / 5 = 216; integer division drops
     * any remainder.
     */
    public final int itemWidth;
    /**
     * Glide RequestManager built by GlideManagerSupplier on the first getValue, which happens at
     * the first sticker bind.
     */
    public final LazyValue glideLazy;

    public int previousSelected;
    /**
     * Position in the list including the none entry, or -1 for none.
     */
    public int selectedPosition;
    // 1 = selection mode; any other value shows the delete badge on the items
    public int editMode;
    public final StickerPanelHolder stickerPanel;
    public static final StickerDiffCallback DIFF_CALLBACK = new StickerDiffCallback(7);

    public StickerAdapter2(Context context, StickerPanelHolder stickerPanel) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.stickerPanel = stickerPanel;
        inflater = LayoutInflater.from(context);
        itemWidth = context.getResources().getDisplayMetrics().widthPixels / 5;
        glideLazy = LazyUtils.lazy(new GlideManagerSupplier(this));
        previousSelected = -1;
        selectedPosition = -1;
        editMode = 1;
    }

    // Position 0 always holds the "none" entry used to toggle delete mode
    @Override
    public final void submitList(List list) {
        // list must be non-null, because addAll throws on null; submitStickerList accepts null.
        // Input sticker k ends up at position k + 1.
        ArrayList stickerList = new ArrayList();
        stickerList.add(0, StickerBean.Companion.noneBean());
        stickerList.addAll(list);
        super.submitList(stickerList);
    }

    /**
     * Same prepend as g. A null collection yields a list holding only the "none" entry.
     * commitCallback is passed through to a.submitList.
     */
    public final void submitStickerList(List<StickerBean> collection, Runnable commitCallback) {
        ArrayList stickers = new ArrayList();
        stickers.add(0, StickerBean.Companion.noneBean());
        if (collection != null) {
            stickers.addAll(collection);
        }
        // AsyncListDiffer runs commitCallback once the new list is committed, after any diffing
        // has finished.
        a.submitList(stickers, commitCallback);
    }

    public final void updateSelectedSticker(BaseProp baseProp) {
        int selectedIndex = -1;
        // The old selection is kept so both rows can be redrawn. A null prop, or a path that
        // matches no entry, leaves selectedPosition at -1.
        previousSelected = selectedPosition;
        if (baseProp != null) {
            // Only the committed list is searched, so a list still being diffed after a submit is
            // not seen. Entries match when the local bundle path equals the prop's path.
            List currentList = a.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
            Iterator iterator = currentList.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) break;
                Object item = iterator.next();
                StickerBean stickerBean = (StickerBean) item;
                if (Intrinsics.areEqual(stickerBean.getLocalBundlePath(context), baseProp.propInfo.path)) {
                    selectedIndex = index; break;
                }
                index++;
            }
        }
        selectedPosition = selectedIndex;
        notifyItemChanged(previousSelected);
        notifyItemChanged(selectedPosition);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        Intrinsics.checkNotNullParameter(stickerViewHolder, "holder");
        StickerAdapter2 stickerAdapter = stickerViewHolder.adapter;
        u3_2 binding = stickerViewHolder.binding;
        // Position 0 shows the delete icon in selection mode and the finish icon in delete mode.
        // It hides every badge view, so a recycled sticker row keeps none of them.
        if (position == 0) {
            binding.k().setVisibility(View.VISIBLE);
            ShapeableImageView shapeableImageView = (ShapeableImageView) binding.d;
            shapeableImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((ShapeableImageView) binding.d).setImageResource(stickerAdapter.editMode == 1 ? R.mipmap.ic_sticker_delete : R.mipmap.ic_sticker_finish);
            ((FrameLayout) binding.e).setVisibility(View.GONE);
            ((AppCompatImageView) binding.c).setVisibility(View.GONE);
            ((AppCompatImageView) binding.h).setVisibility(View.GONE);
            ((AppCompatImageView) binding.g).setVisibility(View.GONE);
            AppCompatImageView appCompatImageView = (AppCompatImageView) binding.f;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "stickerItemNew");
            appCompatImageView.setVisibility(View.GONE);
        } else if (position < 1 || position >= stickerAdapter.a.getCurrentList().size()) {
            // Reached for a position past the committed list: the row is hidden but keeps its
            // space.
            binding.k().setVisibility(View.INVISIBLE);
        } else {
            binding.k().setVisibility(View.VISIBLE);
            // Glide caches both the source and the decoded image (DiskCacheStrategy.ALL) and shows
            // the no-network image if loading fails. h is marked selected only at selectedPosition
            // and is recomputed on each bind, which is why selection changes redraw the old and
            // new rows.
            StickerBean stickerBean = (StickerBean) stickerAdapter.e(position);
            ((com.bumptech.glide.RequestManager) stickerAdapter.glideLazy.getValue()).asDrawable().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.ic_sticker_no_network).load(stickerBean.getRemoteIconUri()).into(((ShapeableImageView) binding.d));
            ((FrameLayout) binding.e).setVisibility(View.GONE);
            ((AppCompatImageView) binding.h).setVisibility(View.VISIBLE);
            ((AppCompatImageView) binding.h).setSelected(position == stickerAdapter.selectedPosition);
            if (stickerAdapter.editMode == 1) {
                ((AppCompatImageView) binding.c).setVisibility(View.GONE);
            } else {
                ((AppCompatImageView) binding.c).setImageResource(R.mipmap.ic_sticker_delete2);
                ((AppCompatImageView) binding.c).setVisibility(View.VISIBLE);
            }

            ((AppCompatImageView) binding.g).setVisibility(View.GONE);

            AppCompatImageView appCompatImageView2 = (AppCompatImageView) binding.f;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "stickerItemNew");
            appCompatImageView2.setVisibility(stickerBean.isNewOrUpdate() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        u3_2 binding = u3_2.l(inflater, parent);
        // The width is set on the root's layout params before the holder exists, so every row is
        // itemWidth wide from its first layout.
        binding.k().getLayoutParams().width = itemWidth;
        return new StickerViewHolder(this, binding);
    }
}
