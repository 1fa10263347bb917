/*
 * Saved state of a suspended queryPurchasesByType call. Three object slots, L$0 to L$2, keep
 * values across suspension, label marks the resume point, and result holds the resumed value.
 * invokeSuspend re-enters queryPurchasesByType on this$0 with a null first argument and this
 * object.
 */
package fenvaro.iab.lib.core;

/**
 * Suspension state of BillingConnectionManager.queryPurchasesByType.
 */
public final class QueryPurchasesByTypeContinuation extends ak.c_2 {
    int label;
    final BillingConnectionManager this$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object result;

    public QueryPurchasesByTypeContinuation(BillingConnectionManager billingConnectionManager, kotlin.coroutines.h_2<? super QueryPurchasesByTypeContinuation> continuation) {
        super((kotlin.coroutines.h_2) continuation);
        this.this$0 = billingConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.queryPurchasesByType(null, this);
    }
}
