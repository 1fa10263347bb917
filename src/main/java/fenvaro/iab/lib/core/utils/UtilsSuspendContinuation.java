/*
 * Holds the suspended state of ConditionalLock.lockIfEnabled: each resumption stores the incoming
 * value in result, marks label and calls lockIfEnabled again with this same object, so one object
 * carries the call across each suspension.
 */
package fenvaro.iab.lib.core.utils;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class UtilsSuspendContinuation extends c_2 {

    Object result;
    int label;
    final ConditionalLock owner;
    Object savedState;

    public UtilsSuspendContinuation(ConditionalLock conditionalLock, Continuation<? super UtilsSuspendContinuation> completion) {
        super((Continuation) completion);
        this.owner = conditionalLock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the top bit, so the low 31 bits of label keep
        // whatever value they already held.
        this.label |= Integer.MIN_VALUE;
        return this.owner.lockIfEnabled(this);
    }
}
