/*
 * Continuation that suspends and resumes MediaRepository.onLanguageChanged, keeping a label, the
 * last result and two object slots.
 */
package com.fenvaro.photos.gallery.data.store;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class OnLanguageChangedContinuation extends ContinuationImpl {
    Object arg0;
    Object arg1;
    int label;
    Object result;
    final MediaRepository repository;

    public OnLanguageChangedContinuation(MediaRepository mediaRepository, Continuation<? super OnLanguageChangedContinuation> completion) {
        super((Continuation) completion);
        this.repository = mediaRepository;
    }

    /**
     * Stores the result and sets label's sign bit, then re-enters onLanguageChanged, which takes
     * no argument but this continuation, so its state lives here.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.onLanguageChanged(this);
    }
}
