package engine;

// A loaded resource of the image engine.
public interface Image {
    Object get();
}
