/*
 * Holds a selected position, a minimum video duration and its text form, compared by value on
 * those three fields. The mutable mediaItem field is left out of equals, hashCode and toString, so
 * two items that differ only in it are equal.
 */
package app.selection;

import androidx.activity.h_2;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedItem {
    public final int position;
    public final long minVideoDuration;
    public final String videoTimeStr;
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public MediaItem mediaItem;

    public SelectedItem(int position, String videoTimeStr, long minVideoDuration) {
        this.position = position;
        this.minVideoDuration = minVideoDuration;
        this.videoTimeStr = videoTimeStr;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedItem)) {
            return false;
        }
        SelectedItem other = (SelectedItem) obj;
        if (this.position != other.position) {
            return false;
        }
        if (this.minVideoDuration != other.minVideoDuration) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoTimeStr, other.videoTimeStr)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in position, then minVideoDuration through h_2.c, then videoTimeStr, the same
        // fields equals compares.
        int result = Integer.hashCode(position) * 31;
        result = h_2.c(minVideoDuration, result, 31);
        // videoTimeStr must be non-null here, although equals accepts null through areEqual.
        result = result + videoTimeStr.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SelectedItem(position=");
        sb.append(this.position);
        sb.append(", minVideoDuration=");
        sb.append(this.minVideoDuration);
        sb.append(", videoTimeStr=");
        return wk_2.n(sb, this.videoTimeStr, ")");
    }
}
