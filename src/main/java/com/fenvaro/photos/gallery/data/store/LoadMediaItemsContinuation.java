package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class LoadMediaItemsContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    int label;
    Object result;
    final MediaRepository repository;

    public LoadMediaItemsContinuation(MediaRepository mediaRepository, h_2<? super LoadMediaItemsContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells loadMediaItems it is resuming, so it continues from its
        // saved label and fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadMediaItems(null, null, this);
    }
}
