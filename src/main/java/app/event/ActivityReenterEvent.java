/*
 * Immutable event pairing a media item, stored as Object, with the name of the fragment it came
 * from; equality, hashing and the text form all use both fields.
 */
package app.event;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityReenterEvent {
    public final Object data;
    public final String fromFragment;

    public ActivityReenterEvent(MediaItem mediaItem, String fromFragment) {
        this.data = mediaItem;
        this.fromFragment = fromFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityReenterEvent)) {
            return false;
        }
        ActivityReenterEvent activityReenterEvent = (ActivityReenterEvent) obj;
        // Both fields are compared with Intrinsics.areEqual, and the events are equal only when
        // data and fromFragment both match.
        if (!Intrinsics.areEqual(this.data, activityReenterEvent.data) || !Intrinsics.areEqual(this.fromFragment, activityReenterEvent.fromFragment)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.data;
        int fragmentHash = 0;
        // hash = 31 * hash(data) + hash(fromFragment), with a null field counting as 0, so an
        // event with both fields null hashes to 0.
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        String str = this.fromFragment;
        if (str != null) {
            fragmentHash = str.hashCode();
        }
        return hashCode + fragmentHash;
    }

    @Override
    public final String toString() {
        return "ActivityReenterEvent(data=" + this.data + ", fromFragment=" + this.fromFragment + ")";
    }
}
