/*
 * Keeps the state of the static VipDiscountEmitter.emitFestival while it is suspended, with
 * savedTime holding a long across the pause; resuming records the value and calls emitFestival
 * again with four nulls and this object.
 */
package fenvaro.iab.lib.vip;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class EmitFestivalContinuation extends c_2 {
    Object result;
    int label;
    long savedTime;

    public EmitFestivalContinuation(Continuation<? super EmitFestivalContinuation> completion) {
        super((Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return VipDiscountEmitter.emitFestival(null, null, null, null, this);
    }
}
