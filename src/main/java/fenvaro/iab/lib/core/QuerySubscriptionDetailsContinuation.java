/*
 * Saved state of a suspended querySubscriptionDetails call. label marks the resume point, L$0
 * keeps one value across suspension, and result holds what invokeSuspend receives. invokeSuspend
 * then re-enters querySubscriptionDetails on the owning manager with a null first argument and
 * this object.
 */
package fenvaro.iab.lib.core;

/**
 * Suspension state of BillingConnectionManager.querySubscriptionDetails.
 */
public final class QuerySubscriptionDetailsContinuation extends ak.c_2 {
    int label;
    final BillingConnectionManager this$0;
    Object L$0;
    Object result;

    public QuerySubscriptionDetailsContinuation(BillingConnectionManager billingConnectionManager, kotlin.coroutines.h_2<? super QuerySubscriptionDetailsContinuation> continuation) {
        super((kotlin.coroutines.h_2) continuation);
        this.this$0 = billingConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.querySubscriptionDetails(null, this);
    }
}
