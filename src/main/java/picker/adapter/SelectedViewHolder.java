/*
 * Finds the slot's six views once at construction so each bind only updates them. It attaches two
 * ClickAction listeners that act through the owning SelectedMediaAdapter. The delete icon uses
 * action 0 and the time text uses action 1.
 */
package picker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R.ViewIds;

/**
 * View holder for one selected slot: thumbnail, time label, index and delete icon.
 */
public final class SelectedViewHolder extends RecyclerView.ViewHolder {

    public final View backgroundView;
    public final TextView indexText;
    public final ImageView deleteIcon;
    /**
     * Adapter that created this holder; both onBindViewHolder and the click listeners read slot
     * data through it.
     */
    public final SelectedMediaAdapter owner;
    public final ImageView thumbView;
    public final View timeBackground;
    public final TextView timeText;

    public SelectedViewHolder(SelectedMediaAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        this.backgroundView = itemView.findViewById(ViewIds.background);
        this.timeText = (TextView) itemView.findViewById(ViewIds.selected_time_text);
        this.thumbView = (ImageView) itemView.findViewById(ViewIds.cgallery_multi_picker_thumb);
        this.deleteIcon = (ImageView) itemView.findViewById(ViewIds.delete_icon);
        this.indexText = (TextView) itemView.findViewById(ViewIds.selected_index);
        this.timeBackground = itemView.findViewById(ViewIds.select_video_time_bg);
        // A tap on the delete icon clears the slot's media; a tap on the time text only moves the
        // highlight.
        deleteIcon.setOnClickListener(new ClickAction(owner, this, 0));
        timeText.setOnClickListener(new ClickAction(owner, this, 1));
    }
}
