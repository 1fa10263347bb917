package generated;

/** Marks the hand-written components, so Hilt's entry-point lookups cast them directly. */
public interface ComponentMarker extends dagger.hilt.internal.GeneratedComponent {
}
