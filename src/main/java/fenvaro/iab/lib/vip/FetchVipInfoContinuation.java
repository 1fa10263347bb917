/*
 * Carries VipApi.fetchVipInfo across suspensions: savedState and label hold its progress, and each
 * resumption stores the incoming value in result and re-enters fetchVipInfo with this same object.
 */
package fenvaro.iab.lib.vip;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class FetchVipInfoContinuation extends c_2 {
    Object result;
    int label;
    final VipApi owner;
    Object savedState;

    public FetchVipInfoContinuation(VipApi vipApi, Continuation<? super FetchVipInfoContinuation> completion) {
        super((Continuation) completion);
        this.owner = vipApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchVipInfo(this);
    }
}
