package editor.model;

/** A title of the cutout background list: a stencil group (type 0), the colours, or a background group (type 2). */
public class CutoutGroupItem {
    public int titleRes;
    public String groupName;
    public int type;
}
