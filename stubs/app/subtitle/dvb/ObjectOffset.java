// Stands in for ExoPlayer's DvbParser object offset in its region.
package app.subtitle.dvb;

public final class ObjectOffset {
    public final int x;
    public final int y;

    public ObjectOffset(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
