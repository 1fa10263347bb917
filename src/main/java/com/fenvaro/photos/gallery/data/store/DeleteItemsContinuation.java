/*
 * Continuation that suspends and resumes MediaRepository.deleteItems, keeping a label, the last
 * result and four object slots.
 */
package com.fenvaro.photos.gallery.data.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DeleteItemsContinuation extends ContinuationImpl {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    int label;
    Object result;
    final MediaRepository repository;

    public DeleteItemsContinuation(MediaRepository mediaRepository, Continuation<? super DeleteItemsContinuation> completion) {
        super((Continuation) completion);
        this.repository = mediaRepository;
    }

    /**
     * Stores the result and sets label's sign bit, then re-enters deleteItems with null arguments,
     * so only this object carries the first call's values.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteItems(null, null, this);
    }
}
