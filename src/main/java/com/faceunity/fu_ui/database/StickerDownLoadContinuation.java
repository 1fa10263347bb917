package com.faceunity.fu_ui.database;

import coroutine.ContinuationFrame;

public final class StickerDownLoadContinuation extends ContinuationFrame {
    Object savedArg0;
    int label;
    Object result;
    final StickerDownload$StickerDownLoadWork work;

    public StickerDownLoadContinuation(StickerDownload$StickerDownLoadWork stickerDownLoadWork, kotlin.coroutines.h_2<? super StickerDownLoadContinuation> continuation) {
        super(continuation);
        this.work = stickerDownLoadWork;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.work.doWork(this);
    }
}
