/*
 * Continuation for MediaRepository.findMediaItem, keeping a label, the last result and a single
 * object slot.
 */
package com.fenvaro.photos.gallery.data.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FindMediaItemContinuation extends ContinuationImpl {
    Object arg0;
    int label;
    Object result;
    final MediaRepository repository;

    public FindMediaItemContinuation(MediaRepository mediaRepository, Continuation<? super FindMediaItemContinuation> completion) {
        super((Continuation) completion);
        this.repository = mediaRepository;
    }

    /**
     * Stores the result and sets label's sign bit, then re-enters findMediaItem with null
     * arguments, so only this object carries the first call's values.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.findMediaItem(null, null, this);
    }
}
