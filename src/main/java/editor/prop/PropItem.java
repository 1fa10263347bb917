package editor.prop;

/** A background picture offered in a collage background list: one row of the Background table. */
public class PropItem {
    public String name;
    public String icon;
    public String highRes;
    public int id;
    public String groupName;
    public String type;
    public String localPath;

    public PropItem(String name, String icon, String highRes, int id, String groupName, String type, String localPath) {
        this.name = name;
        this.icon = icon;
        this.highRes = highRes;
        this.id = id;
        this.groupName = groupName;
        this.type = type;
        this.localPath = localPath;
    }

    public String getUrl() {
        return icon;
    }
}
