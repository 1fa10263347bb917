/*
 * Saved state of a suspended restorePurchases call. L$0 and L$1 keep two values across suspension,
 * label marks the resume point, and result stores the resumed value. invokeSuspend re-enters
 * restorePurchases on this$0, passing only this object as the continuation.
 */
package fenvaro.iab.lib.core;

/**
 * Suspension state of BillingConnectionManager.restorePurchases.
 */
public final class RestorePurchasesContinuation extends ak.c_2 {
    Object L$0;
    Object L$1;
    int label;
    final BillingConnectionManager this$0;
    Object result;

    public RestorePurchasesContinuation(BillingConnectionManager billingConnectionManager, kotlin.coroutines.h_2<? super RestorePurchasesContinuation> continuation) {
        super((kotlin.coroutines.h_2) continuation);
        this.this$0 = billingConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.restorePurchases(this);
    }
}
