// Stands in for the ads SDK's ad loader: a the context, b the loader binder (loads nothing here).
package sd;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

public class e_2 {
    public interface Loader {
        void y1(Object request) throws RemoteException;
    }

    public final Context a;
    public final Loader b = request -> Log.d("Ads", "No ad network: " + request);

    public e_2(Context context) {
        a = context;
    }
}
