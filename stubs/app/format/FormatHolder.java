// Stands in for ExoPlayer's format holder.
package app.format;

public final class FormatHolder {
    public Object format;
}
