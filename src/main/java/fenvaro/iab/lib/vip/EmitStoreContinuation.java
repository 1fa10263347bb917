/*
 * Keeps the progress of the static VipDiscountEmitter.emitStore across suspensions, with four
 * object slots, an int count and a long time saved between steps.
 */
package fenvaro.iab.lib.vip;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class EmitStoreContinuation extends c_2 {
    Object result;
    int label;
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    Object savedFourth;
    int savedCount;
    long savedTime;

    public EmitStoreContinuation(Continuation<? super EmitStoreContinuation> completion) {
        super((Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Zero fills the int parameter and nulls fill the object ones; only this object is passed
        // with data.
        return VipDiscountEmitter.emitStore(null, null, 0, null, null, this);
    }
}
