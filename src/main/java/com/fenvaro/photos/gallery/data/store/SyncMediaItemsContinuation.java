package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class SyncMediaItemsContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    boolean flag;
    int label;
    Object result;
    final MediaRepository repository;

    public SyncMediaItemsContinuation(MediaRepository mediaRepository, h_2<? super SyncMediaItemsContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resumption, so syncMediaItems carries on from its
        // saved label, flag and arg fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncMediaItems(null, false, null, this);
    }
}
