package app.mirror;

/** An element of a collage whose border follows the collage's border preset. */
public interface BorderElement {
    void setBorderWidth(int width);

    void setInnerBorderSize(int size);
}
