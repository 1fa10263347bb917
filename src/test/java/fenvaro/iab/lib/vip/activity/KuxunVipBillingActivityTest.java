package fenvaro.iab.lib.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import com.android.vending.billing.BillingServiceStandIn;
import com.faceunity.camera4.hilt.VipManager;
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KuxunVipBillingActivityTest {

    private KuxunVipBillingActivity activity;

    @Before
    public void startWithBillingStandIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(BillingServiceStandIn.COMPONENT);
        shadowOf(app.getPackageManager()).addIntentFilterForService(BillingServiceStandIn.COMPONENT,
                new IntentFilter(BillingServiceStandIn.ACTION));
        shadowOf(app).setComponentNameAndServiceForBindService(BillingServiceStandIn.COMPONENT, new BillingServiceStandIn());
        activity = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id._kuxun_iab_div_offer_list);
        idleUntil(() -> list.getChildCount() == 3);
    }

    @After
    public void clear() {
        BillingServiceStandIn.clearPurchases();
    }

    @Test
    public void offerListShowsTheThreeOffers() {
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id._kuxun_iab_div_offer_list)).getChildCount());
        assertEquals(3, activity.getOffers().size());
    }

    @Test
    public void restoreWithoutPurchaseLeavesVipOff() throws Exception {
        String notVip = activity.getString(R.string.kuxun_iab_vip_RestoreButNotVip);
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_restore));
        idleUntil(() -> notVip.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));
    }

    @Test
    public void purchaseIsRefusedByTheStandInAndVipStaysOff() throws Exception {
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_purchase));
        idleUntil(() -> ShadowLog.getLogsForTag("ExampleIabApi").stream().anyMatch(l -> l.msg.startsWith("launchBillingFlow:responseCode=")));
        assertTrue(ShadowLog.getLogsForTag("ExampleIabApi").stream()
                .anyMatch(l -> l.msg.startsWith("launchBillingFlow:responseCode=") && !l.msg.startsWith("launchBillingFlow:responseCode=0")));
        assertFalse(activity.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));
    }

    @Test
    public void subscriptionRowPurchaseGoesThroughTheSubscriptionFlowAndIsRefused() throws Exception {
        LinearLayout list = activity.findViewById(R.id._kuxun_iab_div_offer_list);
        UserTap.tap(list.getChildAt(0));
        assertEquals(0, activity.getSelectedOffer());
        assertEquals(View.VISIBLE, activity.findViewById(R.id._kuxun_iab_tv_purchase_tips).getVisibility());
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_purchase));
        idleUntil(() -> ShadowLog.getLogsForTag("ExampleIabApi").stream().anyMatch(l -> l.msg.startsWith("launchBillingFlow:responseCode=")));
        assertTrue(ShadowLog.getLogsForTag("ExampleIabApi").stream()
                .anyMatch(l -> l.msg.startsWith("launchBillingFlow:responseCode=") && !l.msg.startsWith("launchBillingFlow:responseCode=0")));
        assertFalse(activity.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));
    }

    @Test
    public void onlyVipProductsTurnVipOnWhenRestored() throws Exception {
        String notVip = activity.getString(R.string.kuxun_iab_vip_RestoreButNotVip);
        String activated = activity.getString(R.string.kuxun_iab_vip_VipActivated);
        BillingServiceStandIn.setPurchase("sticker_pack", "inapp");
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_restore));
        idleUntil(() -> notVip.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(notVip, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));

        // An older subscription id the app still honours.
        BillingServiceStandIn.setPurchase("vip_monthly", "subs");
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_restore));
        idleUntil(() -> activated.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));
    }

    @Test
    public void restoreWithPurchaseTurnsVipOnAndLogsIt() throws Exception {
        BillingServiceStandIn.setPurchase("vip_yearly", "subs");
        VipManager vipManager = new VipManager(activity.getApplication());
        assertTrue(DetailHelper.getAdsHelper(activity.getApplication()).isEnabled());
        String activated = activity.getString(R.string.kuxun_iab_vip_VipActivated);
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_restore));
        idleUntil(() -> activated.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));
        idleUntil(vipManager::isVip);
        assertTrue(vipManager.isVip());
        assertFalse(DetailHelper.getAdsHelper(activity.getApplication()).isEnabled());
        idleUntil(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("Iab_vip_purchase")));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("Iab_vip_purchase")));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
