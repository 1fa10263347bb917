package layer;

/** The text colour of a text element: a solid colour (fill mode 2) or a gradient. */
public class ColorLayer {
    public int fillMode;
    public boolean useGradient;
    public int color;
    public Runnable onChange;

    public void refresh() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
