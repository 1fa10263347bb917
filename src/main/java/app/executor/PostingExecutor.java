/*
 * Executor whose target and behavior are chosen by kind: kind 0 posts each runnable to the main
 * handler of an AndroidDispatchers target, and any other kind hands it, wrapped in a TaskWrapper,
 * to an Executor target.
 */
package app.executor;

import app.task.TaskWrapper;

import java.util.concurrent.Executor;

public final class PostingExecutor implements Executor {

    public final int kind;
    public final Object target;

    public PostingExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable runnable) {
        int kind = this.kind;
        Object obj = this.target;
        // A target that does not match its kind fails with ClassCastException only when execute
        // runs, not at construction.
        switch (kind) {
            case 0:
                ((AndroidDispatchers) obj).mainHandler.post(runnable);
                return;
            default:
                ((Executor) obj).execute(new TaskWrapper(runnable, 2));
                return;
        }
    }
}
