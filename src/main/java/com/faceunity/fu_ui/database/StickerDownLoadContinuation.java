/*
 * Keeps the suspended state of StickerDownload.StickerDownLoadWork.doWork: one saved argument, the
 * resume label and the resume value.
 */
package com.faceunity.fu_ui.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StickerDownLoadContinuation extends ContinuationImpl {
    Object savedArg0;
    int label;
    Object result;
    final StickerDownload.StickerDownLoadWork work;

    public StickerDownLoadContinuation(StickerDownload.StickerDownLoadWork stickerDownLoadWork, kotlin.coroutines.Continuation<? super StickerDownLoadContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.work = stickerDownLoadWork;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resume value and flags a resumption by setting label's sign bit, then
        // re-enters doWork with this object.
        this.label |= Integer.MIN_VALUE;
        return this.work.doWork(this);
    }
}
