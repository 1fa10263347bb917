package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class DeleteItemsContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    int label;
    Object result;
    final MediaRepository repository;

    public DeleteItemsContinuation(MediaRepository mediaRepository, h_2<? super DeleteItemsContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit makes deleteItems treat this call as resuming from its saved
        // label and four fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.deleteItems(null, null, this);
    }
}
