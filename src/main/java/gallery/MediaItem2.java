/*
 * Base for gallery list entries that carry media dates and name strings. Entries sort by dateTaken
 * through a Date that is built once and cached.
 */
package gallery;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import java.sql.Date;

public abstract class MediaItem2 implements Comparable {
    public Date date;
    public long dateAdded;
    public long dateModified;
    public long dateTaken;
    public String bucketName;
    public String mimeType;
    public String path;
    public String title;

    /**
     * The date check runs first, but super is Object.equals, so the result is true only for the
     * same instance. This matches the identity-based hashCode.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaItem2)) {
            return false;
        }
        MediaItem2 other = (MediaItem2) obj;
        if (this.dateTaken != other.dateTaken || this.dateAdded != other.dateAdded || this.dateModified != other.dateModified) {
            return false;
        }
        return super.equals(obj);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return super.hashCode();
    }

    @Override // java.lang.Comparable
    public int compareTo(Object obj) {
        return compareByDate((MediaItem2) obj);
    }

    /**
     * Built from dateTaken on the first call and then kept. Changing dateTaken later updates
     * neither the cached Date nor the ordering.
     */
    public final Date getDate() {
        if (this.date == null) {
            this.date = new Date(this.dateTaken);
        }
        return this.date;
    }

    /**
     * Orders ascending by dateTaken in milliseconds; an item at 1000 sorts before one at 2000.
     */
    public int compareByDate(MediaItem2 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        Date thisDate = getDate();
        if (thisDate != null) {
            return thisDate.compareTo(other.getDate());
        }
        return -1;
    }

    public final boolean hasSameNames(MediaItem2 other) {
        Intrinsics.checkNotNullParameter(other, "other");
        if (TextUtils.equals(other.title, this.title) && TextUtils.equals(other.bucketName, this.bucketName) && TextUtils.equals(other.mimeType, this.mimeType) && TextUtils.equals(other.path, this.path)) {
            return true;
        }
        return false;
    }

    /**
     * Index 0 gives path, 1 gives mimeType, and any other value gives title.
     */
    public final String getStringByIndex(int i) {
        return i != 0 ? i != 1 ? this.title : this.mimeType : this.path;
    }
}
