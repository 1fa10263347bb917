package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class RecordClickContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    int label;
    Object result;
    final MediaRepository repository;

    public RecordClickContinuation(MediaRepository mediaRepository, h_2<? super RecordClickContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this call as a resumption, so recordClick continues from the
        // saved label and fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.recordClick(null, this);
    }
}
