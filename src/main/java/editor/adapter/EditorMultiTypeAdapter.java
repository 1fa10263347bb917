/*
 * One adapter class serving four row kinds, each chosen by the constructor used. Kind 0 shows
 * multiple-sticker entries drawn through a Glide RequestBuilder, 1 shows folder-path segments, 2
 * shows poster titles and 3 shows splicing titles. Fields change type by kind. context holds a
 * LayoutInflater for kind 0 and a Context for kinds 2 and 3. loader holds the RequestBuilder, the
 * current path or a callback, and titleKey holds a theme key. Selection lives in previousPosition
 * and selectedPosition. updateSelection moves both and rebinds every row, and poster and splicing
 * holders read them back through their selection field while binding.
 */
package editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.ui.PosterCallback;
import app.sticker.ui.PosterViewHolder;
import app.sticker.ui.SplicingCallback;
import app.sticker.ui.SplicingViewHolder;
import app.layout.PicCountItem;
import app.layout.MultiPicItem;
import model.StickerItemData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class EditorMultiTypeAdapter
        extends RecyclerView.Adapter {

    // Selects which of the item layouts this adapter serves
    public final int viewType;
    /**
     * Kind 0 copies its list. Kinds 2 and 3 keep the caller's list, which their holders also
     * receive. Kind 1 stays null until setPath.
     */
    public List items;
    public Object loader;
    public Object titleKey;
    public int previousPosition;
    /**
     * Both start at -1 (nothing selected) for kinds 0 and 1. For kind 3 they start at 0, and for
     * kind 2 they stay at Java's default of 0, so row 0 begins selected.
     */
    public int selectedPosition;
    public Object context;
    /** Kind 1: the folder screen a path tap goes to, and the tint of a non-default theme. */
    public Object storageRef;
    public int themeColor;

    /**
     * Kind 0: context becomes the inflater used to create rows, and loader becomes the request
     * used to draw icons.
     */
    public EditorMultiTypeAdapter(Context context, com.bumptech.glide.RequestBuilder loader, ArrayList list) {
        super();
        this.viewType = 0;
        items = new ArrayList<>();
        previousPosition = -1;
        selectedPosition = -1;
        this.context = LayoutInflater.from(context);
        this.loader = loader;
        items.clear();
        items.addAll(list);
    }

    public EditorMultiTypeAdapter(Context context, ArrayList items, PosterCallback posterCallback, String title) {
        super();
        this.viewType = 2;

        this.context = context;
        this.items = items;
        this.loader = posterCallback;
        this.titleKey = title;
    }

    public EditorMultiTypeAdapter(Context context, ArrayList items, SplicingCallback splicingCallback, String title) {
        super();
        this.viewType = 3;

        this.previousPosition = 0;
        this.selectedPosition = 0;
        this.context = context;
        this.items = items;
        this.loader = splicingCallback;
        this.titleKey = title;
    }

    public EditorMultiTypeAdapter() {
        super();
        this.viewType = 1;

        // With the "default" key, poster and splicing binds use the shaped background; this
        // constructor sets that key for kind 1.
        this.titleKey = "default";
        this.previousPosition = -1;
        this.selectedPosition = -1;
    }

    /**
     * Only stores the value and does not notify, so rows keep their old highlight until the caller
     * rebinds them.
     */
    public final void setSelectedPosition(int selectedPosition) {
        switch (this.viewType) {
            case 2:
                this.selectedPosition = selectedPosition;
                break;
            default:
                this.selectedPosition = selectedPosition;
                break;
        }
    }

    /**
     * Keeps the old selection in previousPosition and rebinds all rows. Example: with 1 selected,
     * updateSelection(4) leaves previous 1 and selected 4.
     */
    public final void updateSelection(int position) {
        switch (this.viewType) {
            case 2:
                previousPosition = selectedPosition;
                selectedPosition = position;
                notifyDataSetChanged();
                return;
            default:
                previousPosition = selectedPosition;
                selectedPosition = position;
                notifyDataSetChanged();
                break;
        }
    }

    /**
     * Splits on "/" and drops the first piece, which is the empty text before a leading slash.
     * Example: "/storage/emulated/0" gives items "storage", "emulated", "0". A path with no slash
     * gives no items, and a null path throws at split.
     */
    public final void setPath(String path) {

        String[] pathArray = path.split("/");
        // split drops trailing empty strings, so "/" alone yields an empty array. Length minus one
        // is then -1, and max keeps the array size at 0.
        String[] resultPath = new String[Math.max(0, pathArray.length - 1)];
        for (int i = 0; i < pathArray.length - 1; i = i + 1) {
            resultPath[i] = pathArray[i + 1];
        }
        // The new list has a fixed size; loader keeps the full path string.
        this.items = Arrays.asList(resultPath);
        this.loader = path;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0:
                MultipleStickerViewHolder stickerViewHolder = (MultipleStickerViewHolder) viewHolder;
                StickerItemData stickerInfo2 = (StickerItemData) this.items.get(position);
                ((com.bumptech.glide.RequestBuilder) this.loader).load(stickerInfo2.icon).into(stickerViewHolder.iconView);
                stickerViewHolder.nameView.setText(stickerInfo2.name);
                int previous = this.previousPosition;
                LinearLayoutCompat linearLayoutCompat = stickerViewHolder.itemLayout;
                // Every row not matching previousPosition gets the plain shape, so a recycled row
                // loses an old highlight.
                if (position == previous) {
                    linearLayoutCompat.setBackgroundResource(R.drawable.editor_layout_bg_select_shape);
                    return;
                } else {
                    linearLayoutCompat.setBackgroundResource(R.drawable.editor_layout_bg_shape);
                    return;
                }
            case 1:
                PathViewHolder pathViewHolder = (PathViewHolder) viewHolder;
                String s = (String) this.items.get(position);
                pathViewHolder.pathText.setText(s);
                return;
            case 2:
                PosterViewHolder itemVideo2 = (PosterViewHolder) viewHolder;
                String label = ((PicCountItem) itemVideo2.items.get(position)).label;
                TextView itemText2 = itemVideo2.itemText;
                // A null label falls back to the string resource id in labelRes.
                if (label == null) {
                    itemText2.setText(((PicCountItem) itemVideo2.items.get(position)).labelRes);
                } else {
                    itemText2.setText(((PicCountItem) itemVideo2.items.get(position)).label);
                }
                EditorMultiTypeAdapter adapter2 = itemVideo2.selection;
                // A null title also goes here, since "default".equals(null) is false. Non-default
                // themes only recolour the text and leave the background untouched. The default
                // theme also swaps the shaped background.
                if (!"default".equals((String) adapter2.titleKey)) {
                    if (adapter2.selectedPosition == position) {
                        itemText2.setTextColor(itemVideo2.context.getResources().getColor(R.color.sticker_shop_title_select_color));
                    } else {
                        itemText2.setTextColor(itemVideo2.context.getResources().getColor(R.color.sticker_shop_title_default_white_color));
                    }
                } else if (adapter2.selectedPosition == position) {
                    itemText2.setBackgroundResource(R.drawable.sticker_adpater_title_default_select_shape);
                    itemText2.setTextColor(itemVideo2.context.getResources().getColor(R.color.sticker_shop_title_select_default_color));
                } else {
                    itemText2.setBackgroundResource(R.drawable.sticker_adpater_title_default_shape);
                    itemText2.setTextColor(itemVideo2.context.getResources().getColor(R.color.sticker_shop_title_default_color));
                }
                itemVideo2.itemLayout.setSelected((adapter2.selectedPosition == position) ? true : false);
                return;
            default:
                SplicingViewHolder splicingViewHolder = (SplicingViewHolder) viewHolder;
                String label2 = ((MultiPicItem) splicingViewHolder.items.get(position)).label;
                TextView splicingText = splicingViewHolder.itemText;
                splicingText.setText(label2);
                EditorMultiTypeAdapter adapter = splicingViewHolder.selection;
                splicingViewHolder.itemLayout.setSelected((adapter.selectedPosition == position) ? true : false);
                if (!"default".equals((String) adapter.titleKey)) {
                    if (adapter.selectedPosition == position) {
                        splicingText.setTextColor(splicingViewHolder.context.getResources().getColor(R.color.sticker_shop_title_select_color));
                    } else {
                        splicingText.setTextColor(splicingViewHolder.context.getResources().getColor(R.color.sticker_shop_title_default_white_color));
                    }
                } else if (adapter.selectedPosition == position) {
                    splicingText.setBackgroundResource(R.drawable.sticker_adpater_title_default_select_shape);
                    splicingText.setTextColor(splicingViewHolder.context.getResources().getColor(R.color.sticker_shop_title_select_default_color));
                } else {
                    splicingText.setBackgroundResource(R.drawable.sticker_adpater_title_default_shape);
                    splicingText.setTextColor(splicingViewHolder.context.getResources().getColor(R.color.sticker_shop_title_default_color));
                }
                break;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewTypeArg) {
        switch (this.viewType) {
            case 0:
                // Kind 0 reuses the inflater stored by its constructor; the other kinds inflate
                // from the parent's context.
                View inflate = ((LayoutInflater) this.context).inflate(R.layout.editor_fragment_multiple_sticker_adapter, viewGroup, false);
                return new MultipleStickerViewHolder(this, inflate);
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.editor_layout_item_path, viewGroup, false);
                return new PathViewHolder(this, inflate2);
            case 2:
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_edit_poster_item, viewGroup, false);
                // Each holder gets the same list and callback the adapter holds, and it indexes
                // that list by position when binding.
                return new PosterViewHolder(this, inflate3, (Context) this.context, this.items, (PosterCallback) this.loader);
            default:
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticker_edit_splicing_item, viewGroup, false);
                return new SplicingViewHolder(this, inflate4, (Context) this.context, this.items, (SplicingCallback) this.loader);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                List list = this.items;
                // A null list reports 0 rows, for example kind 1 before the first setPath.
                if (list == null) {
                    return 0;
                }
                return list.size();
            case 1:
                List list2 = this.items;
                if (list2 == null) {
                    return 0;
                }
                return list2.size();
            case 2:
                List list3 = this.items;
                if (list3 == null) {
                    return 0;
                }
                return list3.size();
            default:
                List list4 = this.items;
                if (list4 == null) {
                    return 0;
                }
                return list4.size();
        }
    }
}
