/*
 * Base for processors that build a LayerData result from a pipeline fragment. dispatch queues the
 * fragment on the pipeline's worker thread, where Pipeline.handleMessage calls buildResult and
 * sends the result to resultHandler.
 */
package app.pipeline;

import android.os.Handler;
import android.os.Message;

import app.editor.process.JsonContext;
import app.editor.effect.LayerData;

public abstract class ProcessorBase {
    public final Handler resultHandler;
    public final Handler workHandler;
    /**
     * True until the first result is sent; Pipeline marks that result with arg1 1 and later ones
     * with 2.
     */
    public boolean pending = true;

    public ProcessorBase(Pipeline pipeline) {
        this.workHandler = pipeline.handler;
        this.resultHandler = pipeline.callbackHandler;
    }

    /**
     * Returns false and posts nothing when getMessageType is null. Otherwise the message what is
     * the type's value, which must match this processor's key in Pipeline.processors.
     */
    public boolean dispatch(PipelineFragmentBase pipelineFragmentBase) {
        JsonContext messageType = getMessageType();
        if (messageType != null) {
            int value = messageType.getValue();
            Handler workHandler = this.workHandler;
            Message obtainMessage = workHandler.obtainMessage(value);
            obtainMessage.obj = pipelineFragmentBase;
            workHandler.sendMessage(obtainMessage);
            return true;
        }
        return false;
    }

    public abstract LayerData buildResult(PipelineFragmentBase pipelineFragmentBase);

    public abstract JsonContext getMessageType();

    public abstract void prepare(Object obj);

    public abstract void release(Object obj);
}
