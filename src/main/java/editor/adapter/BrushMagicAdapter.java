/*
 * Shows a list of ItemInfo brush items as tappable cells, one MagicViewHolder per item. Each cell
 * gets the item's icon, a background and an optional badge. The selected index and the theme pick
 * the background, and the item's type picks the badge. Under a non-default theme, the first three
 * cells are tinted with tintColor. The constructor reads the display metrics once and keeps a
 * fifth of the screen width in itemWidth. Each holder is built with a reference to this adapter so
 * it can read these public fields.
 */
package editor.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.item.ItemInfo;
import app.editor.ui.EditorMode;

import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class BrushMagicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list whose elements are cast to ItemInfo at bind time; a null list gives zero rows
     * instead of failing.
     */
    public final List items;
    public MagicListener listener;
    public final LayoutInflater inflater;
    public final int itemWidth;
    public int lastSelected;
    /**
     * Index of the highlighted cell; it starts at 0, so the first item is highlighted until
     * changed.
     */
    public int selected;
    /**
     * Applied only under a non-default theme and only to positions 0, 1 and 2.
     */
    public int tintColor;
    public EditorMode theme;
    public boolean visible;

    public BrushMagicAdapter(Context context, List list) {
        selected = 0;
        visible = true;
        theme = EditorMode.DEFAULT;
        inflater = LayoutInflater.from(context);

        WindowManager wm = (WindowManager) context.getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Integer division, so a 1080-pixel-wide display gives 216 and a 1081-pixel one also gives
        // 216.
        itemWidth = dm.widthPixels / 5;
        items = list;
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.editor_adapter_brush_magic_item, parent, false);
        return new MagicViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MagicViewHolder holder = (MagicViewHolder) viewHolder;
        // Skips binding when the position is -1 (RecyclerView.NO_POSITION).
        if (position != -1) {
            ImageView magicImage = holder.magicImage;
            magicImage.setImageResource(((ItemInfo) items.get(position)).iconRes);
            // The selected cell always gets the select shape, whatever the theme; only unselected
            // cells choose between the white and default shapes.
            if (position == selected) {
                magicImage.setBackgroundResource(R.drawable.editor_brush_select_shape);
            } else if (theme != EditorMode.DEFAULT) {
                magicImage.setBackgroundResource(R.drawable.editor_brush_defalut_white_shape);
            } else {
                magicImage.setBackgroundResource(R.drawable.editor_brush_defalut_shape);
            }
            int badgeType = ((ItemInfo) items.get(position)).type;
            // Type 0 hides the badge, 1 shows the text badge and 2 the color badge; any other type
            // leaves the badge view as its last binding set it.
            if (badgeType == 0) {
                holder.magicColor.setVisibility(View.GONE);
            } else if (badgeType == 1) {
                holder.magicColor.setVisibility(View.VISIBLE);
                holder.magicColor.setImageResource(R.mipmap.ic_magic_text);
            } else if (badgeType == 2) {
                holder.magicColor.setVisibility(View.VISIBLE);
                holder.magicColor.setImageResource(R.mipmap.ic_magic_color);
            }
            // Under the default theme the color filter is not touched. Otherwise, for example,
            // position 2 is tinted and position 3 has its filter cleared.
            if (theme != EditorMode.DEFAULT) {
                if (position < 3) {
                    magicImage.setColorFilter(tintColor);
                } else {
                    magicImage.clearColorFilter();
                }
            }
        }
    }
}
