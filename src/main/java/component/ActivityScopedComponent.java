package component;

/** Activity-scoped component. */
public interface ActivityScopedComponent {
}
