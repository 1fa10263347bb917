package billing;

import android.app.Activity;
import android.content.ContextWrapper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** VIP state and ads as screens use them: banners, interstitials for non-VIP users, and the VIP screen. */
public interface InAppBillingAndAdsManager {
    void showBanner(Activity activity, FrameLayout container);

    void showBanner(FragmentActivity activity);

    void removeBanner(Activity activity, FrameLayout container);

    void showInterstitialIfNotVip(Activity activity, Function0<Unit> callback);

    void startVipActivity(ContextWrapper wrapper);
}
