/*
 * Value type for a group of media to clean: counts, a byte total, a media list, and a size string
 * with its unit. equals, hashCode and toString all cover the same seven fields. The only
 * constructor fixes every field except the list's contents, so two instances can differ only by
 * what their lists hold.
 */
package gallery;

import androidx.activity.h_2;

import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CleanItem {
    public final String fileSizeStr;
    public final int imageSize;
    public final int itemId;
    /**
     * The reference is final but the list is mutable, so adding media changes equals and hashCode.
     * Do not change the list while the item sits in a hash-based collection.
     */
    public final ArrayList mediaList;
    public final long totalFileSize;
    public final String unit;
    public final int videoSize;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CleanItem)) {
            return false;
        }
        CleanItem cleanItem = (CleanItem) obj;
        if (this.itemId != cleanItem.itemId || this.imageSize != cleanItem.imageSize || this.videoSize != cleanItem.videoSize || this.totalFileSize != cleanItem.totalFileSize || !Intrinsics.areEqual(this.mediaList, cleanItem.mediaList) || !Intrinsics.areEqual(this.fileSizeStr, cleanItem.fileSizeStr) || !Intrinsics.areEqual(this.unit, cleanItem.unit)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.unit.hashCode() + h_2.d(this.fileSizeStr, (this.mediaList.hashCode() + h_2.c(this.totalFileSize, wk_2.b(this.videoSize, wk_2.b(this.imageSize, Integer.hashCode(this.itemId) * 31, 31), 31), 31)) * 31, 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // toString labels itemId as mId.
        StringBuilder builder = new StringBuilder("CleanItem(mId=");
        builder.append(this.itemId);
        builder.append(", imageSize=");
        builder.append(this.imageSize);
        builder.append(", videoSize=");
        builder.append(this.videoSize);
        builder.append(", totalFileSize=");
        builder.append(this.totalFileSize);
        builder.append(", mediaList=");
        builder.append(this.mediaList);
        builder.append(", fileSizeStr=");
        builder.append(this.fileSizeStr);
        builder.append(", unit=");
        return wk_2.n(builder, this.unit, ")");
    }

    /**
     * Starts with itemId 1, zero counts, zero total size, an empty list and unit MB.
     */
    public CleanItem() {
        ArrayList list = new ArrayList<>();
        this.itemId = 1;
        this.imageSize = 0;
        this.videoSize = 0;
        this.totalFileSize = 0;
        this.mediaList = list;
        this.fileSizeStr = "";
        this.unit = "MB";
    }
}
