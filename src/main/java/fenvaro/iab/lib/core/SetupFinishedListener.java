/*
 * Bridges the billing client's setup-finished callback to a ConditionalLock. Whatever the response
 * code, it logs the result and, if the lock is still enabled, disables it and unlocks its mutex.
 * Success and failure therefore both release the lock.
 */
package fenvaro.iab.lib.core;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import fenvaro.iab.lib.core.utils.ConditionalLock;

public final class SetupFinishedListener implements BillingClientStateListener {
    public final ConditionalLock connectionState;

    public SetupFinishedListener(ConditionalLock conditionalLock) {
        this.connectionState = conditionalLock;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult result) {
        IabUtils.logResponseCode(result, "startConnection");
        ConditionalLock connectionState = this.connectionState;
        // Release the waiting connection exactly once (double-checked under the lock object).
        if (connectionState.getEnabled()) {
            synchronized (connectionState) {
                if (connectionState.getEnabled()) {
                    // Because the lock is disabled before the mutex is unlocked, a repeated
                    // callback finds enabled false and skips a second unlock.
                    connectionState.setEnabled(false);
                    connectionState.getMutex().unlock(null);
                }
            }
        }
    }

    /**
     * A disconnect leaves the lock and its mutex as they are.
     */
    @Override
    public final void onBillingServiceDisconnected() {
    }
}
