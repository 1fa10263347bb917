/*
 * Carries VipDiscountController.queryLifetimeProducts across suspensions: one saved slot and label
 * keep its progress, and each resumption records the incoming value before re-entering the method
 * with this object.
 */
package fenvaro.iab.lib.vip;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class QueryLifetimeProductsContinuation extends c_2 {
    Object result;
    int label;
    final VipDiscountController owner;
    Object savedState;

    public QueryLifetimeProductsContinuation(VipDiscountController vipDiscountController, Continuation<? super QueryLifetimeProductsContinuation> completion) {
        super((Continuation) completion);
        this.owner = vipDiscountController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryLifetimeProducts(this);
    }
}
