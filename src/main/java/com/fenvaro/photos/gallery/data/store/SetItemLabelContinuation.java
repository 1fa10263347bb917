package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class SetItemLabelContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    int label;
    Object result;
    final MediaRepository repository;

    public SetItemLabelContinuation(MediaRepository mediaRepository, h_2<? super SetItemLabelContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells setItemLabel it is resuming, so it picks up its saved fields
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return this.repository.setItemLabel(null, null, this);
    }
}
