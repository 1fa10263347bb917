package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class FindMediaPositionContinuation extends c_2 {
    Object arg0;
    Object arg1;
    int label;
    Object result;
    final MediaRepository repository;

    public FindMediaPositionContinuation(MediaRepository mediaRepository, h_2<? super FindMediaPositionContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label makes findMediaPosition resume from the saved label and
        // its two arg fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.findMediaPosition(null, null, this);
    }
}
