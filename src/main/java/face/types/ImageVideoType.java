/*
 * Tags input as image or video, with codes 0 and 1 from getType.
 */
package face.types;

public enum ImageVideoType {
    IMAGE(0),
    VIDEO(1);

    private final int type;

    ImageVideoType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
