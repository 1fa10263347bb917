package crop;

/** How the cropped image is scaled into its output; ZERO keeps it unscaled. */
public enum ScaleMode {
    ZERO
}
