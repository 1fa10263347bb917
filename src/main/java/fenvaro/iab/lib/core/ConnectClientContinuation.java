/*
 * Holds the saved state of a suspended connectClient call. label records the resume point plus a
 * flag bit, this$0 is the owning manager, L$0 keeps one value across suspension, and result takes
 * the resumed value before invokeSuspend re-enters connectClient with this object.
 */
package fenvaro.iab.lib.core;

/**
 * Suspension state of BillingConnectionManager.connectClient.
 */
public final class ConnectClientContinuation extends ak.c_2 {
    int label;
    final BillingConnectionManager this$0;
    Object L$0;
    Object result;

    public ConnectClientContinuation(BillingConnectionManager billingConnectionManager, kotlin.coroutines.h_2<? super ConnectClientContinuation> continuation) {
        super((kotlin.coroutines.h_2) continuation);
        this.this$0 = billingConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.connectClient(this);
    }
}
