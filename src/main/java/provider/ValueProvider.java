package provider;

/** Supplies one binding of a component. */
public interface ValueProvider {
    Object get();
}
