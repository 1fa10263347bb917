/*
 * Implements many unrelated orderings in one Comparator. The mode chosen at construction decides
 * which branch of compare runs, and so which element type it expects; elements of another type
 * make the casts throw ClassCastException. The shared INSTANCE orders android Size values by area,
 * and the no-argument constructor selects mode 19. The View modes go through compareElevation,
 * which switches on mode again. compareMediaItems repeats the MediaItem orderings of modes 4 and 5
 * for typed arguments and uses compareWith for any other mode.
 */
package app.layout.behavior;

import android.util.Size;
import android.view.View;

import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.promotion.statistics.po.QueryEvent;
import com.google.android.exoplayer2.Format;
import com.google.android.gms.common.api.Scope;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.DetectedActivity;

import util.FreeSticker;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.WeakHashMap;


import reflect.PosterSticker;

import views.PosterCoverFragment;
import views.ViewFinder;

import compare.CenterHideAction;

import pager.PageInfo;
import pager.PagerLayoutParams;

import ui.ProductDetails;

public final class SortComparator implements Comparator {
    public static final SortComparator INSTANCE = new SortComparator(16);
    // Selects which of the orderings below this comparator applies
    public int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    public SortComparator() {
        this(19);
    }

    /**
     * Mode 0 puts the higher elevation first. Mode 2 sorts non-decor pages before decor ones, then
     * by ascending position. Any other mode, including 23, orders by ascending top edge. For
     * example, in mode 2 a decor view compared against a non-decor one returns 1, so the decor
     * view goes last.
     */
    public final int compareElevation(View view, View view2) {
        int top;
        switch (mode) {
            case 0:
                WeakHashMap viewMap = ViewFinder.viewMap;
                float elevation = PosterCoverFragment.getElevation(view);
                float elevation2 = PosterCoverFragment.getElevation(view2);
                if (elevation > elevation2) {
                    top = -1;
                } else if (elevation < elevation2) {
                    top = 1;
                } else {
                    top = 0;
                }
                return top;
            case 2:
                PagerLayoutParams params = (PagerLayoutParams) view.getLayoutParams();
                final PagerLayoutParams params2 = (PagerLayoutParams) view2.getLayoutParams();
                boolean isDecor = params.isDecor;
                if (isDecor != params2.isDecor) {
                    return isDecor ? 1 : -1;
                }
                return params.position - params2.position;
            default:
                top = view.getTop();
                return top - view2.getTop();
        }
    }

