/*
 * Carries VipDiscountController.acknowledgePurchase across suspensions: label and the three saved
 * fields keep its progress, and each resumption records the incoming value in result before
 * re-entering the method with this object.
 */
package fenvaro.iab.lib.vip;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class AcknowledgePurchaseContinuation extends c_2 {
    Object result;
    int label;
    final VipDiscountController owner;
    Object savedFirst;
    Object savedSecond;
    Object savedThird;

    public AcknowledgePurchaseContinuation(VipDiscountController vipDiscountController, Continuation<? super AcknowledgePurchaseContinuation> completion) {
        super((Continuation) completion);
        this.owner = vipDiscountController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Null is passed for the first parameter on this path; only this object goes in with data.
        return this.owner.acknowledgePurchase(null, this);
    }
}
