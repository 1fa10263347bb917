/*
 * Continuation that suspends and resumes MediaRepository.markAsPrivate, keeping a label, the last
 * result and three object slots.
 */
package com.fenvaro.photos.gallery.data.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class MarkAsPrivateContinuation extends ContinuationImpl {
    Object arg0;
    Object arg1;
    Object arg2;
    int label;
    Object result;
    final MediaRepository repository;

    public MarkAsPrivateContinuation(MediaRepository mediaRepository, Continuation<? super MarkAsPrivateContinuation> completion) {
        super((Continuation) completion);
        this.repository = mediaRepository;
    }

    /**
     * Stores the result and sets label's sign bit, then re-enters markAsPrivate with a null
     * argument, so only this object carries the first call's values.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.markAsPrivate(null, this);
    }
}
