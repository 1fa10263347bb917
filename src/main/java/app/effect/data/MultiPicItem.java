/*
 * Selectable multi-picture option carrying a display label, its MultiPicCount and the matching
 * numeric count.
 */
package app.effect.data;

import java.util.ArrayList;

public final class MultiPicItem {
    public final int count;
    public final MultiPicCount picCount;
    public final String label;

    public MultiPicItem(String label, MultiPicCount picCount, int count) {
        this.label = label;
        this.picCount = picCount;
        this.count = count;
    }

    /**
     * Returns a fresh raw list of eight items, two through nine, where label, enum and count
     * agree, e.g. "4 pic", fourPic, 4. Each call allocates new objects, so callers may change the
     * list freely.
     */
    public static ArrayList buildMultiPicList() {
        ArrayList result = new ArrayList();
        result.add(new MultiPicItem("2 pic", MultiPicCount.twoPic, 2));
        result.add(new MultiPicItem("3 pic", MultiPicCount.threePic, 3));
        result.add(new MultiPicItem("4 pic", MultiPicCount.fourPic, 4));
        result.add(new MultiPicItem("5 pic", MultiPicCount.fivePic, 5));
        result.add(new MultiPicItem("6 pic", MultiPicCount.sixPic, 6));
        result.add(new MultiPicItem("7 pic", MultiPicCount.sevenPic, 7));
        result.add(new MultiPicItem("8 pic", MultiPicCount.eightPic, 8));
        result.add(new MultiPicItem("9 pic", MultiPicCount.ninePic, 9));
        return result;
    }
}
