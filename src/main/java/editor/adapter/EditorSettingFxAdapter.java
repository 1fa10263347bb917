/*
 * Serves two list styles from one adapter, fixed by type. The first constructor (type 0) shows
 * SettingItem names as text chips, with a darker unselected shape when the theme string is
 * "white". The second (type 1) shows FilterItem effect cells with an icon, a name, a progress
 * indicator and the item's own color. theme holds a String in type 0 and an EditorMode in type 1,
 * and each bind path casts it to match. selectedPosition marks the highlighted row:
 * setSelectedPosition rebinds everything, while updateSelection rebinds only the two rows that
 * change.
 */
package editor.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import model.FilterItem;
import app.editor.item.SettingItem;
import app.editor.ui.EditorMode;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class EditorSettingFxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 0 in type 0, so the first chip is highlighted, and at -1 in type 1, so no effect
     * is highlighted until one is chosen.
     */
    public int selectedPosition;
    public final List items;
    public Object extra;
    public final int type;
    public final Context context;
    public final LayoutInflater inflater;
    public final int itemWidth;
    public int previous;
    public Object theme;
    /**
     * Read only when binding unselected type-1 cells under a non-default theme.
     */
    public int textColor;
    public int whiteColor;

    public EditorSettingFxAdapter(Context context, ArrayList list, String theme) {
        type = 0;
        selectedPosition = 0;
        this.context = context;
        this.theme = theme;
        inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context.getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // A quarter of the screen width with integer division, for example 1080 / 4 = 270.
        itemWidth = dm.widthPixels / 4;
        items = list;
        // Putting the literal first makes a null theme fall through to the default colors instead
        // of throwing.
        if ("white".equals((String) this.theme)) {
            textColor = context.getResources().getColor(R.color.editor_white_mode_color);
            whiteColor = context.getResources().getColor(R.color.editor_white);
        }
    }

    /**
     * The caller's list is copied into a new ArrayList owned by this adapter, so later adds or
     * removals on the caller's list do not change the rows. A null or empty list leaves the
     * adapter empty.
     */
    public EditorSettingFxAdapter(FragmentActivity context, List list) {
        type = 1;
        selectedPosition = -1;
        items = new ArrayList();
        this.theme = EditorMode.DEFAULT;
        textColor = -16777216;
        whiteColor = -1;
        this.context = context;
        inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context.getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Float division then truncation: 1080 / 7.5 = 144.0 gives 144, and 1081 / 7.5 ≈ 144.13
        // also gives 144.
        itemWidth = (int) ((double) (dm.widthPixels / (float) 7.5));
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
        }
    }


    /**
     * Sets previous to the same position as the selection and rebinds every row.
     */
    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        previous = position;
        notifyDataSetChanged();
    }


    /**
     * Does nothing when the position is already selected. Otherwise it saves the old selection and
     * rebinds just the two rows; for example, moving from 2 to 5 sets previous to 2 and rebinds
     * rows 2 and 5.
     */
    public final void updateSelection(int position) {
        int oldPosition = selectedPosition;
        if (position != oldPosition) {
            previous = oldPosition;
            selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public final int getItemCount() {
        switch (type) {
            case 0:
                if (items == null) {
                    return 0;
                }
                return items.size();

            default:
                if (items == null) {
                    return 0;
                }
                return items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.editor_adapter_setting, parent, false);
                return new SettingViewHolder(this, view);

            default:
                view = inflater.inflate(R.layout.editor_adapter_detail_fx, parent, false);
                return new FxDetailViewHolder(this, view);
        }

    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (type) {
            case 0: {
                SettingViewHolder settingHolder = (SettingViewHolder) holder;
                settingHolder.nameText.setText(((SettingItem) items.get(position)).name);
                // The selected chip gets the setting shape regardless of theme; only unselected
                // chips depend on the "white" theme.
                if (position == selectedPosition) {
                    settingHolder.nameText.setBackgroundResource(R.drawable.editor_setting_shape);
                } else if ("white".equals((String) theme)) {
                    settingHolder.nameText.setBackgroundResource(R.drawable.editor_setting_default_dark_shape);
                } else {
                    settingHolder.nameText.setBackgroundResource(R.drawable.editor_setting_default_shape);
                }
                return;
            }

            default: {
                FxDetailViewHolder fxHolder = (FxDetailViewHolder) holder;
                // Skips binding for position -1 (RecyclerView.NO_POSITION).
                if (position != -1) {
                    fxHolder.icon.setImageResource(((FilterItem) items.get(position)).iconRes);
                    fxHolder.nameText
                            .setText(((FilterItem) items.get(position)).name + " ");
                    if (selectedPosition == position) {
                        // Only the selected cell can show the progress icon, and only when its
                        // item asks for it. That item's color fills the background and colors the
                        // name.
                        if (((FilterItem) items.get(position)).showProgress) {
                            fxHolder.progressIcon.setVisibility(View.VISIBLE);
                        } else {
                            fxHolder.progressIcon.setVisibility(View.GONE);
                        }

                        int color = ((FilterItem) items.get(position)).color;
                        fxHolder.background.setBackgroundColor(color);
                        fxHolder.nameText.setTextColor(color);
                    } else {
                        // Unselected cells hide the progress icon and set the background color to
                        // 0. Their name uses textColor under a non-default theme, or the
                        // editor_colorPrimaryText resource otherwise.
                        fxHolder.progressIcon.setVisibility(View.GONE);
                        fxHolder.background.setBackgroundColor(0);
                        if ((EditorMode) theme != EditorMode.DEFAULT) {
                            fxHolder.nameText.setTextColor(textColor);
                        } else {
                            fxHolder.nameText.setTextColor(context.getResources().getColor(R.color.editor_colorPrimaryText));
                        }
                    }

                }
                return;
            }
        }

    }
}
