/*
 * Carries the static KuxunVipBillingActivity.bindState across suspensions, keeping four object
 * slots between steps; each resumption records the incoming value and re-enters bindState with the
 * activity, null and this object.
 */
package fenvaro.iab.lib.vip.activity;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class BindStateContinuation extends c_2 {
    Object result;
    int label;
    final KuxunVipBillingActivity owner;
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    Object savedFourth;

    public BindStateContinuation(KuxunVipBillingActivity kuxunVipBillingActivity, Continuation<? super BindStateContinuation> completion) {
        super((Continuation) completion);
        this.owner = kuxunVipBillingActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return KuxunVipBillingActivity.bindState(this.owner, null, this);
    }
}
