package componentmanager;

/** Entry point of the activity component for its view model factory. */
public interface ViewModelComponentEntry {
}
