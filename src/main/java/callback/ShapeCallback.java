package callback;

/** Marks the screen a shape cut-out view reports its result to. */
public interface ShapeCallback {
}
