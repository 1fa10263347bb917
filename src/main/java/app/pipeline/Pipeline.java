/*
 * Builds processor results on a dedicated worker thread. ProcessorBase.dispatch posts a fragment
 * to handler with the message type as what. handleMessage looks that what up in processors, calls
 * buildResult on the worker thread and sends the result to the processor's result handler, which
 * is callbackHandler.
 */
package app.pipeline;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.fenvaro.photos.gallery.data.store.StoreMessageCallback;

import java.util.HashMap;

import app.editor.process.JsonContext;
import app.editor.effect.LayerData;

public final class Pipeline implements Handler.Callback {
    public HandlerThread thread = null;
    public Handler handler = null;
    /**
     * Each key must equal the processor's getMessageType().getValue(), because handleMessage looks
     * processors up by message what and uses the result without a null check.
     */
    public final HashMap<Integer, ProcessorBase> processors = new HashMap<>();
    /**
     * It is created without an explicit Looper, so it binds to the thread that constructs the
     * Pipeline, which must have a Looper; results are delivered back on that thread.
     */
    public final Handler callbackHandler = new Handler(new StoreMessageCallback(this, 1));

    public Pipeline() {
        HandlerThread handlerThread = new HandlerThread("Pipeline", -2);
        this.thread = handlerThread;
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        ProcessorBase processorBase = this.processors.get(Integer.valueOf(message.what));
        PipelineFragmentBase pipelineFragmentBase = (PipelineFragmentBase) message.obj;
        JsonContext messageType = processorBase.getMessageType();
        // A processor with no message type gets no result message.
        if (messageType != null) {
            int value = messageType.getValue();
            LayerData buildResult = processorBase.buildResult(pipelineFragmentBase);
            Handler handler = processorBase.resultHandler;
            Message obtainMessage = handler.obtainMessage(value);
            obtainMessage.obj = buildResult;
            // arg1 is 1 for a processor's first result and 2 for later ones
            if (processorBase.pending) {
                processorBase.pending = false;
                obtainMessage.arg1 = 1;
            } else {
                obtainMessage.arg1 = 2;
            }
            handler.sendMessage(obtainMessage);
        }
        return true;
    }
}
