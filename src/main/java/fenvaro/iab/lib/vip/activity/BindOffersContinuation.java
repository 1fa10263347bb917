/*
 * Carries KuxunVipBillingActivity.bindOffers across suspensions: six object slots and label keep
 * its progress, and each resumption records the incoming value before re-entering bindOffers with
 * a null first argument and this object.
 */
package fenvaro.iab.lib.vip.activity;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class BindOffersContinuation extends c_2 {
    Object result;
    int label;
    final KuxunVipBillingActivity owner;
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    Object savedFourth;
    Object savedFifth;
    Object savedSixth;

    public BindOffersContinuation(KuxunVipBillingActivity kuxunVipBillingActivity, Continuation<? super BindOffersContinuation> completion) {
        super((Continuation) completion);
        this.owner = kuxunVipBillingActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        int i = KuxunVipBillingActivity.$r8$clinit;
        return this.owner.bindOffers(null, this);
    }
}
