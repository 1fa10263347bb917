package componentmanager;

/** Marks the activity-retained component. */
public interface RetainedComponentEntry {
}
