package tasks;

import java.util.concurrent.Executor;

import tasklisteners.InstallResultListener;

/** A finished task, with the exception it failed with (null on success). */
public final class TaskWrapper extends PendingTask {
    public final Exception exception;

    public TaskWrapper(Exception exception) {
        this.exception = exception;
    }

    public void addListener(Executor executor, InstallResultListener listener) {
        executor.execute(() -> listener.onComplete(this));
    }
}
