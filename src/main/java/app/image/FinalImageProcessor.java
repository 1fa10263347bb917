/*
 * Forwards pipeline progress to the wrapped BitmapJsonItem and, when progress reaches 100, hands
 * off to a dedicated background thread. The constructor starts a HandlerThread named
 * "FinalProcessor" and binds workerHandler to its looper, while mainHandler binds to the looper of
 * whichever thread constructs this object. onResult passes every value through postMessage; only
 * 100 also sends message code 2 to workerHandler.
 */
package app.image;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.appcompat.app.g_2;

import com.fenvaro.lib.photos.editor.view.CutoutFragment;

import work.WorkerBase;

import app.pipeline.OnResultListener;
import app.pipeline.PipelineFragmentBase;

public final class FinalImageProcessor extends WorkerBase implements OnResultListener {
    public final BitmapJsonItem item;
    public final CutoutFragment fragment;
    /**
     * The no-argument Handler takes the constructing thread's Looper, so this object must be built
     * on a thread that has one.
     */
    public final Handler mainHandler = new Handler();
    public final g_2 workerHandler;

    public FinalImageProcessor(BitmapJsonItem bitmapJsonItem, CutoutFragment cutoutFragment) {
        super();
        this.item = bitmapJsonItem;
        this.fragment = cutoutFragment;
        HandlerThread handlerThread = new HandlerThread("FinalProcessor");
        // The thread is started before getLooper is called, because getLooper returns null for a
        // thread that is not yet alive.
        handlerThread.start();
        this.workerHandler = new g_2(handlerThread.getLooper(), this);
    }

    @Override // app.pipeline.OnResultListener
    public final void onResult(PipelineFragmentBase pipelineFragmentBase, int i) {
        BitmapJsonItem bitmapJsonItem = this.item;
        // For example, 40 is posted and nothing else happens, while 100 is posted and then also
        // triggers message 2 on the worker thread.
        if (i != 100) {
            bitmapJsonItem.postMessage(i);
            return;
        }
        bitmapJsonItem.postMessage(100);
        this.workerHandler.obtainMessage(2).sendToTarget();
    }
}
