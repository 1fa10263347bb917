/*
 * Saved state of a suspended launchSubscriptionFlow call. It holds five object slots, L$0 to L$4,
 * for values kept across suspension, plus label and the resumed result. invokeSuspend re-enters
 * launchSubscriptionFlow on this$0 with null for its three leading arguments and this object as
 * the continuation.
 */
package fenvaro.iab.lib.core;

/**
 * Suspension state of BillingConnectionManager.launchSubscriptionFlow.
 */
public final class LaunchSubscriptionFlowContinuation extends ak.c_2 {
    int label;
    final BillingConnectionManager this$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    Object result;

    public LaunchSubscriptionFlowContinuation(BillingConnectionManager billingConnectionManager, kotlin.coroutines.h_2<? super LaunchSubscriptionFlowContinuation> continuation) {
        super((kotlin.coroutines.h_2) continuation);
        this.this$0 = billingConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.launchSubscriptionFlow(null, null, null, this);
    }
}
