package component;

/** Component whose bindings live as long as the retained activity state. */
public interface RetainedScopedComponent {
}
