/*
 * Client-side Binder proxy that wraps the given IBinder under the IMobileAdsSettingManagerCreator
 * interface descriptor.
 */
package app.ads;

import android.os.IBinder;

import com.google.android.gms.internal.ads.h9_2;

public final class MobileAdsSettingManagerProxy extends h9_2 {


    public MobileAdsSettingManagerProxy(IBinder impl) {
        super(impl, "com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator", 0);
    }

}
