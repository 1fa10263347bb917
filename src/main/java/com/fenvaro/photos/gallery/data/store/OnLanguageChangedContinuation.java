package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class OnLanguageChangedContinuation extends c_2 {
    Object arg0;
    Object arg1;
    int label;
    Object result;
    final MediaRepository repository;

    public OnLanguageChangedContinuation(MediaRepository mediaRepository, h_2<? super OnLanguageChangedContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit tells onLanguageChanged it is resuming, so it reuses this
        // object and its two saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.onLanguageChanged(this);
    }
}
