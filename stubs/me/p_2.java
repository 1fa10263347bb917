// Stands in for Play services' API connection: l fails it.
package me;

import android.util.Log;
import com.google.android.gms.common.ConnectionResult;

public class p_2 {
    public void l(ConnectionResult result, Exception error) {
        Log.w("GoogleApiManager", "Connection failed: " + result, error);
    }
}
