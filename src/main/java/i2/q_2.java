package i2;

import java.util.concurrent.Executor;

// Direct executor under its shortened name: runs each task on the calling thread.
public final class q_2 implements Executor {
    private final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
