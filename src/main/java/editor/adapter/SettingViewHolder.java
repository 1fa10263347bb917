/*
 * Binds one named option in an EditorSettingFxAdapter list. The name's width comes from the
 * adapter's itemWidth. For a theme other than "default", the row background uses the adapter's
 * whiteColor and the text uses its textColor. A tap moves the single selection, redraws the old
 * and new rows, and passes the new position to the ItemSelectListener kept in the adapter's extra
 * field.
 */
package editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R;

public final class SettingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatTextView nameText;

    public final EditorSettingFxAdapter adapter;

    public SettingViewHolder(EditorSettingFxAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        nameText = view.findViewById(R.id.editor_adapter_setting_name);
        RelativeLayout layout = view.findViewById(R.id.rl_adapter_setting);
        view.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = nameText.getLayoutParams();
        layoutParams.width = adapter.itemWidth;
        nameText.setLayoutParams(layoutParams);
        if (!"default".equals((String) adapter.theme)) {
            layout.setBackgroundColor(adapter.whiteColor);
            nameText.setTextColor(adapter.textColor);
        }
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition returns -1 while the holder is unbound. This holder does not check an
        // enabled flag, so every tap on a bound row is handled.
        int absoluteAdapterPosition = getAdapterPosition();
        if (absoluteAdapterPosition != -1) {
            EditorSettingFxAdapter adapter = this.adapter;
            // previous takes the old selection before the comparison, so tapping the selected row
            // leaves all state as it was.
            adapter.previous = adapter.selectedPosition;
            if (adapter.previous != absoluteAdapterPosition) {
                adapter.selectedPosition = absoluteAdapterPosition;
                adapter.notifyItemChanged(absoluteAdapterPosition);
                adapter.notifyItemChanged(adapter.previous);
                // The extra field must be an ItemSelectListener or null, otherwise the cast throws
                // ClassCastException.
                ItemSelectListener itemSelectListener = (ItemSelectListener) adapter.extra;
                if (itemSelectListener != null) {
                    itemSelectListener.onItemSelected(absoluteAdapterPosition);
                }
            }
        }
    }
}
