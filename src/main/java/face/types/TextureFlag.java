/*
 * Texture flags with codes 0, 1, 4 and 8 from getType. The nonzero codes are distinct bits, so
 * they can be ORed together.
 */
package face.types;

public enum TextureFlag {
    FU_ADM_FLAG_COMMON_TEXTURE(0),
    FU_ADM_FLAG_EXTERNAL_OES_TEXTURE(1),
    FU_ADM_FLAG_NV21_TEXTURE(4),
    FU_ADM_FLAG_I420_TEXTURE(8)
    ;

    private final int type;

    TextureFlag(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
