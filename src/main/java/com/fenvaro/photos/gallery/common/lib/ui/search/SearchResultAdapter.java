/*
 * Shows search result groups in a RecyclerView. Each row has an icon for the group's type, a title
 * with the typed words coloured, and a match count. Rows are inflated and given to
 * SearchResultViewHolder, which sends clicks back through this adapter's listener.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import compat.ResourceColors;
import listener.ItemClickListener;
import gallery.SearchResultGroupItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import sweet.selfie.beauty.camera.ar.R;

public final class SearchResultAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    /**
     * Holds SearchResultGroupItem objects. The same list passed in is kept, so changes the caller
     * makes to it show up on the next bind.
     */
    public final List searchResults;
    /**
     * Read by SearchResultViewHolder when a row is tapped. The constructor stores a
     * SearchItemClickListener here, so that type is an ItemClickListener.
     */
    public final ItemClickListener listener;

    public SearchResultAdapter(LayoutInflater inflater, ArrayList searchResult, SearchItemClickListener listener) {
        super();
        Intrinsics.checkNotNullParameter(searchResult, "searchResult");
        this.inflater = inflater;
        this.searchResults = searchResult;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.searchResults.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SearchResultGroupItem item = (SearchResultGroupItem) this.searchResults.get(position);
        Intrinsics.checkNotNullParameter(item, "searchResult");
        ImageView imageView = holder.iconView;
        // Type 0 shows the date icon, 1 the location icon and 2 the text icon. Any other value
        // falls back to the date icon.
        switch (item.type) {
            case 0:
                imageView.setImageResource(R.drawable.search_ic_date);
                break;
            case 1:
                imageView.setImageResource(R.drawable.search_ic_location);
                break;
            case 2:
                imageView.setImageResource(R.drawable.search_ic_text);
                break;
            default:
                imageView.setImageResource(R.drawable.search_ic_date);
                break;
        }
        // The theme colour is looked up once per bind and used for every highlight span on this
        // row.
        int color = ResourceColors.getColor((holder.itemView).getContext(), R.color.app_theme_color);
        String title = item.title;
        boolean isTitleEmpty = title == null || StringsKt.isBlank(title);
        String searchText = item.searchText;
        CharSequence text;
        // Highlighting runs only when both the title and the search text contain visible
        // characters. Otherwise the text is shown plain.
        if (!isTitleEmpty && !StringsKt.isBlank(searchText)) {
            CharSequence charSequence = title == null ? searchText : title;
            // The search text is cut at spaces, hyphens, dots and commas, and blank pieces are
            // dropped. So "par fr" gives "par" and "fr". With the title "Paris, France", "par"
            // colours characters 0 to 2 and "fr" colours 7 to 8.
            List<String> split = StringsKt.split(searchText, new char[]{' ', '-', '.', ','}, false, 0);
            ArrayList<String> arrayList = new ArrayList();
            for (Object part : split) {
                if (!StringsKt.isBlank((String) part)) {
                    arrayList.add((String) part);
                }
            }
            SpannableString spannableString = new SpannableString(charSequence);
            for (String str : arrayList) {
                // The search ignores case and starts at 0, so only the first match of each piece
                // is coloured. Pieces that do not appear in the title are skipped.
                int indexOf = StringsKt.indexOf(charSequence, str, 0, true);
                if (indexOf != -1) {
                    // A part of length 3 found at index 4
                    // colours characters 4 to 6.
                    spannableString.setSpan(new ForegroundColorSpan(color), indexOf, str.length() + indexOf, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            text = spannableString;
        } else {
            // A blank but non-null title is still shown here. The search text is used only when
            // the title is null.
            CharSequence displayText = title == null ? searchText : title;
            text = new SpannableString(displayText);
        }
        holder.titleView.setText(text);
        // The count is shown as a plain decimal number, such as "12".
        String valueOf = String.valueOf(item.count);
        holder.countView.setText(valueOf);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
        // only so the layout params are resolved.
        View inflate = this.inflater.inflate(R.layout.cgallery_item_search_result, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new SearchResultViewHolder(this, inflate);
    }
}
