/*
 * Carries VipDiscountController.querySubscriptionProducts across suspensions, re-entering the
 * method with this object after recording the value it was resumed with.
 */
package fenvaro.iab.lib.vip;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class QuerySubscriptionProductsContinuation extends c_2 {
    Object result;
    int label;
    /**
     * No saved slots exist, so only result and label survive a suspension of
     * querySubscriptionProducts.
     */
    final VipDiscountController owner;

    public QuerySubscriptionProductsContinuation(VipDiscountController vipDiscountController, Continuation<? super QuerySubscriptionProductsContinuation> completion) {
        super((Continuation) completion);
        this.owner = vipDiscountController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.querySubscriptionProducts(this);
    }
}
