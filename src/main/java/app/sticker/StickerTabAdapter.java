/*
 * One RecyclerView adapter with two modes fixed by the constructor: mode 0 lists sticker group
 * tabs for StickerFragment, and mode 1 is a number keypad. The untyped host, data and glide fields
 * mean different things in each mode, and each branch casts them. In mode 0, host is the fragment,
 * data the list of TrashEntry groups and glide a prepared RequestBuilder; in mode 1, host is the
 * key array and data an optional StickerStyle. setSelectedPosition moves the highlight by
 * refreshing the old and new rows, which onBindViewHolder colours from the selection and the
 * fragment's shopStyle.
 */
package app.sticker;

import android.util.TypedValue;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;

import java.util.List;

import app.download.model.TrashEntry;
import app.serial.ContextUtils;
import compat.ResourceColors;
import numpad.DeleteViewHolder;
import numpad.NumberViewHolder;
import numpad.StickerStyle;

import sweet.selfie.beauty.camera.ar.R;

public final class StickerTabAdapter extends RecyclerView.Adapter {
    // 0: sticker group tabs, 1: number keypad
    public final int viewType;
    public final Context context;
    /**
     * Set only by the tab constructor; keypad mode inflates from the parent's context instead.
     */
    public Object inflater;
    /**
     * The StickerFragment in mode 0, the int array of key values in mode 1.
     */
    public Object host;
    /**
     * The group list in mode 0; in mode 1 a StickerStyle, which is null right after the keypad
     * constructor.
     */
    public Object data;
    /**
     * Tab mode starts at 1; keypad mode leaves it at 0, which keeps the delete key hidden.
     */
    public int selectedPosition;
    /**
     * Holds the RequestBuilder made once in the tab constructor and reused for every row.
     */
    public Object glide;

    public StickerTabAdapter(StickerFragment fragment, Context context, RequestManager glide, List list) {
        super();
        this.viewType = 0;
        this.host = fragment;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = list;
        // Every tab image gets the same placeholder and has its decoded resource cached on disk.
        this.glide = glide.asDrawable().placeholder(R.mipmap.icon_photo6).diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Row 0 is the photo button, so the first group tab starts selected, matching
        // selectGroup's fallback index 1.
        this.selectedPosition = 1;
    }

