package editor.prop;

/** A background group: its key and cover picture. */
public class PropSummary {
    public String key;
    public Object imageSource;

    public Object getImageSource() {
        return imageSource;
    }
}
