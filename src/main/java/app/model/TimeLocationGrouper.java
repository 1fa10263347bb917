/*
 * Groups media items into TimeLocationItem buckets keyed by groupKey(0). It keeps each bucket's
 * item list, its image and video counts and its summed size. The items come from one of three
 * constructors: an empty list, a caller's list used as-is, or images plus videos merged and sorted
 * by MediaItem.COMPARATOR. groupByTimeLocation walks the list once, using a map to find buckets
 * and a list to keep their order.
 */
package app.model;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.TimeLocationItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class TimeLocationGrouper {
    public final List items;

    /**
     * kind is not read; items starts empty, so grouping returns an empty list.
     */
    public TimeLocationGrouper(int kind) {
        this.items = new ArrayList();
    }

    public TimeLocationGrouper(List items) {
        // The list is stored by reference, so later changes made by the caller are seen by the
        // next grouping call.
        this.items = items;
    }

    /**
     * Skips null items and groups the rest by their month key (groupKey(0)). An image of size 100
     * and a video of 50 under one key give count 2 and totalSize 150.
     */
    public final ArrayList<TimeLocationItem> groupByTimeLocation() {
        // Buckets are returned in the order their keys are first met, which a HashMap alone would
        // not keep.
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            MediaItem mediaItem = (MediaItem) it.next();
            String str = mediaItem != null ? mediaItem.groupKey(0) : null;
            // Items whose key is null are skipped as well as null items.
            if (str != null) {
                TimeLocationItem timeLocationItem = (TimeLocationItem) hashMap.get(str);
                if (timeLocationItem == null) {
                    // The first item of a new key creates the bucket; it is still added and
                    // counted below, like every later item.
                    timeLocationItem = new TimeLocationItem(str, 0, mediaItem, 222);
                    arrayList.add(timeLocationItem);
                    hashMap.put(str, timeLocationItem);
                }
                timeLocationItem.items.add(mediaItem);
                timeLocationItem.count++;
                // An item that is neither an ImageItem nor a VideoItem still adds to count and
                // totalSize but to neither typed counter.
                if (mediaItem instanceof ImageItem) {
                    timeLocationItem.imageCount++;
                } else if (mediaItem instanceof VideoItem) {
                    timeLocationItem.videoCount++;
                }
                timeLocationItem.totalSize += mediaItem.size;
            }
        }
        return arrayList;
    }

    public TimeLocationGrouper(List mImageItems, List mVideoItems) {
        this.items = new ArrayList();
        // Null lists are rejected with an exception before anything is copied.
        Intrinsics.checkNotNullParameter(mImageItems, "mImageItems");
        Intrinsics.checkNotNullParameter(mVideoItems, "mVideoItems");
        ((ArrayList) this.items).addAll(mImageItems);
        ((ArrayList) this.items).addAll(mVideoItems);
        // Sorting makes the output follow comparator order of each group's first item.
        Collections.sort(this.items, MediaItem.COMPARATOR);
    }
}
