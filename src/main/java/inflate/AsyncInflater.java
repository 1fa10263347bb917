// AsyncLayoutInflater's worker: one background thread inflates queued requests and hands each to its inflater's handler.
package inflate;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.util.Pools;

import java.util.concurrent.ArrayBlockingQueue;

public final class AsyncInflater extends Thread {
    /**
     * Created and started when the class loads, so the single worker exists before the first
     * request is queued.
     */
    public static final AsyncInflater INSTANCE = new AsyncInflater();

    /**
     * Holds at most 10 waiting requests, and take blocks the worker while the queue is empty.
     */
    public final ArrayBlockingQueue<InflateRequest> queue = new ArrayBlockingQueue<>(10);
    public final Pools.SynchronizedPool<InflateRequest> requestPool = new Pools.SynchronizedPool<>(10);

    static {
        INSTANCE.start();
    }

    private AsyncInflater() {
        // Runs as a daemon so its endless loop never keeps the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            InflateRequest request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                Log.w("AsyncLayoutInflater", e);
                // An interrupt only skips to the next take, because the loop has no exit.
                continue;
            }
            try {
                // Uses the inflater held by the request's owner; if it throws, view stays null.
                request.view = ((BasicInflater) request.inflater.store).inflate(request.resId, request.parent, false);
            } catch (RuntimeException e) {
                // Inflated again on the main thread.
                Log.w("AsyncLayoutInflater", "Failed to inflate resource in the background! Retrying on the UI thread", e);
            }
            // Posted even after a failure, so the handler sees a null view and inflates on the
            // main thread.
            Message.obtain((Handler) request.inflater.context, 0, request).sendToTarget();
        }
    }

    /**
     * Clears every reference before pooling so a reused request holds no stale views or callbacks;
     * the pool keeps at most 10.
     */
    public void release(InflateRequest request) {
        request.callback = null;
        request.inflater = null;
        request.parent = null;
        request.resId = 0;
        request.view = null;
        requestPool.release(request);
    }
}
