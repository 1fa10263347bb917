/*
 * Holds the suspended state of StickerCategoryCollector.emit: label tracks the resume point, L$0
 * keeps a saved local and result receives the resumed value.
 */
package com.faceunity.fu_ui.view.sticker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StickerEmitContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final StickerCategoryCollector this$0;

    public StickerEmitContinuation(StickerCategoryCollector stickerCategoryCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = stickerCategoryCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed before re-entering emit
        this.label |= 0x80000000;
        // Resumes by calling emit again with this continuation so it can pick up its saved state.
        return this.this$0.emit(null, this);
    }
}
