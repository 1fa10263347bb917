// Merged Hilt context-available listeners: each kind injects one activity when its context is ready.
package androidx.appcompat.app;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import billing.InAppBillingAndAdsManager;
import com.faceunity.camera4.ActivityCImpl;
import com.faceunity.camera4.view.HiltInjectableActivity;
import com.faceunity.camera4.view.HomeActivity;
import com.faceunity.fu_ui.view.GeneratedComponentActivity;

public final class l_2 implements OnContextAvailableListener {
    private final Object activity;
    private final int kind;

    public l_2(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Kind 2 fills HomeActivity's billing and ads manager from the singleton component's
        // provider. Kinds 4 and 5 call injectActivity, and any other kind calls injectIfNeeded.
        // The activity must be the type its kind expects, or the cast fails.
        switch (kind) {
            case 2:
                HomeActivity home = (HomeActivity) activity;
                // The provider result is cast, so it must yield an InAppBillingAndAdsManager.
                home.inAppBillingAndAdsManager = (InAppBillingAndAdsManager) ((ActivityCImpl) home.generatedComponent()).singletonCImpl.hiltGProvider.get();
                break;
            case 4:
            case 5:
                ((GeneratedComponentActivity) activity).injectActivity();
                break;
            default:
                ((HiltInjectableActivity) activity).injectIfNeeded();
        }
    }
}
