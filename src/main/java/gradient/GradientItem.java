package gradient;

/** A colour gradient offered for a colour swatch. */
public final class GradientItem {
}
