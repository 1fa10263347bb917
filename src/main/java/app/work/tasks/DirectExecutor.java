/*
 * Executor whose kind picks the thread. Kind 1 posts the task through MainThread.handler(), so it
 * runs after execute returns. Every other value, including 0, 2 and unknown kinds, runs the task
 * at once on the calling thread.
 */
package app.work.tasks;

import java.util.concurrent.Executor;

import app.util.MainThread;

public final class DirectExecutor implements Executor {
    // selects how execute() runs the task
    public final int kind;

    public DirectExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (kind) {
            case 0:
                runnable.run();
                return;
            case 1:
                MainThread.handler().post(runnable);
                return;
            case 2:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}
