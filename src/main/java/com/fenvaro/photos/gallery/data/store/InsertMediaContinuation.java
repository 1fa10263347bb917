package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class InsertMediaContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    int label;
    Object result;
    final MediaRepository repository;

    public InsertMediaContinuation(MediaRepository mediaRepository, h_2<? super InsertMediaContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit tells insertMedia this is a resumption, so it carries on from
        // its saved label and fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.insertMedia(null, null, this);
    }
}
