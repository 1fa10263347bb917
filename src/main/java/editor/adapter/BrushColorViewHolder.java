/*
 * Binds one color swatch in a palette list and turns a tap into a single-selection change plus
 * color callbacks. The constructor finds three text views and clips each one to a
 * RoundOutlineProvider outline. A tap updates the adapter's selected and lastSelected fields and
 * redraws the new and old rows. It then parses the chosen color string and passes it to the
 * ColorPickListener stored in the adapter's spare field.
 */
package editor.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import editor.adapter.outline.RoundOutlineProvider;
import sweet.selfie.beauty.camera.ar.R;

public final class BrushColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatTextView colorSelectorText;

    public final AppCompatTextView colorSelect;

    public final AppCompatTextView colorText;

    public final ColorPaletteAdapter adapter;

    public BrushColorViewHolder(ColorPaletteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        colorText = view.findViewById(R.id.editor_adapter_brush_color_text);
        colorSelectorText = view.findViewById(R.id.editor_adapter_brush_color_selector_text);
        colorSelect = view.findViewById(R.id.editor_adapter_brush_color_select);
        view.setOnClickListener(this);

        colorText.setOutlineProvider(new RoundOutlineProvider());
        colorText.setClipToOutline(true);

        colorSelectorText.setOutlineProvider(new RoundOutlineProvider());
        colorSelectorText.setClipToOutline(true);

        colorSelect.setOutlineProvider(new RoundOutlineProvider());
        colorSelect.setClipToOutline(true);
    }

    @Override
    public final void onClick(View view) {
        // getAbsoluteAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is not
        // bound to a row, so taps made during removal or rebinding are dropped.
        int absoluteAdapterPosition = getAbsoluteAdapterPosition();
        if (absoluteAdapterPosition != -1) {
            ColorPaletteAdapter adapter = this.adapter;
            if (adapter.enabled) {
                int i = adapter.selected;
                // lastSelected is overwritten before the comparison, so tapping the row that is
                // already selected sets it to that same index and changes nothing else.
                adapter.lastSelected = i;
                if (i != absoluteAdapterPosition) {
                    adapter.selected = absoluteAdapterPosition;
                    adapter.notifyItemChanged(absoluteAdapterPosition);
                    int i2 = adapter.lastSelected;
                    // lastSelected is negative when nothing was selected before, and then there is
                    // no old row to redraw.
                    if (i2 >= 0) {
                        adapter.notifyItemChanged(i2);
                    }

                    // The spare field must hold a ColorPickListener or be null; any other object
                    // makes this cast throw ClassCastException.
                    ColorPickListener pickListener = (ColorPickListener) adapter.spare;
                    if (pickListener != null) {
                        String colorStr = adapter.colors.get(adapter.selected);
                        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and
                        // throws IllegalArgumentException for an unknown string; for example,
                        // "#FF0000" gives 0xFFFF0000.
                        int color = Color.parseColor(colorStr);
                        adapter.itemWidth = color;

                        // onColorChanged is called first and onColorPicked second, with the same
                        // color and position; only onColorPicked also gets the original string.
                        pickListener.onColorChanged(color, absoluteAdapterPosition);
                        ((ColorPickListener) adapter.spare).onColorPicked(color, absoluteAdapterPosition, colorStr);
                    }
                }
            }
        }
    }
}
