/*
 * Saved state of a suspended queryProductDetails call, with no value slots beyond label and
 * result. invokeSuspend stores the resumed value, sets the resumption flag in label and re-enters
 * queryProductDetails on the owning manager, passing null and then this object.
 */
package fenvaro.iab.lib.core;

/**
 * Suspension state of BillingConnectionManager.queryProductDetails.
 */
public final class QueryProductDetailsContinuation extends ak.c_2 {
    int label;
    final BillingConnectionManager this$0;
    Object result;

    public QueryProductDetailsContinuation(BillingConnectionManager billingConnectionManager, kotlin.coroutines.h_2<? super QueryProductDetailsContinuation> continuation) {
        super((kotlin.coroutines.h_2) continuation);
        this.this$0 = billingConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queryProductDetails(null, this);
    }
}