    @Override
    public int compare(final Object o, final Object o2) {
        int otherType = 0;
        switch (mode) {
            case 0:
                return compareElevation((View) o, (View) o2);
            case 1:
                PageInfo info = (PageInfo) o;
                PageInfo info2 = (PageInfo) o2;
                // Ascending position; for example, positions 3 and 1 give 2.
                return info.position - info2.position;
            case 2:
                return compareElevation((View) o, (View) o2);
            case 3:
                int i;
                // Newer files come first: a later lastModified time on o returns -1.
                if (((File) o).lastModified() > (((File) o2).lastModified())) {
                    i = -1;
                } else {
                    i = ((File) o).lastModified() == ((File) o2).lastModified() ? 0 : 1;
                }
                return i;
            case 4:
                final MediaItem mediaItem = (MediaItem) o2;
                MediaItem mediaItem2 = (MediaItem) o;
                // The arguments are swapped, so the larger sortIndex comes first. With one null, a
                // null o returns 1 and a null o2 returns -1, which moves the null to the end.
                if (mediaItem != null && mediaItem2 != null) {
                    return mediaItem.sortIndex - mediaItem2.sortIndex;
                }
                if (mediaItem != null || mediaItem2 != null) {
                    return mediaItem2 == null ? 1 : -1;
                }
                return 0;
            case 5:
                final MediaItem mediaItem3 = (MediaItem) o2;
                final MediaItem mediaItem4 = (MediaItem) o;
                // Compares the sortName of o2 with that of o, which gives descending names;
                // whenever either item or its name is null, the result is -1.
                if ((mediaItem3 != null ? mediaItem3.sortName : null) != null && ((mediaItem4 != null ? mediaItem4.sortName : null) != null)) {
                    final String name = mediaItem3.sortName;
                    if (name != null) {
                        final String name2 = mediaItem4.sortName;
                        Intrinsics.checkNotNull(name2);
                        return name.compareTo(name2);
                    }
                }
                return -1;
            case 6:
                final MediaItem mediaItem5 = (MediaItem) o2;
                final MediaItem mediaItem6 = (MediaItem) o;
                if (mediaItem5 != null && mediaItem6 != null) {
                    // Delegates to compareWith on o2 with o as the argument, and returns -1 if
                    // either is null.
                    return mediaItem5.compareWith(mediaItem6);
                }
                return -1;
            case 7:
                // Modes 7 to 12 pass the arguments as (o2, o), the reverse of mode 13, so they
                // order sortTime the opposite way to it.
                return CenterHideAction.compareValues(((AlbumItem) o2).sortTime, ((AlbumItem) o).sortTime);
            case 8:
                return CenterHideAction.compareValues(((AlbumItem) o2).sortTime, ((AlbumItem) o).sortTime);
            case 9:
                return CenterHideAction.compareValues(((AlbumItem) o2).sortTime, ((AlbumItem) o).sortTime);
            case 10:
                return CenterHideAction.compareValues(((AlbumItem) o2).sortTime, ((AlbumItem) o).sortTime);
            case 11:
                return CenterHideAction.compareValues(((AlbumItem) o2).sortTime, ((AlbumItem) o).sortTime);
            case 12:
                return CenterHideAction.compareValues(((AlbumItem) o2).sortTime, ((AlbumItem) o).sortTime);
            case 13:
                return CenterHideAction.compareValues(((AlbumItem) o).sortTime, ((AlbumItem) o2).sortTime);
            case 14:
                // Modes 14 and 15 keep the argument order and compare the sortName and sortId of o
                // against those of o2.
                return CenterHideAction.compareValues(((AlbumItem) o).sortName, ((AlbumItem) o2).sortName);
            case 15:
                return CenterHideAction.compareValues(((AlbumItem) o).sortId, ((AlbumItem) o2).sortId);
            case 16:
                final Size size = (Size) o;
                final Size size2 = (Size) o2;
                Intrinsics.checkNotNull(size, "lhs");
                Intrinsics.checkNotNull(size2, "rhs");
                // The areas are computed as long so large dimensions cannot overflow int, and
                // signum reduces the difference to -1, 0 or 1. For example, 1920x1080 (2073600)
                // against 1280x720 (921600) gives 1, so smaller sizes sort first.
                return Long.signum((long) size.getWidth() * size.getHeight() - (long) size2.getWidth() * size2.getHeight());
            case 17:
                // The value of o2 is passed first, as modes 7 to 12 do with sortTime.
                return CenterHideAction.compareValues(((QueryEvent) o2).getValue(), ((QueryEvent) o).getValue());
            case 18:
                androidx.activity.h_2.v(o);
                androidx.activity.h_2.v(o2);
                throw null;
            case 19:
                final Format format = (Format) o;
                final Format format2 = (Format) o2;
                // Subtracts the e of o from that of o2, so larger e values come first; for
                // example, o at 5 and o2 at 2 give -3.
                return format2.e - format.e;
            case 20:
                final Scope scope = (Scope) o;
                final Scope scope2 = (Scope) o2;
                // Orders scopes by their URI strings using String.compareTo.
                return scope.getScopeUri().compareTo(scope2.getScopeUri());
            case 21:
                final ActivityTransition activityTransition = (ActivityTransition) o;
                final ActivityTransition activityTransition2 = (ActivityTransition) o2;
                FreeSticker.checkNotNull(activityTransition);
                FreeSticker.checkNotNull(activityTransition2);
                // Ascending by activity type, with ties broken by ascending transition type; for
                // example, pairs (7, 0) and (7, 1) return -1.
                final int left = activityTransition.getActivityType();
                final int right = activityTransition2.getActivityType();
                if (left == right) {
                    final int leftSecond = activityTransition.getTransitionType();
                    final int rightSecond = activityTransition2.getTransitionType();
                    if (leftSecond == rightSecond) {
                        return 0;
                    }
                    if (leftSecond < rightSecond) {
                        return -1;
                    }
                    return 1;
                } else if (left < right) {
                    return -1;
                } else {
                    return 1;
                }
            case 22:
                final DetectedActivity detectedActivity = (DetectedActivity) o;
                final DetectedActivity detectedActivity2 = (DetectedActivity) o2;
                FreeSticker.checkNotNull(detectedActivity);
                FreeSticker.checkNotNull(detectedActivity2);
                // The boxed compare is called with o2 first, so higher confidence comes first: o
                // at 80 and o2 at 60 returns -1.
                int compareTo = Integer.valueOf(detectedActivity2.getConfidence()).compareTo(detectedActivity.getConfidence());
                if (compareTo == 0) {
                    // Values outside 0..22 are treated as 4
                    final int leftValue = detectedActivity.getType();
                    final Integer value = Integer.valueOf(detectedActivity2.getType());
                    Integer type;
                    if (leftValue <= 22 && leftValue >= 0) {
                        type = leftValue;
                    } else {
                        type = 4;
                    }
                    final Integer value2 = value;
                    if (value2 <= 22 && value2 >= 0) {
                        otherType = value2;
                    } else {
                        otherType = 4;
                    }
                    compareTo = type.compareTo(otherType);
                }
                return compareTo;
            case 23:
                return compareElevation((View) o, (View) o2);
            case 24:
                // Modes 24, 25 and 27 use the natural ordering of the elements.
                return ((Comparable) o).compareTo((Comparable) o2);
            case 25:
                return ((Comparable) o).compareTo((Comparable) o2);
            case 26:
                // Orders by the entry.order of each ProductDetails, comparing o against o2.
                return CenterHideAction.compareValues(((ProductDetails) o).entry.order, ((ProductDetails) o2).entry.order);
            case 27:
                return ((Comparable) o).compareTo(o2);
            case 28:
                // Orders reflected methods by name, comparing o against o2.
                return CenterHideAction.compareValues(((Method) o).getName(), ((Method) o2).getName());
            default:
                // Reached for any mode above 28 or below 0, and compares PosterSticker names.
                return CenterHideAction.compareValues(((PosterSticker) o).getName(), ((PosterSticker) o2).getName());
        }
    }

    /**
     * Matches compare for modes 4 and 5, with mediaItem as o and mediaItem2 as o2, so the same
     * pair gives the same result. Every other mode calls compareWith on mediaItem2 and returns -1
     * if either item is null.
     */
    public final int compareMediaItems(MediaItem mediaItem, MediaItem mediaItem2) {
        switch (mode) {
            case 4:
                if (mediaItem2 == null || mediaItem == null) {
                    if (mediaItem2 != null || mediaItem != null) {
                        return mediaItem == null ? 1 : -1;
                    }
                    return 0;
                } else {
                    return mediaItem2.sortIndex - mediaItem.sortIndex;
                }
            case 5:
                String name = mediaItem2 != null ? mediaItem2.sortName : null;
                String name2 = mediaItem != null ? mediaItem.sortName : null;
                if (name == null || name2 == null) {
                    return -1;
                }
                String name3 = mediaItem2.sortName;
                String name4 = mediaItem.sortName;
                Intrinsics.checkNotNull(name4);
                return name3.compareTo(name4);
            default:
                if (mediaItem2 != null && mediaItem != null) {
                    return mediaItem2.compareWith(mediaItem);
                }
                return -1;
        }
    }
}
