package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class UpdateMediaContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    int label;
    Object result;
    final MediaRepository repository;

    public UpdateMediaContinuation(MediaRepository mediaRepository, h_2<? super UpdateMediaContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, so updateMedia restores its four saved arg
        // fields and continues.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateMedia(null, null, this);
    }
}
