package component;

/** Fragment-scoped component. */
public interface FragmentScopedComponent {
}
