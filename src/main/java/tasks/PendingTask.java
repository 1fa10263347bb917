package tasks;

/** The result of an asynchronous split-install call. */
public abstract class PendingTask {
}
