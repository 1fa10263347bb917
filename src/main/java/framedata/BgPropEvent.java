package framedata;

import face.types.TextureFlag;

/** The texture that carries one camera frame and its kind. */
public final class BgPropEvent {
    public final TextureFlag flag;
    public final int textureId;

    public BgPropEvent(TextureFlag flag, int textureId) {
        this.flag = flag;
        this.textureId = textureId;
    }
}
