/*
 * Forwards a long press on a media thumbnail to the holder's listener, passing the holder's
 * current absolute adapter position and the pressed view.
 */
package app.gallery.media;

import android.view.View;

import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks;
import kotlin.jvm.internal.Intrinsics;

public final class MediaLongClickListener implements View.OnLongClickListener {
    public final MediaViewHolder holder;

    public MediaLongClickListener(MediaViewHolder mediaViewHolder) {
        this.holder = mediaViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        MediaViewHolder mediaViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(mediaViewHolder, "this$0");
        // A null view is not forwarded and the press is reported as not consumed; otherwise the
        // listener must be a PickerMediaCallbacks for the cast to succeed.
        if (view == null) {
            return false;
        }
        ((PickerMediaCallbacks) mediaViewHolder.holdListener).onItemLongClick(mediaViewHolder.getAbsoluteAdapterPosition(), view);
        // Returns true, so the long press is reported as consumed.
        return true;
    }
}
