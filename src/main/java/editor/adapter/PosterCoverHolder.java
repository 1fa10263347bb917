/*
 * Row holder for poster covers: it gives the icon a rounded outline through ShapeOutlineProvider,
 * and on a tap it moves the adapter's selection and reports the chosen item to the listener.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.PosterCoverFragment;

import v5.ItemInfo;
import sweet.selfie.beauty.camera.ar.R;

public final class PosterCoverHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    public final PosterCoverAdapter adapter;
    public final AppCompatImageView iconView;
    public final AppCompatImageView borderView;

    public PosterCoverHolder(PosterCoverAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        iconView = itemView.findViewById(R.id.iv_poster_cover_icon);
        borderView = itemView.findViewById(R.id.editor_poster_cover_border);
        itemView.setOnClickListener(this);

        /*给图片加上倒角*/
        iconView.setOutlineProvider(new ShapeOutlineProvider(adapter, this, 3));
    }

    @Override
    public void onClick(View view) {
        int position = getAbsoluteAdapterPosition();

        if (position == -1) return;
        if (!adapter.selectable) return;

        // previousPosition is overwritten before the same-row check, so tapping the selected row
        // still sets it to the current index.
        adapter.previousPosition = adapter.selectedPosition;
        if (adapter.previousPosition == position) return;

        adapter.selectedPosition = position;
        // Both rows are rebound: the new one gains its border and the old one loses it.
        adapter.notifyItemChanged(position, R.id.editor_splicing_cover_border);
        // A negative previous index is skipped so no invalid position is notified.
        if (adapter.previousPosition >= 0) {
            adapter.notifyItemChanged(adapter.previousPosition, R.id.editor_splicing_cover_border);
        }

        if (adapter.listener != null) {
            ItemInfo itemInfo = adapter.items.get(position);
            ((PosterCoverFragment) adapter.listener).onPosterSelected(position, itemInfo);
        }
    }

}
