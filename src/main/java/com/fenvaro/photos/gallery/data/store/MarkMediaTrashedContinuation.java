package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class MarkMediaTrashedContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    int label;
    Object result;
    final MediaRepository repository;

    public MarkMediaTrashedContinuation(MediaRepository mediaRepository, h_2<? super MarkMediaTrashedContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells markMediaTrashed it is resuming, so it continues from the
        // label and saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.markMediaTrashed(null, this);
    }
}
