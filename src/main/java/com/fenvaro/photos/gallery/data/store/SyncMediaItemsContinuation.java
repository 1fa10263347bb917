/*
 * Continuation for MediaRepository.syncMediaItems, keeping a label, the last result, four object
 * slots and a boolean flag.
 */
package com.fenvaro.photos.gallery.data.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SyncMediaItemsContinuation extends ContinuationImpl {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    boolean flag;
    int label;
    Object result;
    final MediaRepository repository;

    public SyncMediaItemsContinuation(MediaRepository mediaRepository, Continuation<? super SyncMediaItemsContinuation> completion) {
        super((Continuation) completion);
        this.repository = mediaRepository;
    }

    /**
     * Stores the result and sets label's sign bit, then re-enters syncMediaItems with null and
     * false arguments, so only this object carries the first call's values.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncMediaItems(null, false, null, this);
    }
}
