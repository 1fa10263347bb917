// Stands in for Play services' API connection callbacks: b connected, c the client, d the key, e the account accessor, f scopes, g the manager.
package mb;

import android.util.Log;
import com.google.android.gms.common.ConnectionResult;

public class b_2 {
    public boolean b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;

    public void j(ConnectionResult result) {
        Log.w("GoogleApiManager", "Connection failed: " + result);
    }
}
