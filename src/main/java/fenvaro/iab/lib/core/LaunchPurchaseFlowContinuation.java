/*
 * Saved state of a suspended launchPurchaseFlow call, with no value slots. It keeps only label,
 * the owning manager and the resumed result. invokeSuspend stores the result, flags the resumption
 * and re-enters launchPurchaseFlow, passing null for both leading arguments and this object last.
 */
package fenvaro.iab.lib.core;

/**
 * Suspension state of BillingConnectionManager.launchPurchaseFlow.
 */
public final class LaunchPurchaseFlowContinuation extends ak.c_2 {
    int label;
    final BillingConnectionManager this$0;
    Object result;

    public LaunchPurchaseFlowContinuation(BillingConnectionManager billingConnectionManager, kotlin.coroutines.h_2<? super LaunchPurchaseFlowContinuation> continuation) {
        super((kotlin.coroutines.h_2) continuation);
        this.this$0 = billingConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.launchPurchaseFlow(null, null, this);
    }
}
