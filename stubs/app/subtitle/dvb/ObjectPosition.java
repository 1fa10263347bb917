// Stands in for ExoPlayer's DvbParser region position on the page.
package app.subtitle.dvb;

public final class ObjectPosition {
    public final int x;
    public final int y;

    public ObjectPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
