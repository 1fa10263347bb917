package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class EnsureAlbumItemContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    int label;
    Object result;
    final MediaRepository repository;

    public EnsureAlbumItemContinuation(MediaRepository mediaRepository, h_2<? super EnsureAlbumItemContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label makes ensureAlbumItem treat this call as resuming and
        // reuse its saved fields.
        this.label |= Integer.MIN_VALUE;
        return this.repository.ensureAlbumItem(null, this);
    }
}
