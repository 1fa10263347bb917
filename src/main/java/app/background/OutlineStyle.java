package app.background;

/** Colour (0..255 per channel), width and gap of a human outline effect. */
public final class OutlineStyle {
    public final int red;
    public final int green;
    public final int blue;
    public final int lineSize;
    public final int lineGap;

    public OutlineStyle(int red, int green, int blue, int lineSize, int lineGap) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.lineSize = lineSize;
        this.lineGap = lineGap;
    }
}
