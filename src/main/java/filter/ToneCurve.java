/*
 * Holds optional red, green and blue curve arrays, plus four display colours: one for gray and one
 * for each channel.
 */
package filter;

import android.graphics.Color;

public final class ToneCurve {
    public final int blueColor;
    public int[] blueCurve;
    public final int grayColor;
    public final int greenColor;
    public int[] greenCurve;
    public final int redColor;
    public int[] redCurve;

    public ToneCurve(int grayColor, int redColor, int greenColor, int blueColor, int[] redCurve, int[] greenCurve, int[] blueCurve) {
        this.redCurve = redCurve;
        this.greenCurve = greenCurve;
        this.blueCurve = blueCurve;
        this.grayColor = grayColor;
        this.redColor = redColor;
        this.greenColor = greenColor;
        this.blueColor = blueColor;
    }

    /**
     * The defaults are colours at alpha 128 with channel value 200, and no curve arrays, which
     * FilterParams writes as an empty curve object.
     */
    public ToneCurve() {
        this(Color.argb(128, 200, 200, 200), Color.argb(128, 200, 0, 0), Color.argb(128, 0, 200, 0), Color.argb(128, 0, 0, 200), null, null, null);
    }
}
