/*
 * Shows a fixed grid or list of home edit entries. ITEMS pairs each entry's icon drawable id with
 * its title string id, and getItemCount reports its size. onCreateViewHolder inflates one item
 * layout per row and passes this adapter to HomeItemViewHolder. onBindViewHolder copies the pair
 * at the bound position into that row's image and text. The public listener field is never
 * assigned in this class.
 */
package com.faceunity.camera4.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import sweet.selfie.beauty.camera.ar.R;

public final class HomeEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // icon and title resource of each edit entry
    public static final List ITEMS = CollectionsKt.listOf(new Pair[]{new Pair(Integer.valueOf(R.mipmap.ic_edit), Integer.valueOf(R.string.fenvaro_editor)), new Pair(Integer.valueOf(R.mipmap.ic_stencil), Integer.valueOf(R.string.main_mould_txt)), new Pair(Integer.valueOf(R.mipmap.ic_people), Integer.valueOf(R.string.portrait)), new Pair(Integer.valueOf(R.mipmap.ic_collage), Integer.valueOf(R.string.fenvaro_collage)), new Pair(Integer.valueOf(R.mipmap.ic_mosaic), Integer.valueOf(R.string.editor_mosaic)), new Pair(Integer.valueOf(R.mipmap.ic_adjust), Integer.valueOf(R.string.fenvaro_adjust))});

    /**
     * Created once from the constructor's context and reused for every row, so rows are inflated
     * with that context's theme.
     */
    public final LayoutInflater inflater;
    public HomeFragmentHolder listener;

    public HomeEditAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getItemCount() {
        // Always six, the number of pairs in ITEMS, so every position RecyclerView binds is a
        // valid index.
        return ITEMS.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeItemViewHolder holder2 = (HomeItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        // The position is in the range 0 to 5 because getItemCount returns ITEMS.size().
        Pair item = (Pair) ITEMS.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        ((AppCompatImageView) holder2.binding.imageView).setImageResource(((Number) item.getFirst()).intValue());
        ((AppCompatTextView) holder2.binding.textView).setText(((Number) item.getSecond()).intValue());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        View inflate = this.inflater.inflate(R.layout.layout_holder_home_edit_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new HomeItemViewHolder(this, inflate);
    }
}
