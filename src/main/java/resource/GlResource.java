package resource;

/** A GL object that must be released on the GL thread. */
public interface GlResource {
    void release();
}
