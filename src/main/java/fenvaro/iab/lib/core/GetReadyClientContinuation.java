/*
 * Saved state of a suspended getReadyClient call. label tracks where to resume, L$0 and L$1 keep
 * two values across suspension, and result stores the value handed to invokeSuspend. invokeSuspend
 * then re-enters getReadyClient on this$0, passing this object.
 */
package fenvaro.iab.lib.core;

/**
 * Suspension state of BillingConnectionManager.getReadyClient.
 */
public final class GetReadyClientContinuation extends ak.c_2 {
    int label;
    final BillingConnectionManager this$0;
    Object L$0;
    Object L$1;
    Object result;

    public GetReadyClientContinuation(BillingConnectionManager billingConnectionManager, kotlin.coroutines.h_2<? super GetReadyClientContinuation> continuation) {
        super((kotlin.coroutines.h_2) continuation);
        this.this$0 = billingConnectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of a suspended invocation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getReadyClient(this);
    }
}
