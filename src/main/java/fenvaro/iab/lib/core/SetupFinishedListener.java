package fenvaro.iab.lib.core;

import com.android.billingclient.api.j_2;

import fenvaro.iab.lib.core.utils.ConditionalLock;

public final class SetupFinishedListener {
    public final ConditionalLock connectionState;

    public SetupFinishedListener(ConditionalLock conditionalLock) {
        this.connectionState = conditionalLock;
    }

    public final void onSetupFinished(j_2 result) {
        IabUtils.logResponseCode(result, "startConnection");
        // The release happens for any response code, so a failed setup also wakes the waiter
        // instead of leaving it blocked.
        ConditionalLock connectionState = this.connectionState;
        // Release the waiting connection exactly once (double-checked under the lock object).
        if (connectionState.locked) {
            // The inner check stops a second, racing callback from releasing twice.
            synchronized (connectionState) {
                if (connectionState.locked) {
                    connectionState.locked = false;
                    connectionState.lock.d(null);
                }
            }
        }
    }
}
