/*
 * Suspension state for RandomStickerFlow.emit: it keeps the label and a saved local of a suspended
 * emit call, and when resumed it stores the result and calls emit again with itself as the
 * continuation.
 */
package com.faceunity.camera4.view;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final RandomStickerFlow outer;

    public EmitContinuation(RandomStickerFlow randomStickerFlow, Continuation continuation) {
        super(continuation);
        this.outer = randomStickerFlow;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Kept on this object so that the resumed emit call can read the value this continuation
        // was resumed with.
        this.result = obj;
        // sign bit tells emit() that it is being resumed with this continuation
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(0L, this);
    }
}
