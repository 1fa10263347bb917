// Stand-in for Firebase Analytics' utils: permission and receiver checks, session id delivery.
package df;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import com.google.android.gms.internal.measurement.k0_2;

public class y3_2 extends df.x1 {
    public void R() {
    }

    public boolean Z(String appId) {
        return false;
    }

    public boolean Y(String permission) {
        return ((c2_2) b).a.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean g0(Context context) {
        return false;
    }

    public static boolean h0(String gmpAppId, String storedGmpAppId, String admobAppId, String storedAdmobAppId) {
        return !TextUtils.equals(gmpAppId, storedGmpAppId) || !TextUtils.equals(admobAppId, storedAdmobAppId);
    }

    public void L(k0_2 receiver, long value) {
        Bundle bundle = new Bundle();
        bundle.putLong("r", value);
        try {
            receiver.l1(bundle);
        } catch (RemoteException e) {
            Log.w("FA", "Failed to deliver value", e);
        }
    }
}
