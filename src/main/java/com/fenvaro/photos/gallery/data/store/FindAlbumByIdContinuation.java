/*
 * Continuation for MediaRepository.findAlbumById, keeping a label, the last result, one int slot
 * and two object slots.
 */
package com.fenvaro.photos.gallery.data.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FindAlbumByIdContinuation extends ContinuationImpl {
    int arg0;
    Object arg1;
    Object arg2;
    int label;
    Object result;
    final MediaRepository repository;

    public FindAlbumByIdContinuation(MediaRepository mediaRepository, Continuation<? super FindAlbumByIdContinuation> completion) {
        super((Continuation) completion);
        this.repository = mediaRepository;
    }

    /**
     * Stores the result and sets label's sign bit, then re-enters findAlbumById with id 0, so the
     * real id survives only in this object.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.findAlbumById(0, this);
    }
}
