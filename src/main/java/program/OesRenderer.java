package program;

/** Draws the camera's external (OES) texture. */
public final class OesRenderer extends TextureProgram {
    public OesRenderer(int kind) {
        super(true);
    }

    public final void draw(int textureId, float[] texMatrix, float[] mvpMatrix) {
        drawTexture(textureId, texMatrix, mvpMatrix);
    }
}
