/*
 * One adapter serves four kinds of list, chosen by which constructor built it. Type 0 shows
 * collage background thumbnails loaded through a Glide RequestBuilder, type 1 cutout group titles,
 * type 2 font names drawn in their own typefaces, and type 3 storage file names with at most one
 * name checked. The shared fields context, arg1, style and extra hold different things per type,
 * so every method switches on type before casting them. For example, style is the RequestBuilder
 * for type 0, the EditorMode for type 1 and the selected file name for type 3. items is the
 * backing list that setItems refills, and selectedIndex marks the highlighted row for types 0 and
 * 1.
 */
package editor.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import kotlin.jvm.internal.Intrinsics;

import app.editor.ui.EditorMode;
import editor.model.CutoutGroupItem;
import editor.prop.PropItem;
import compat.ResourceColors;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class EditorListAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final ArrayList items;
    /**
     * Holds the Context for types 1 and 3, the activity for type 0 and the AssetManager for type
     * 2.
     */
    public final Object context;
    /**
     * Set only for type 2: an int array of font name string ids, indexed by row position.
     */
    public Object arg1;
    public Object style;
    /**
     * Set to a tag string for type 1 and to EditorMode.DEFAULT for type 2.
     */
    public Object extra;
    // 0: collage backgrounds, 1: cutout titles, 2: fonts, otherwise: storage paths
    public final int type;
    /**
     * Row drawn as selected: a border for type 0, theme colour and underline for type 1.
     */
    public int selectedIndex;
    public int previousIndex;
    public Object fontNames;
    public Object fontStyle;

    /**
     * Storage list (type 3). Items are copied only from a non-empty list, and style starts null,
     * so no row is checked until style holds a file name.
     */
    public EditorListAdapter(Context context, ArrayList list) {
        this.context = context;
        this.type = 3;
        this.style = null;
        this.items = new ArrayList();
        if (list != null && list.size() > 0) {
            this.items.clear();
            this.items.addAll(list);
        }
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Cutout titles (type 1); style decides the text colour of rows that are not selected.
     */
    public EditorListAdapter(Context context, EditorMode style2) {
        this.context = context;
        this.type = 1;
        Intrinsics.checkNotNullParameter(style2, "style");
        this.items = new ArrayList();
        this.style = style2;
        this.extra = "CutoutTitleAdapter";
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(mContext)");
        this.inflater = from;
    }

    /**
     * Collage backgrounds (type 0). The RequestBuilder is kept in style, and both indices start at
     * 0, so the first row is bordered.
     */
    public EditorListAdapter(FragmentActivity activity, RequestBuilder requestManager) {
        this.type = 0;
        this.context = activity;
        this.items = new ArrayList();
        this.selectedIndex = 0;
        this.previousIndex = 0;
        this.inflater = LayoutInflater.from(activity);
        this.style = requestManager;
    }

    /**
     * Fonts (type 2); the AssetManager stored in context is used to build each row's typeface.
     */
    public EditorListAdapter(FragmentActivity activity, AssetManager assetManager) {
        this.type = 2;
        this.context = assetManager;
        this.items = new ArrayList();
        this.extra = EditorMode.DEFAULT;
        // Ten name ids, one per row, so type 2 items may hold at most ten entries before binding
        // indexes past this array.
        this.arg1 = new int[]{R.string.editor_text_font_normal, R.string.editor_text_font_poiretone, R.string.editor_text_font_raleway, R.string.editor_text_font_rubikmonoone, R.string.editor_text_font_handlee, R.string.editor_text_font_dancing, R.string.editor_text_font_monoton, R.string.editor_text_font_limelight, R.string.editor_text_font_permanent, R.string.editor_text_font_orbitron};
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getItemCount() {
        // items is set in every constructor and never replaced, so each branch returns
        // items.size(), including 0 for an empty list.
        boolean z = true;
        switch (this.type) {
            case 0:
                return this.items != null ? this.items.size() : 0;
            case 1:
                ArrayList arrayList = this.items;
                if (arrayList == null || arrayList.size() <= 0) {
                    z = false;
                }
                return z ? this.items.size() : 0;
            case 2:
                ArrayList arrayList2 = this.items;
                return arrayList2 != null ? arrayList2.size() : 0;
            default:
                ArrayList arrayList3 = this.items;
                return (arrayList3 == null || arrayList3.size() <= 0) ? 0 : this.items.size();
        }
    }

    /**
     * The given list's elements are copied into items rather than kept as a reference. A null list
     * leaves items unchanged; types 0 and 3 still redraw then, while types 1 and 2 skip the
     * redraw.
     */
    public final void setItems(List list) {
        switch (this.type) {
            case 0:
                if (list != null) {
                    this.items.clear();
                    this.items.addAll(list);
                }
                notifyDataSetChanged();
                return;
            case 1:
                if (list != null) {
                    ArrayList arrayList = this.items;
                    Intrinsics.checkNotNull(arrayList);
                    arrayList.clear();
                    this.items.addAll(list);
                    notifyDataSetChanged();
                    return;
                }
                return;
            case 2:
                if (list != null) {
                    this.items.clear();
                    this.items.addAll(list);
                    notifyDataSetChanged();
                    return;
                }
                return;
            default:
                if (list != null) {
                    this.items.clear();
                    this.items.addAll(list);
                }
                notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.type) {
            case 0:
                View v = this.inflater.inflate(R.layout.editor_adapter_collage_background, viewGroup, false);
                return new CollageViewHolder(this, v);
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
                View v2 = this.inflater.inflate(R.layout.adapter_cutout_title, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(v2, "mLayoutInflater.inflate(…_title, viewGroup, false)");
                return new CutoutTitleViewHolder(this, v2);
            case 2:
                View v3 = this.inflater.inflate(R.layout.editor_adapter_font_item, viewGroup, false);
                return new FontViewHolder(this, v3);
            default:
                View v4 = this.inflater.inflate(R.layout.editor_dialog_storage_list_item, viewGroup, false);
                return new StorageItemViewHolder(this, v4);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.type) {
            case 0:
                CollageViewHolder holder = (CollageViewHolder) viewHolder;
                PropItem item = (PropItem) this.items.get(position);
                // Rows whose item is null or has an empty URL get no image and no border.
                if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                    ((RequestBuilder) this.style).load(item.getUrl()).into(holder.imageView);
                    // Only the row at selectedIndex is bordered; every other row with an image has
                    // its border cleared, since holders are reused.
                    if (position == this.selectedIndex) {
                        holder.borderView.setShowBorder(true);
                    } else {
                        holder.borderView.setShowBorder(false);
                    }
                    // Each bound row with an image overwrites previousIndex with the current
                    // selectedIndex.
                    this.previousIndex = this.selectedIndex;
                    return;
                }
                // A null model clears the view and cancels a load still running into it.
                ((RequestBuilder) this.style).load((Object) null).into(holder.imageView);
                holder.borderView.setShowBorder(false);
                return;
            case 1:
                CutoutTitleViewHolder holder2 = (CutoutTitleViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(holder2, "holder");
                if (this.items != null) {
                    ArrayList arrayList = this.items;
                    // titleRes is a string resource id, so setText loads the localized title.
                    holder2.titleView.setText(((CutoutGroupItem) arrayList.get(position)).titleRes);
                    // The selected row gets the theme colour and a visible underline. Other rows
                    // hide the underline and use white text in DEFAULT mode or black text
                    // otherwise.
                    if (position == this.selectedIndex) {
                        holder2.titleView.setTextColor(ResourceColors.getColor((Context) this.context, R.color.cutout_theme_color));
                        holder2.lineView.setVisibility(View.VISIBLE);
                        return;
                    }
                    holder2.lineView.setVisibility(View.GONE);
                    if (this.style == EditorMode.DEFAULT) {
                        holder2.titleView.setTextColor(ResourceColors.getColor((Context) this.context, R.color.editor_white));
                        return;
                    } else {
                        holder2.titleView.setTextColor(ResourceColors.getColor((Context) this.context, R.color.black));
                        return;
                    }
                } else {
                    return;
                }
            case 2:
                FontViewHolder holder3 = (FontViewHolder) viewHolder;
                if (position != -1) {
                    AssetManager assetManager = (AssetManager) this.context;
                    if (assetManager != null) {
                        // Position picks both the name and the asset path. For example, row 3
                        // shows the name from arg1[3] in a typeface built from the asset path at
                        // items.get(3).
                        holder3.fontView.setText(((int[]) this.arg1)[position]);
                        // Row 0 uses the system default typeface, so items.get(0) is never loaded
                        // as an asset.
                        if (position != 0) {
                            holder3.fontView.setTypeface(Typeface.createFromAsset(assetManager, (String) this.items.get(position)));
                            return;
                        } else {
                            holder3.fontView.setTypeface(Typeface.DEFAULT);
                            return;
                        }
                    }
                    return;
                } else {
                    return;
                }
            default:
                StorageItemViewHolder holder4 = (StorageItemViewHolder) viewHolder;
                // Only the last path segment is shown and used as the checkbox tag, e.g.
                // "/a/b/photo.jpg" gives "photo.jpg".
                String imageName = new File((String) this.items.get(position)).getName();
                holder4.checkBox.setTag(imageName);
                holder4.text.setText(imageName);
                String imageNameSelected = (String) this.style;
                // The match is by file name alone, so files with the same name in different
                // folders are all checked.
                if (imageNameSelected != null && imageNameSelected.equals(imageName)) {
                    holder4.checkBox.setChecked(true);
                    return;
                } else {
                    holder4.checkBox.setChecked(false);
                    return;
                }
        }
    }
}
