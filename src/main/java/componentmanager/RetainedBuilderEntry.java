package componentmanager;

/** Entry point of the retained component for building activity components. */
public interface RetainedBuilderEntry {
}
