/*
 * Picture-count option for a selector, built either as the hot entry with a string resource or as
 * a numbered entry with a plain label.
 */
package app.effect.data;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class PicCountItem {
    public final int imgRes;
    public final HotPicCount picCount;
    /**
     * Each constructor sets only one of label and textRes, leaving the other null or 0.
     */
    public String label;
    public int textRes;

    public PicCountItem(int imgRes, HotPicCount picCount, String label) {
        this.label = label;
        this.picCount = picCount;
        this.imgRes = imgRes;
    }

    /**
     * The hot entry gets textRes from the string resources, imgRes 0 and a null label.
     */
    public PicCountItem(HotPicCount hotPpicCount) {
        textRes = R.string.fenvaro_popular;
        picCount = hotPpicCount;
        imgRes = 0;
    }

    /**
     * Builds ten items in HotPicCount order: the hot entry, then one to nine. In each numbered
     * item, imgRes takes the same number as the label, such as 3 for "3 pic".
     */
    public static ArrayList buildPicCountList() {
        ArrayList result = new ArrayList();
        result.add(new PicCountItem(HotPicCount.hot));
        result.add(new PicCountItem(1, HotPicCount.onePic, "1 pic"));
        result.add(new PicCountItem(2, HotPicCount.twoPic, "2 pic"));
        result.add(new PicCountItem(3, HotPicCount.threePic, "3 pic"));
        result.add(new PicCountItem(4, HotPicCount.fourPic, "4 pic"));
        result.add(new PicCountItem(5, HotPicCount.fivePic, "5 pic"));
        result.add(new PicCountItem(6, HotPicCount.sixPic, "6 pic"));
        result.add(new PicCountItem(7, HotPicCount.sevenPic, "7 pic"));
        result.add(new PicCountItem(8, HotPicCount.eightPic, "8 pic"));
        result.add(new PicCountItem(9, HotPicCount.ninePic, "9 pic"));
        return result;
    }
}
