package frame;

/** One frame handed to the render kit: its size, its processing config and its image buffer. */
public class InputData {
    public final int width;
    public final int height;
    public final InputConfig config;
    public Object image;

    public InputData(int width, int height, InputConfig config) {
        this.width = width;
        this.height = height;
        this.config = config;
    }
}
