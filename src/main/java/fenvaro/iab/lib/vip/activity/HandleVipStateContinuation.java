/*
 * Carries OfferStateCollector.handleVipState across suspensions: two saved slots and label keep
 * its progress, and each resumption stores the incoming value in result and calls handleVipState
 * again with null and this object.
 */
package fenvaro.iab.lib.vip.activity;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class HandleVipStateContinuation extends c_2 {
    int label;
    final OfferStateCollector owner;
    Object result;

    Object savedFirst;
    Object savedSecond;

    public HandleVipStateContinuation(OfferStateCollector offerStateCollector, Continuation<? super HandleVipStateContinuation> completion) {
        super((Continuation) completion);
        this.owner = offerStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleVipState(null, this);
    }
}
