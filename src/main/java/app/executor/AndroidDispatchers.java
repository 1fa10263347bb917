package app.executor;

import android.os.Handler;
import android.os.Looper;

import app.work.tasks.ServiceExecutor;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.b1_2;

public final class AndroidDispatchers implements TaskExecutor {

    public final Handler mainHandler;

    public final ServiceExecutor serviceDispatcher;

    public final PostingExecutor mainExecutor;

    public final b1_2 coroutineDispatcher;

    public AndroidDispatchers(ExecutorService service) {
        // The handler is bound to the main looper, so tasks posted through mainExecutor run on the
        // main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        mainHandler = handler;
        PostingExecutor postingExecutor = new PostingExecutor(this, 0);
        mainExecutor = postingExecutor;
        ServiceExecutor serviceExecutor = new ServiceExecutor(service);
        serviceDispatcher = serviceExecutor;
        // The coroutine dispatcher wraps the same ServiceExecutor, so coroutines and
        // serviceDispatcher share the given ExecutorService.
        b1_2 dispatcher = new b1_2(serviceExecutor);
        coroutineDispatcher = dispatcher;
    }
}
