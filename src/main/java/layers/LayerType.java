package layers;

/** The kind of a layer's part; Icon marks an element's icon. */
public enum LayerType {
    Icon
}
