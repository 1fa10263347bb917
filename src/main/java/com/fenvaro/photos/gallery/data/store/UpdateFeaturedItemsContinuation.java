package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class UpdateFeaturedItemsContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    int label;
    Object result;
    final MediaRepository repository;

    public UpdateFeaturedItemsContinuation(MediaRepository mediaRepository, h_2<? super UpdateFeaturedItemsContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, so updateFeaturedItems continues from its
        // saved label and three fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.updateFeaturedItems(null, this);
    }
}
