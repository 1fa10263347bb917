/*
 * Continuation for the top-level AlbumCopyKt.updateAlbumItems, keeping a label, the last result,
 * five object slots and the repository it operates on.
 */
package com.fenvaro.photos.gallery.data.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class UpdateAlbumItemsContinuation extends ContinuationImpl {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    Object arg4;
    int label;
    Object result;
    final MediaRepository repository;

    public UpdateAlbumItemsContinuation(MediaRepository mediaRepository, Continuation<? super UpdateAlbumItemsContinuation> completion) {
        super((Continuation) completion);
        this.repository = mediaRepository;
    }

    /**
     * Stores the result and sets label's sign bit, then re-enters updateAlbumItems with the
     * repository and null for the rest, so only this object carries the other values.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AlbumCopyKt.updateAlbumItems(this.repository, null, null, null, this);
    }
}
