package editor.prop;

/** A background picture offered in a collage background list. */
public class PropItem {
    public String url;

    public String getUrl() {
        return url;
    }
}
