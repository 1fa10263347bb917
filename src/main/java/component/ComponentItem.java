package component;

/** A free-layout page item: its picture. */
public class ComponentItem {
    public String image;

    public String getImage() {
        return image;
    }
}
