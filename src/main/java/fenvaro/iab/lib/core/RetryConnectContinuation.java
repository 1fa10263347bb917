/*
 * Saved state of a suspended retryConnect call. I$0 and I$1 keep two int values across suspension,
 * L$0 keeps one object, and label marks the resume point. invokeSuspend stores the resumed value
 * and re-enters retryConnect with 0 for its int argument and this object.
 */
package fenvaro.iab.lib.core;

/**
 * Suspension state of BillingConnectionManager.retryConnect.
 */
public final class RetryConnectContinuation extends ak.c_2 {
    int I$0;
    int I$1;
    Object L$0;
    int label;
    final BillingConnectionManager this$0;
    Object result;

    public RetryConnectContinuation(BillingConnectionManager billingConnectionManager, kotlin.coroutines.h_2<? super RetryConnectContinuation> continuation) {
        super((kotlin.coroutines.h_2) continuation);
        this.this$0 = billingConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.retryConnect(0, this);
    }
}
