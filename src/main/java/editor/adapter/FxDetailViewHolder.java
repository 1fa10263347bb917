/*
 * Row holder for an EditorSettingFxAdapter. A tap on a bound row other than row 0 records the old
 * selection and, if the row changed, makes it the new selection. The list is then redrawn and the
 * OnItemSelectedListener kept in the adapter's extra field is told the position and its
 * FilterItem.
 */
package editor.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import model.FilterItem;
import sweet.selfie.beauty.camera.ar.R;

public final class FxDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView icon;
    public final AppCompatImageView progressIcon;
    public final TextView nameText;
    public final View background;
    public final EditorSettingFxAdapter adapter;

    public FxDetailViewHolder(EditorSettingFxAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.icon = (AppCompatImageView) itemView.findViewById(R.id.iv_fx_detail_icon);
        this.nameText = (TextView) itemView.findViewById(R.id.tv_fx_detail_name);
        this.progressIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_fx_detail_progress);
        this.background = itemView.findViewById(R.id.fx_detail_bg);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getAbsoluteAdapterPosition();
        // Row 0 never becomes selected through a tap, and a holder with no current position is
        // ignored.
        if (position == -1 || position == 0) {
            return;
        }
        EditorSettingFxAdapter fxAdapter = this.adapter;
        int i = fxAdapter.selectedPosition;
        // previous is updated even on a repeat tap; for example, tapping the selected row 2 sets
        // previous to 2 and does nothing else.
        fxAdapter.previous = i;
        if (i != position) {
            fxAdapter.selectedPosition = position;
            // The whole list is redrawn so both the old and the new selected rows change their
            // look.
            fxAdapter.notifyDataSetChanged();
            // The listener lives in the adapter's extra field and may be null, in which case the
            // selection still changes silently.
            OnItemSelectedListener onItemSelectedListener = (OnItemSelectedListener) fxAdapter.extra;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position, (FilterItem) fxAdapter.items.get(position));
            }
        }
    }
}
