/*
 * Continuation that suspends and resumes MediaRepository.findMediaPosition, keeping a label, the
 * last result and two object slots.
 */
package com.fenvaro.photos.gallery.data.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FindMediaPositionContinuation extends ContinuationImpl {
    Object arg0;
    Object arg1;
    int label;
    Object result;
    final MediaRepository repository;

    public FindMediaPositionContinuation(MediaRepository mediaRepository, Continuation<? super FindMediaPositionContinuation> completion) {
        super((Continuation) completion);
        this.repository = mediaRepository;
    }

    /**
     * Stores the result and sets label's sign bit, then re-enters findMediaPosition with null
     * arguments, so only this object carries the first call's values.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.findMediaPosition(null, null, this);
    }
}
