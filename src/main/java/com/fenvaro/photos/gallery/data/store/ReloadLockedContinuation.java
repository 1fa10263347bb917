/*
 * Continuation for the static MediaRepository.reloadLocked, keeping a label, the last result and
 * three object slots.
 */
package com.fenvaro.photos.gallery.data.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ReloadLockedContinuation extends ContinuationImpl {
    Object arg0;
    Object arg1;
    Object arg2;
    int label;
    Object result;
    final MediaRepository repository;

    public ReloadLockedContinuation(MediaRepository mediaRepository, Continuation<? super ReloadLockedContinuation> completion) {
        super((Continuation) completion);
        this.repository = mediaRepository;
    }

    /**
     * Stores the result and sets label's sign bit, then re-enters reloadLocked, passing the stored
     * repository explicitly because the method is static.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MediaRepository.reloadLocked(this.repository, this);
    }
}
