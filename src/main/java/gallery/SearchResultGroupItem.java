/*
 * Value type for one group of search results: the query text, an optional title, a type, a media
 * list, and mutable total, image and video counts. equals, hashCode and toString all cover the
 * same seven fields. The constructor's mask picks which arguments are replaced by defaults.
 */
package gallery;

import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

import app.pool.PoolStrings;

import java.util.ArrayList;
import java.util.List;

public final class SearchResultGroupItem {
    /**
     * The three counts are mutable and feed equals and hashCode, so changing them alters the hash
     * of an item already stored in a hashed collection.
     */
    public int count;
    public final List mediaList;
    public final String searchText;
    public final String title;
    public final int type;
    public int videoCount;
    public int imageCount;

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultGroupItem)) {
            return false;
        }
        SearchResultGroupItem other = (SearchResultGroupItem) obj;
        // The text fields use null-safe equality, so two null titles count as equal.
        if (!Intrinsics.areEqual(this.searchText, other.searchText) || !Intrinsics.areEqual(this.title, other.title) || this.count != other.count || this.imageCount != other.imageCount || this.videoCount != other.videoCount || !Intrinsics.areEqual(this.mediaList, other.mediaList) || this.type != other.type) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // A null title adds 0 to the hash; searchText is never null because of the constructor
        // check.
        int hashCode = this.searchText.hashCode() * 31;
        String titleText = this.title;
        return Integer.hashCode(this.type) + ((this.mediaList.hashCode() + wk_2.b(this.videoCount, wk_2.b(this.imageCount, wk_2.b(this.count, (hashCode + (titleText == null ? 0 : titleText.hashCode())) * 31, 31), 31), 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        int count = this.count;
        int imageCount = this.imageCount;
        int videoCount = this.videoCount;
        StringBuilder sb = new StringBuilder();
        sb.append("SearchResultGroupItem(searchText=");
        sb.append(this.searchText);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", count=");
        sb.append(count);
        sb.append(", imageCount=");
        sb.append(imageCount);
        sb.append(", videoCount=");
        sb.append(videoCount);
        sb.append(", mediaList=");
        sb.append(this.mediaList);
        sb.append(", type=");
        return PoolStrings.finish(sb, this.type, ")");
    }

    /**
     * defaultsMask bits choose defaults: 1 empties searchText, 2 nulls title, 64 forces type 0; the
     * list starts empty whatever bit 32 says. For example, mask 99 applies all three.
     */
    public SearchResultGroupItem(String searchText, String title, int type, int defaultsMask) {
        searchText = (defaultsMask & 1) != 0 ? "" : searchText;
        title = (defaultsMask & 2) != 0 ? null : title;
        // The list starts empty and the counts at zero, whatever the mask.
        ArrayList list = new ArrayList();
        // The check runs after the mask is applied. A null searchText passes when bit 1 is set and
        // throws when that bit is clear, for example with mask 0.
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        Intrinsics.checkNotNullParameter(list, "mediaList");
        // With bit 64 clear, the given type is kept: type 5 with mask 0 stays 5.
        int resolvedType = (defaultsMask & 64) != 0 ? 0 : type;
        this.searchText = searchText;
        this.title = title;
        this.count = 0;
        this.imageCount = 0;
        this.videoCount = 0;
        this.mediaList = list;
        this.type = resolvedType;
    }
}
