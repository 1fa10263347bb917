package editor.prop;

/** A background group, one row of the BackgroundGroup table: its name and cover picture. */
public class PropSummary {
    public int id;
    public String groupName;
    public Object imageSource;

    public PropSummary(int id, String groupName, Object imageSource) {
        this.id = id;
        this.groupName = groupName;
        this.imageSource = imageSource;
    }

    public Object getImageSource() {
        return imageSource;
    }
}
