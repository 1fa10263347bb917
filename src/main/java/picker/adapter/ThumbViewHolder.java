/*
 * Holds the thumbnail and duration views of one picker item. A click is forwarded to the host
 * adapter's callback together with the holder's current absolute adapter position. The callback
 * must be an ItemClickListener, because onClick casts it without a check.
 */
package picker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import listener.ItemClickListener;

import com.fenvaro.lib.photos.editor.view.EditorListAdapter2;
import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R.ViewIds;

/**
 * View holder for one picker thumbnail with its duration label.
 */
public final class ThumbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView durationView;

    public final ImageView thumbView;

    /**
     * Adapter whose callback field receives the clicks.
     */
    public final EditorListAdapter2 host;

    public ThumbViewHolder(EditorListAdapter2 host, View itemView) {
        super(itemView);
        this.host = host;
        View viewById = itemView.findViewById(ViewIds.cgallery_multi_picker_thumb);
        // Throws at construction if the inflated layout lacks the thumbnail view.
        Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
        this.thumbView = (ImageView) viewById;
        View viewById2 = itemView.findViewById(ViewIds.cgallery_multi_picker_duration);
        // Throws at construction if the inflated layout lacks the duration view.
        Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
        this.durationView = (TextView) viewById2;
    }

    @Override
    public final void onClick(View v) {
        if (v != null) {
            // The position is read at click time, so it follows moves since binding. It is
            // NO_POSITION (-1) if the holder is no longer bound.
            int absoluteAdapterPosition = getAbsoluteAdapterPosition();
            ((ItemClickListener) host.callback).onItemClick(absoluteAdapterPosition, v);
        }
    }
}
