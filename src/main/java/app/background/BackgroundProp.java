package app.background;

/**
 * One item of the custom background page. type 0 is the "add your own image" cell, 1 a plain bundle with a
 * user image (preview holds the image path), 2 a human outline drawn with lineParams.
 */
public final class BackgroundProp {
    public final String path;
    public final int thumbnail;
    public final OutlineStyle lineParams;
    public final String preview;
    public final int type;

    public BackgroundProp(String path, int thumbnail, OutlineStyle lineParams, String preview, int type) {
        this.path = path;
        this.thumbnail = thumbnail;
        this.lineParams = lineParams;
        this.preview = preview;
        this.type = type;
    }
}
