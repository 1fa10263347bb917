package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class FindMediaItemContinuation extends c_2 {
    Object arg0;
    int label;
    Object result;
    final MediaRepository repository;

    public FindMediaItemContinuation(MediaRepository mediaRepository, h_2<? super FindMediaItemContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, so findMediaItem continues from its saved
        // label and arg0 field.
        this.label |= Integer.MIN_VALUE;
        return this.repository.findMediaItem(null, null, this);
    }
}
