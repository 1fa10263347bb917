/*
 * Saved state of a suspended queryInAppProductDetails call. label marks the resume point, L$0
 * keeps one value across suspension, and result holds what invokeSuspend receives. invokeSuspend
 * then re-enters queryInAppProductDetails on this$0 with a null first argument and this object.
 */
package fenvaro.iab.lib.core;

/**
 * Suspension state of BillingConnectionManager.queryInAppProductDetails.
 */
public final class QueryInAppProductDetailsContinuation extends ak.c_2 {
    int label;
    final BillingConnectionManager this$0;
    Object L$0;
    Object result;

    public QueryInAppProductDetailsContinuation(BillingConnectionManager billingConnectionManager, kotlin.coroutines.h_2<? super QueryInAppProductDetailsContinuation> continuation) {
        super((kotlin.coroutines.h_2) continuation);
        this.this$0 = billingConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queryInAppProductDetails(null, this);
    }
}
