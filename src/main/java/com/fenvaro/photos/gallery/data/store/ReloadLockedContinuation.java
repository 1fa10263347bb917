package com.fenvaro.photos.gallery.data.store;

import ak.c_2;
import kotlin.coroutines.h_2;

public final class ReloadLockedContinuation extends c_2 {
    Object arg0;
    Object arg1;
    Object arg2;
    int label;
    Object result;
    final MediaRepository repository;

    public ReloadLockedContinuation(MediaRepository mediaRepository, h_2<? super ReloadLockedContinuation> completion) {
        super((h_2) completion);
        this.repository = mediaRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // reloadLocked is static, so the repository is passed in explicitly. The sign bit on label
        // marks a resumption.
        this.label |= Integer.MIN_VALUE;
        return MediaRepository.reloadLocked(this.repository, this);
    }
}
