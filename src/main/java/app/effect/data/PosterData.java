/*
 * Pairs a resource id with a PosterStyle, with no equality or hashing beyond object identity.
 */
package app.effect.data;

public final class PosterData {
    public final PosterStyle style;
    public final int resId;

    public PosterData(int resId, PosterStyle style) {
        this.resId = resId;
        this.style = style;
    }
}
