/*
 * Splits input into image and video like ImageVideoType, with codes 0 and 1 from getType.
 */
package face.types;

public enum MediaInputType {
    IMAGE(0),
    VIDEO(1);

    private final int type;

    MediaInputType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
