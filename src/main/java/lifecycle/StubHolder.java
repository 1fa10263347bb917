package lifecycle;

/** Placeholder target of a task that only checks its holder is set. */
public final class StubHolder {
}
