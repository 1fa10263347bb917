/*
 * Carries VipDiscountController.resolveVipState across suspensions, keeping an int count, six
 * object slots and label between steps, and re-entering the method each time it is resumed.
 */
package fenvaro.iab.lib.vip;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class ResolveVipStateContinuation extends c_2 {
    int count;
    Object result;
    int label;
    final VipDiscountController owner;
    Object valueA;
    Object valueB;
    Object valueC;
    Object valueD;
    Object valueE;
    Object valueF;

    public ResolveVipStateContinuation(VipDiscountController vipDiscountController, Continuation<? super ResolveVipStateContinuation> completion) {
        super((Continuation) completion);
        this.owner = vipDiscountController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // resolveVipState is static, so the controller is passed explicitly first, followed by 0,
        // two nulls and this object.
        return VipDiscountController.resolveVipState(this.owner, 0, null, null, this);
    }
}
