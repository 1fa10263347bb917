package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class FindAlbumByIdContinuation extends c_2 {
    int arg0;
    Object arg1;
    Object arg2;
    int label;
    Object result;
    final MediaRepository repository;

    public FindAlbumByIdContinuation(MediaRepository mediaRepository, h_2<? super FindAlbumByIdContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resumption, so findAlbumById continues from saved state,
        // including its int arg0.
        this.label |= Integer.MIN_VALUE;
        return this.repository.findAlbumById(0, this);
    }
}
