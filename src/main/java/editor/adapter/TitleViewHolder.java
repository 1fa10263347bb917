/*
 * Binds one category title in a ColorPaletteAdapter strip whose spare field holds a
 * LayoutsFragment. The constructor sets the whole row to the adapter's itemWidth. A tap opens the
 * tapped category in that fragment and moves the selection in the fragment's topAdapter.
 */
package editor.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.LayoutsFragment;
import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatTextView title;

    public final ColorPaletteAdapter adapter;

    public TitleViewHolder(ColorPaletteAdapter colorPaletteAdapter, View itemView) {
        super(itemView);
        this.adapter = colorPaletteAdapter;
        View findViewById = itemView.findViewById(R.id.editor_adapter_layout_title);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.\u2026tor_adapter_layout_title)");
        this.title = (AppCompatTextView) findViewById;
        // Only the title view takes clicks, so taps on the rest of the row are not handled.
        findViewById.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        Intrinsics.checkNotNullExpressionValue(layoutParams, "itemView.layoutParams");
        layoutParams.width = colorPaletteAdapter.itemWidth;
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int absoluteAdapterPosition = getAbsoluteAdapterPosition();
        ColorPaletteAdapter adapter = this.adapter;
        // Taps are ignored when the row is unbound, when it is already the adapter's selected
        // item, or when the adapter is disabled.
        if (absoluteAdapterPosition == -1 || absoluteAdapterPosition == adapter.selected || !adapter.enabled) {
            adapter.getClass();
            return;
        }
        Object i = adapter.spare;
        if (i != null) {

            Intrinsics.checkNotNull(i);
            // The spare field must be a LayoutsFragment, or this cast throws ClassCastException.
            LayoutsFragment layoutsFragmentCopy = (LayoutsFragment) i;
            layoutsFragmentCopy.categoryIndex = absoluteAdapterPosition;
            // categoryIndex is written before showCategoryContent(false) is called.
            layoutsFragmentCopy.showCategoryContent(false);
            ColorPaletteAdapter categoryAdapter = layoutsFragmentCopy.topAdapter;
            // The fragment's topAdapter is updated, not this holder's adapter field. If topAdapter
            // is null, the content still switches but no row is redrawn.
            if (categoryAdapter != null) {
                categoryAdapter.lastSelected = categoryAdapter.selected;
                categoryAdapter.selected = absoluteAdapterPosition;
                categoryAdapter.notifyItemChanged(absoluteAdapterPosition);
                categoryAdapter.notifyItemChanged(categoryAdapter.lastSelected);
            }

        }
    }
}
