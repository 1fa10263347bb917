package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors for task listeners; DEFAULT runs them on the main thread. */
public final class TaskDispatchers {
    public static final Executor DEFAULT = new Handler(Looper.getMainLooper())::post;

    private TaskDispatchers() {
    }
}
