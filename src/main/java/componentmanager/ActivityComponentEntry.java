package componentmanager;

/** Marks the activity component. */
public interface ActivityComponentEntry {
}
