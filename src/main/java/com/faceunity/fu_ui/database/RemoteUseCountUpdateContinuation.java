/*
 * Keeps the suspended state of RemoteUseCountAnalysisWork.updateStickerUseCounts: one saved
 * argument, the label and the resume value. On resume, that method is called again with this
 * continuation.
 */
package com.faceunity.fu_ui.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteUseCountUpdateContinuation extends ContinuationImpl {
    Object savedArg0S;
    int label;
    Object result;

    public RemoteUseCountUpdateContinuation(StickerConfig.RemoteUseCountAnalysisWork remoteUseCountAnalysisWork, kotlin.coroutines.Continuation<? super RemoteUseCountUpdateContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.work = remoteUseCountAnalysisWork;
    }

    final StickerConfig.RemoteUseCountAnalysisWork work;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks the call as a resumption, and the stored result is available
        // to the re-entered method.
        this.label |= Integer.MIN_VALUE;
        return this.work.updateStickerUseCounts(null, this);
    }
}
