/*
 * Shared helpers for the billing code: one static coroutine scope for background launches, two
 * static connection counters, and debug logging under the ExampleIabApi tag. endConnection closes
 * a client, increments endCount and logs both counters. logResponseCode formats a BillingResult
 * for the log.
 */
package fenvaro.iab.lib.core;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.fenvaro.lib.photos.editor.widget.CoroutineScopeWrapper;

import kotlinx.coroutines.f0_2;

public abstract class IabUtils {
    public static int endCount;
    public static int startCount;
    public static final CoroutineScopeWrapper scope = f0_2.b();

    /**
     * Closes the billing client's service connection and executor, then logs the connection counters.
     */
    public static final void endConnection(BillingClient client) {
        client.endConnection();
        endCount++;
        Log.d("ExampleIabApi", "endConnection:start=" + startCount + ",end=" + endCount);
    }

    public static final void logResponseCode(BillingResult result, String operation) {
        // A null result logs nothing. Example: operation "startConnection" with code 0 logs
        // "startConnection:responseCode=0,debugMessage=" followed by the debug message.
        if (result != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(operation);
            sb.append(":responseCode=");
            sb.append(result.getResponseCode());
            sb.append(",debugMessage=");
            sb.append(result.getDebugMessage());
            Log.d("ExampleIabApi", sb.toString());
        }
    }
}
