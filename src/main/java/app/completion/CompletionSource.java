package app.completion;

/** Completion handle of a pending task. */
public final class CompletionSource {
}
