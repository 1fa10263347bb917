// Stands in for ExoPlayer's Cue: a bitmap cue's image and its place as fractions of the display.
package app.subtitle;

import android.graphics.Bitmap;

public final class SubtitleCue {
    public final Bitmap bitmap;
    public final float position;
    public final float line;
    public final int lineType;
    public final float size;
    public final float bitmapHeight;

    public SubtitleCue(Bitmap bitmap, float position, float line, int lineType, float size, float bitmapHeight) {
        this.bitmap = bitmap;
        this.position = position;
        this.line = line;
        this.lineType = lineType;
        this.size = size;
        this.bitmapHeight = bitmapHeight;
    }
}
