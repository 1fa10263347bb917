package componentmanager;

/** Marks the application (singleton) component. */
public interface SingletonComponentEntry {
}
