/*
 * Keeps the suspended state of StickerConfig.RemoteUseCountAnalysisWork.doWork: one saved
 * argument, the resume label and the value it resumes with.
 */
package com.faceunity.fu_ui.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteUseCountAnalysisContinuation extends ContinuationImpl {
    Object savedArg0;
    int label;
    Object result;
    final StickerConfig.RemoteUseCountAnalysisWork work;

    public RemoteUseCountAnalysisContinuation(StickerConfig.RemoteUseCountAnalysisWork remoteUseCountAnalysisWork, kotlin.coroutines.Continuation<? super RemoteUseCountAnalysisContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.work = remoteUseCountAnalysisWork;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resume value and sets the sign bit of label to flag a resumption before
        // doWork runs again with this object.
        this.label |= Integer.MIN_VALUE;
        return this.work.doWork(this);
    }
}
