/*
 * Loads payloads on its own worker thread and hands each result back through resultHandler. The
 * thread is started and its Handler is built in the constructor, so messages can be sent to
 * handler as soon as an instance exists.
 */
package app.pipeline;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.preference.q_2;

import layer.PayloadProvider;
import result.PayloadResult;

public final class ExtendPipeline implements Handler.Callback {
    public HandlerThread thread = null;
    public Handler handler = null;
    public final q_2 resultHandler = new q_2(this);

    public ExtendPipeline() {
        // Priority -2 is slightly above Android's default of 0, since lower values mean higher
        // priority.
        HandlerThread handlerThread = new HandlerThread("ExtendPipeline", -2);
        this.thread = handlerThread;
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        Object obj = message.obj;
        // Messages whose obj is not a PayloadProvider are consumed without any effect.
        if (obj instanceof PayloadProvider) {
            PayloadProvider payloadProvider = (PayloadProvider) obj;
            // Produced on the worker thread, delivered through the result handler
            Object payload = payloadProvider.loadPayload();
            q_2 resultHandler = this.resultHandler;
            Message obtainMessage = resultHandler.obtainMessage();
            // The result message has what 1 and carries the provider together with its payload, so
            // the receiver can match the payload to its request.
            obtainMessage.what = 1;
            obtainMessage.obj = new PayloadResult(payloadProvider, payload);
            resultHandler.sendMessage(obtainMessage);
        }
        return true;
    }
}
