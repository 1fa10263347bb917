package fenvaro.iab.lib.core;

import android.util.Log;

import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.d_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.z_2;
import com.fenvaro.lib.photos.editor.widget.CoroutineScopeWrapper;
import com.google.android.gms.internal.play_billing.t_2;

import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.f0_2;

public abstract class IabUtils {
    /**
     * These counters are plain static ints, changed without synchronization, and only read for
     * logging.
     */
    public static int endCount;
    public static int startCount;
    /**
     * Shared scope on which purchase updates are processed in the background.
     */
    public static final CoroutineScopeWrapper scope = f0_2.b();

    /**
     * Closes the billing client's service connection and executor, then logs the connection counters.
     */
    public static final void endConnection(d_2 client) {
        client.i(a0_2.c(12));
        // Each step checks for null first, so a client that is already partly torn down is
        // tolerated. Exceptions are logged, not rethrown.
        try {
            if (client.d != null) {
                client.d.c();
            }
            if (client.h != null) {
                z_2 connection = client.h;
                // Both fields change together under the connection's lock object, so readers
                // holding that lock never see one updated without the other.
                synchronized (connection.a) {
                    connection.c = null;
                    connection.b = true;
                }
            }
            // Unbinding needs both fields set. The connection is then nulled, so a second call
            // does not unbind again.
            if (client.h != null && client.g != null) {
                t_2.d("BillingClient", "Unbinding from service.");
                client.e.unbindService(client.h);
                client.h = null;
            }
            client.g = null;
            ExecutorService executorService = client.v;
            if (executorService != null) {
                // shutdownNow interrupts running tasks and drops queued ones.
                executorService.shutdownNow();
                client.v = null;
            }
        } catch (Exception e) {
            t_2.f("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            // The final state is set even when teardown throws.
            client.a = 3;
        }
        // This counter is logged next to startCount.
        endCount++;
        Log.d("ExampleIabApi", "endConnection:start=" + startCount + ",end=" + endCount);
    }

    public static final void logResponseCode(j_2 result, String operation) {
        // A null result logs nothing.
        if (result != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(operation);
            sb.append(":responseCode=");
            sb.append(result.a);
            sb.append(",debugMessage=");
            sb.append(result.b);
            Log.d("ExampleIabApi", sb.toString());
        }
    }
}
