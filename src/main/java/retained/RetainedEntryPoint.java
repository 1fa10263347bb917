package retained;

/** Entry point of the retained component. */
public interface RetainedEntryPoint {
}
