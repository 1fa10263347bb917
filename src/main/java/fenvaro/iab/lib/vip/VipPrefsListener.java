/*
 * Passes changes of the isVipNow preference on to a VipManager: when the changed key is isVipNow
 * or null, it reads the stored flag and hands a SaveVipStatusContinuation built with that manager
 * and value to f0_2.p.
 */
package fenvaro.iab.lib.vip;

import android.content.SharedPreferences;

import com.faceunity.camera4.hilt.SaveVipStatusContinuation;
import com.faceunity.camera4.hilt.VipManager;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.o0_2;

public final class VipPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final VipManager target;
    public VipPrefsListener(VipManager vipManager) {
        Intrinsics.checkNotNullParameter(vipManager, "target");
        this.target = vipManager;
    }
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sp");
        // A null key is reported when the preferences were cleared.
        if (Intrinsics.areEqual(str, "isVipNow") || str == null) {
            // The value is read from the preferences, not from the event, so after a clear (null
            // key) the missing entry reads as false.
            boolean isVipNow = sharedPreferences.getBoolean("isVipNow", false);
            VipManager vipManager = this.target;
            vipManager.getClass();
            // The scope is built from kotlinx.coroutines.internal.o_2.a on each matching change,
            // and the last argument passed is 3.
            f0_2.p(f0_2.a(kotlinx.coroutines.internal.o_2.a), null, null, new SaveVipStatusContinuation(vipManager, isVipNow), 3);
        }
    }
}