    public StickerTabAdapter(Context context) {
        super();
        this.viewType = 1;
        this.context = context;
        // The keypad values become the eleven entries [1, 2, ..., 9, -1, 0].
        this.host = addSpacer(new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0});
    }

    // Copies the numbers, placing -1 before the tenth one.
    public static int[] addSpacer(int[] numbers) {
        // Example: the ten inputs 1 to 9 and 0 give eleven outputs 1 to 9, -1, 0, with the -1 at
        // index 9 and the last input moved to index 10.
        int[] result = new int[numbers.length + 1];
        for (int i = 0; i < numbers.length; i++) {
            if (i < 9) {
                result[i] = numbers[i];
            } else {
                result[i] = -1;
                result[i + 1] = numbers[i];
            }
        }
        return result;
    }

    public final void setSelectedPosition(int position) {
        // Returns early only when the position is unchanged and at or past the last row; otherwise
        // both rows are refreshed even if they are the same row. Example: with 5 items, selected
        // 2, setting 2 refreshes row 2 twice; selected 4, setting 4 does nothing.
        if (this.selectedPosition == position && position >= this.getItemCount() - 1) return;
        int old = this.selectedPosition;
        this.selectedPosition = position;
        // The old row is refreshed first, then the new one, so both redraw with the updated
        // selectedPosition.
        this.notifyItemChanged(old);
        this.notifyItemChanged(this.selectedPosition);
    }

    @Override
    public final int getItemCount() {
        // The keypad always has 12 rows: rows 0 to 10 read the 11-entry key array, and row 11 is
        // the delete key.
        switch (this.viewType) {
            default:
                return 12;
            case 0:
                List list = (List)this.data;
                return list == null ? 0 : list.size();
        }
    }

    @Override
    public final int getItemViewType(int viewType) {
        switch (this.viewType) {
            default:
                return super.getItemViewType(viewType);
            case 1:
                // Only the last row, index 11, is the delete type 1; every other keypad row is
                // type 0. Tab mode uses the default type for all rows.
                int n = (viewType == this.getItemCount() - 1) ? 1 : 0;
                return n;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                // Tab rows are inflated with the stored inflater and held by StickerTabViewHolder.
                View child = ((LayoutInflater) this.inflater).inflate(R.layout.sticker_tab_item, parent, false);
                return new StickerTabViewHolder(this, child);
            default:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // Keypad view type 0 makes a number key; any other type makes the delete key.
                if (viewType == 0) {
                    View parentN = inflater.inflate(R.layout.layout_number_item, parent, false);
                    return new NumberViewHolder(this, parentN);
                } else {
                    View parentD = inflater.inflate(R.layout.layout_delete_item, parent, false);
                    return new DeleteViewHolder(this, parentD);
                }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            default:
                if (viewHolder.getItemViewType() == 0) {
                    NumberViewHolder numberViewHolder = (NumberViewHolder) viewHolder;
                    Button button = numberViewHolder.button;
                    // Row 9 holds the -1 spacer from addSpacer, so its button is hidden; row 10
                    // shows 0.
                    if (position == 9) {
                        button.setVisibility(View.GONE);
                    } else {
                        button.setText(String.valueOf(((int[]) this.host)[position]));
                        button.setVisibility(View.VISIBLE);
                        // The tag carries the int value, not the text.
                        button.setTag(((int[]) this.host)[position]);
                    }
                    StickerStyle stickerStyle = (StickerStyle) this.data;
                    // With no style, the button keeps the colours, background and size from its
                    // layout.
                    if (stickerStyle != null) {
                        button.setTextColor(stickerStyle.textColor);
                        Drawable drawable = ((StickerStyle) this.data).background;
                        if (drawable != null) button.setBackground(drawable);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ((StickerStyle) this.data).textSize);
                        // itemSize gives a square button, in pixels.
                        button.setLayoutParams(new LinearLayout.LayoutParams(((StickerStyle) this.data).itemSize, ((StickerStyle) this.data).itemSize));
                    }
                } else if (viewHolder.getItemViewType() == 1) {
                    DeleteViewHolder deleteViewHolder = (DeleteViewHolder) viewHolder;
                    View container = deleteViewHolder.container;
                    ImageView icon = deleteViewHolder.icon;
                    // Without a style the key stays hidden. The key
                    // also stays hidden while selectedPosition is 0 or less, and keypad mode
                    // starts at 0.
                    if (this.data != null && ((StickerStyle) this.data).showDelete && this.selectedPosition > 0) {
                        container.setVisibility(View.VISIBLE);
                        icon.setVisibility(View.VISIBLE);
                        Drawable drawable = ((StickerStyle) this.data).icon;
                        if (drawable != null) icon.setImageDrawable(drawable);
                        // SRC_ATOP tints the icon with the text colour while keeping its shape.
                        icon.setColorFilter(((StickerStyle) this.data).textColor, PorterDuff.Mode.SRC_ATOP);
                        icon.setLayoutParams(new LinearLayout.LayoutParams(((StickerStyle) this.data).iconSize, ((StickerStyle) this.data).iconSize));
                    } else {
                        container.setVisibility(View.GONE);
                        icon.setVisibility(View.GONE);
                    }
                }
                return;
            case 0:
                StickerTabViewHolder stickerTabViewHolder = (StickerTabViewHolder) viewHolder;
                StickerTabAdapter adapter = stickerTabViewHolder.adapter;
                // -1 is RecyclerView.NO_POSITION; without data nothing is bound.
                if (position != -1 && adapter.data != null) {
                    View photoButton = stickerTabViewHolder.photoButton;
                    // Row 0 shows the photo button and loads no icon; other rows hide it and load
                    // their group's image.
                    if (position == 0) {
                        photoButton.setVisibility(View.VISIBLE);
                    } else {
                        photoButton.setVisibility(View.GONE);
                        // This is the group at the same index as the row, so the list's entry at
                        // index 0 is never shown as a tab.
                        TrashEntry group = (TrashEntry) ((List) adapter.data).get(position);
                        if (group != null) {
                            AppCompatImageView imageView = stickerTabViewHolder.iconView;
                            // Source 1 prefers the local cover path and falls back to the base
                            // path plus the thumb path. Source 0 loads the thumb path as it is.
                            if (group.type == 1) {
                                String cover = group.localPath;
                                if (TextUtils.isEmpty(cover)) {
                                    RequestBuilder glide = ((RequestBuilder) adapter.glide).load(ContextUtils.getBasePath() + group.thumbPath);
                                    glide.into(imageView);
                                } else {
                                    RequestBuilder glide = ((RequestBuilder) adapter.glide).load(cover);
                                    glide.into(imageView);
                                }
                            }
                            else if (group.type == 0) {
                                RequestBuilder glide = ((RequestBuilder) adapter.glide).load(group.thumbPath);
                                glide.into(imageView);
                            }
                        }
                    }
                    // Both the photo button and the row background are coloured on every row,
                    // selected or not, from the host fragment's shopStyle.
                    CharSequence shopStyle = ((StickerFragment) adapter.host).shopStyle;
                    Context context = adapter.context;
                    View itemLayout = stickerTabViewHolder.itemLayout;

                    // The "default" style uses the tab select and no-select colours and returns
                    // before the other palette is applied.
                    if ("default".equals(shopStyle)) {
                        if (adapter.selectedPosition == position) {
                            photoButton.setBackgroundColor(((StickerFragment) adapter.host).getResources().getColor(R.color.sticker_color_tab_select_bg));
                            itemLayout.setBackgroundColor(ResourceColors.getColor(context, R.color.sticker_color_tab_select_bg));
                        } else {
                            photoButton.setBackgroundColor(((StickerFragment) adapter.host).getResources().getColor(R.color.sticker_color_tab_no_select_bg));
                            itemLayout.setBackgroundColor(ResourceColors.getColor(context, R.color.sticker_color_tab_no_select_bg));
                        }
                        return;
                    }

                    // Any other style uses the white background for the selected row and the top
                    // page default colour for the rest.
                    if (adapter.selectedPosition == position) {
                        photoButton.setBackgroundColor(((StickerFragment) adapter.host).getResources().getColor(R.color.sticker_default_white_bg));
                        itemLayout.setBackgroundColor(ResourceColors.getColor(context, R.color.sticker_default_white_bg));
                    } else {
                        photoButton.setBackgroundColor(((StickerFragment) adapter.host).getResources().getColor(R.color.sticker_top_page_white_default_color));
                        itemLayout.setBackgroundColor(ResourceColors.getColor(context, R.color.sticker_top_page_white_default_color));
                    }
                } else {
                    stickerTabViewHolder.getClass();
                }
        }
    }
}
