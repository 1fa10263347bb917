package shape;

/** The kind of a collage layout's cells: straight four-sided cells, or shaped ones. */
public enum ShapeType {
    QUADRANGLE,
    IRREGULAR
}
