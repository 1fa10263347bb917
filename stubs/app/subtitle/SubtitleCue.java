// Stands in for ExoPlayer's Cue: a bitmap cue's place as fractions of the display.
package app.subtitle;

public final class SubtitleCue {
    public final float position;
    public final float line;
    public final int lineType;
    public final float size;
    public final float bitmapHeight;

    public SubtitleCue(float position, float line, int lineType, float size, float bitmapHeight) {
        this.position = position;
        this.line = line;
        this.lineType = lineType;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
    }
}
