/*
 * An immutable record of a GL texture name and its width and height in pixels.
 */
package frame;

public final class Texture {
    public final int textureId;
    public final int width;
    public final int height;

    public Texture(int textureId, int width, int height) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
    }
}
