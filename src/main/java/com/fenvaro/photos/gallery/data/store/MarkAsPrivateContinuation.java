package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class MarkAsPrivateContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    int label;
    Object result;
    final MediaRepository repository;

    public MarkAsPrivateContinuation(MediaRepository mediaRepository, h_2<? super MarkAsPrivateContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label makes markAsPrivate treat this as a resumption and restore
        // its state from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.markAsPrivate(null, this);
    }
}
