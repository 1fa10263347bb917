/*
 * Maps buffer formats to fixed int codes read through getType. The codes are not ordinals, so
 * reordering the entries keeps them.
 */
package face.types;

public enum ImageFormat {
    FU_FORMAT_NV21_BUFFER(2),
    FU_FORMAT_RGBA_BUFFER(4),
    FU_FORMAT_I420_BUFFER(13),
    FU_FORMAT_YUV_BUFFER(0);
    private final int type;

    ImageFormat(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
