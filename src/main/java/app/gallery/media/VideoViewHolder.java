/*
 * Video cell holder that builds on MediaViewHolder and adds a duration label. Two constructors set
 * up two modes: mode 0 loads a video badge into its own icon view, and mode 1 keeps a selection
 * listener and swaps the zoom icon drawable. After the base binding, both modes write the
 * formatted duration when the item is a VideoItem and the listener does not report a small grid.
 * Mode 1 also reworks the selection overlay into a numbered badge.
 */
package app.gallery.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.gallery.listener.SelectionListener;
import app.gallery.listener.HolderListener;
import com.fenvaro.photos.util.DurationFormatter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R;

/**
 * The constructor used fixes mode. payload holds the video icon ImageView in mode 0 and the
 * SelectionListener in mode 1, so every cast of payload must match the mode.
 */
public class VideoViewHolder extends MediaViewHolder {
    // 0: plain video holder with a video icon, 1: holder numbering the selected items
    public final int mode;
    /**
     * Same listener object as the parent's holdListener, kept for the casts in this class.
     */
    public final HolderListener holdListener2;
    public final TextView durationView;
    public final Object payload;

    public VideoViewHolder(View view, HolderListener mediaHoldListener) {
        super(view, mediaHoldListener);
        this.mode = 0;
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.holdListener2 = mediaHoldListener;
        View findViewById = view.findViewById(R.id.cgallery_video_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.durationView = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.cgallery_video_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        // The video badge is loaded once, through the listener's request builder, into the icon
        // view held in payload.
        this.payload = (ImageView) findViewById2;
        ((PickerMediaCallbacks) mediaHoldListener).getRequestBuilder().load(R.drawable.gallery_ic_video_icon).into((ImageView) this.payload);
    }

    /**
     * This mode looks up no video icon view. Payload holds the given listener, which bindSelection
     * checks for null before use.
     */
    public VideoViewHolder(View view, HolderListener mediaHoldListener, SelectionListener bgPropViewHolder) {
        super(view, mediaHoldListener);
        this.mode = 1;
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
        this.holdListener2 = mediaHoldListener;
        this.payload = bgPropViewHolder;
        View findViewById = view.findViewById(R.id.cgallery_video_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.durationView = (TextView) findViewById;
        // A Glide request manager for the view's context loads the selection zoom drawable into
        // the icon the parent already set, replacing it for this mode.
        RequestManager requestManager = Glide.with(view.getContext());
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(...)");
        requestManager.load(R.drawable.ic_select_zoom).into(this.zoomIcon);
    }

    @Override
    public void bindSelection(MediaItem mediaItem) {
        switch (this.mode) {
            case 1: {
                // The base pass runs first, then the checkbox is hidden for this mode and the
                // overlay is redone from the listener's selectable and selected answers.
                super.bindSelection(mediaItem);
                View imageView = this.selectCheckbox;
                imageView.setVisibility(View.GONE);
                PickerMediaCallbacks pickerMediaCallbacks = (PickerMediaCallbacks) this.holdListener2;
                boolean selectable = pickerMediaCallbacks.isSelectable(getAbsoluteAdapterPosition());
                boolean selected = pickerMediaCallbacks.isSelected(getAbsoluteAdapterPosition());
                View selectOverlay = this.selectOverlay;
                // An item that is neither selectable nor selected has its overlay shown over it.
                if (!selectable && !selected) {
                    if (imageView.getVisibility() == View.VISIBLE) {
                        imageView.setVisibility(View.GONE);
                    }
                    if (selectOverlay.getVisibility() != View.VISIBLE) {
                        selectOverlay.setVisibility(View.VISIBLE);
                    }
                } else if (selectOverlay instanceof TextView && selected) {
                    SelectionListener event = (SelectionListener) this.payload;
                    if (event != null && !((PickerMediaCallbacks) event).isSingleChoice()) {
                        int index = pickerMediaCallbacks.indexOfItem(mediaItem);
                        ((TextView) selectOverlay).setText(index == -1 ? "" : String.valueOf(index + 1));
                        selectOverlay.setVisibility(View.VISIBLE);
                    } else {
                        selectOverlay.setVisibility(View.GONE);
                    }
                }
                break;
            }
            default:
                super.bindSelection(mediaItem);
                break;
        }
    }

    @Override
    public final void bindMedia(MediaItem mediaItem) {
        // Both modes bind the same way: base binding first, then the duration text.
        switch (this.mode) {
            case 0:
                super.bindMedia(mediaItem);
                // The duration label is written only for VideoItem instances outside the small
                // grid.
                if ((mediaItem instanceof VideoItem) && !((PickerMediaCallbacks) this.holdListener2).isSmallGrid()) {
                    DurationFormatter formatter = DurationFormatter.INSTANCE;
                    this.durationView.setText(DurationFormatter.formatDuration(((VideoItem) mediaItem).duration));
                }
                break;
            default:
                super.bindMedia(mediaItem);
                if ((mediaItem instanceof VideoItem) && !((PickerMediaCallbacks) this.holdListener2).isSmallGrid()) {
                    DurationFormatter formatter2 = DurationFormatter.INSTANCE;
                    this.durationView.setText(DurationFormatter.formatDuration(((VideoItem) mediaItem).duration));
                }
                break;
        }
    }
}
