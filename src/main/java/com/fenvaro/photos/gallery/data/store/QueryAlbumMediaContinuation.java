package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class QueryAlbumMediaContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    Object arg4;
    int label;
    Object result;
    final MediaRepository repository;

    public QueryAlbumMediaContinuation(MediaRepository mediaRepository, h_2<? super QueryAlbumMediaContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit marks a resumption, so queryAlbumMedia continues from its saved
        // label and five arg fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.queryAlbumMedia(null, null, null, this);
    }
}
