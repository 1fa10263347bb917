package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class UpdateAlbumMediaContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    Object arg3;
    Object arg4;
    int label;
    Object result;
    final MediaRepository repository;

    public UpdateAlbumMediaContinuation(MediaRepository mediaRepository, h_2<? super UpdateAlbumMediaContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit tells updateAlbumMedia it is resuming, so it continues from the
        // label and its saved fields.
        this.label |= Integer.MIN_VALUE;
        return AlbumCopyKt.updateAlbumMedia(this.repository, null, null, null, this);
    }
}
