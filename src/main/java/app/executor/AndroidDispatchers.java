/*
 * Assembles the executors a task runner uses: a Handler on the main looper, an Executor that posts
 * to that Handler, a serial executor over the given ExecutorService, and a coroutine dispatcher
 * built on that serial executor.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AndroidDispatchers implements TaskExecutor {

    public final Handler mainHandler;

    public final SerialExecutorImpl serviceDispatcher;

    public final PostingExecutor mainExecutor;

    public final CoroutineDispatcher coroutineDispatcher;

    public AndroidDispatchers(ExecutorService service) {
        Handler handler = new Handler(Looper.getMainLooper());
        mainHandler = handler;
        PostingExecutor postingExecutor = new PostingExecutor(this, 0);
        mainExecutor = postingExecutor;
        SerialExecutorImpl serviceExecutor = new SerialExecutorImpl(service);
        serviceDispatcher = serviceExecutor;
        // Built from the serial wrapper rather than the raw service, so coroutines dispatched here
        // share its one-at-a-time ordering.
        CoroutineDispatcher dispatcher = kotlinx.coroutines.ExecutorsKt.from(serviceExecutor);
        coroutineDispatcher = dispatcher;
    }
}
