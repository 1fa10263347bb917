/*
 * Keeps VipDiscountController.handlePurchases resumable: one object slot and one boolean are kept
 * between steps, and each resumption records the incoming value before re-entering the method.
 */
package fenvaro.iab.lib.vip;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class HandlePurchasesContinuation extends c_2 {
    Object result;
    int label;
    final VipDiscountController owner;
    Object savedState;
    boolean savedFlag;

    public HandlePurchasesContinuation(VipDiscountController vipDiscountController, Continuation<? super HandlePurchasesContinuation> completion) {
        super((Continuation) completion);
        this.owner = vipDiscountController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null here; this object is the only one passed with data.
        return this.owner.handlePurchases(null, this);
    }
}
