/*
 * Subclass of TextureProgram built with a plain GL_TEXTURE_2D sampler rather than the external
 * one.
 */
package program;

/** Draws a 2D texture. */
public final class TextureDrawer extends TextureProgram {
    public TextureDrawer() {
        super(false);
    }

    public final void draw(int textureId, float[] texMatrix, float[] mvpMatrix) {
        drawTexture(textureId, texMatrix, mvpMatrix);
    }
}
