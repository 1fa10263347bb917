package loader;

// Handles a throwable a background load left uncaught.
public interface ExceptionHandler {
    void logUncaught(Throwable t);
}
