/*
 * Tests KuxunVipBillingActivity against BillingServiceStandIn. startWithBillingStandIn registers
 * that service in the package manager and hands the instance to bindService, so the activity's
 * billing binding reaches it. Each test sets purchases on BillingServiceStandIn through its static
 * methods, taps Restore, Purchase or an offer row, and then uses idleUntil to pump the main looper
 * until a toast, log line, flag or offer row appears. Results are read from the "isVipNow" flag in
 * the KuxunVipApi preferences, the offer rows as formatted by rows, VipManager and the ads helper.
 * clear removes the purchases after each test so none carry over.
 */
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
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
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

/**
 * Native graphics mode lets the restore test read real pixel values from the highlight bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KuxunVipBillingActivityTest {

    /**
     * Built anew before each test, so no screen state carries between tests.
     */
    private KuxunVipBillingActivity activity;

    @Before
    public void startWithBillingStandIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registering the service component and its action filter lets the activity's bind intent
        // resolve; the next call makes bindService return this BillingServiceStandIn instance.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(BillingServiceStandIn.COMPONENT);
        shadowOf(app.getPackageManager()).addIntentFilterForService(BillingServiceStandIn.COMPONENT,
                new IntentFilter(BillingServiceStandIn.ACTION));
        shadowOf(app).setComponentNameAndServiceForBindService(BillingServiceStandIn.COMPONENT, new BillingServiceStandIn());
        activity = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id._kuxun_iab_div_offer_list);
        // Setup returns only after the offer query has filled both rows, so every test starts with
        // the full list.
        idleUntil(() -> list.getChildCount() == 2);
    }

    @After
    public void clear() {
        // Purchases are set through static calls and outlive the activity, so they are cleared
        // after each test.
        BillingServiceStandIn.clearPurchases();
    }

    @Test
    public void offerListShowsTheSubscriptionAndTheLifetimeOffer() {
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id._kuxun_iab_div_offer_list)).getChildCount());
        assertEquals(2, activity.getOffers().size());
    }

    /** A subscriber's Restore: the owned subscription is marked current, once, beside the other offers, each listed once. */
    @Test
    public void restoreListsTheOwnedSubscriptionOnceAsCurrent() throws Exception {
        String activated = activity.getString(R.string.kuxun_iab_vip_VipActivated);
        // The purchase must exist before Restore is tapped, because Restore reads what
        // BillingServiceStandIn reports.
        BillingServiceStandIn.setPurchase("vip_yearly", "subs");
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_restore));
        // The toast arrives first; the rows are refreshed separately, hence the second wait below.
        idleUntil(() -> activated.equals(ShadowToast.getTextOfLatestToast()));
        LinearLayout list = activity.findViewById(R.id._kuxun_iab_div_offer_list);
        idleUntil(() -> rows(list).contains("$19.99 Current (1 year)"));
        // The exact list requires each offer to appear once and the owned subscription alone to
        // carry "Current"; a duplicated row would fail here.
        assertEquals(List.of("$19.99 Current (1 year)", "$29.99 (vip_lifetime)"), rows(list));
        // the chosen offer's "Current" and period read on its highlight
        assertEquals(0, activity.getSelectedOffer());
        // The pixel at (16, 16) of the highlight background's bitmap is taken as the highlight
        // colour; this cast expects the background to be a BitmapDrawable.
        int highlight = ((android.graphics.drawable.BitmapDrawable) list.getChildAt(0).findViewById(R.id._kuxun_iab_offer_highlight_bg).getBackground()).getBitmap().getPixel(16, 16);
        for (int text : new int[] {R.id._kuxun_iab_offer_tv_is_current, R.id._kuxun_iab_offer_tv_des}) {
            int color = ((TextView) list.getChildAt(0).findViewById(text)).getCurrentTextColor();
            // The contrast ratio of each text colour on the highlight must be at least 4.5; on
            // failure, the message shows the text colour in hex.
            assertTrue(Integer.toHexString(color), androidx.core.graphics.ColorUtils.calculateContrast(color, highlight) >= 4.5);
        }
    }

    /** Each row as shown: price, "Current" where it shows, description. */
    private static List<String> rows(LinearLayout list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView current = row.findViewById(R.id._kuxun_iab_offer_tv_is_current);
            // Each entry is the title, " " plus the current marker when visible, and " " plus the
            // description, giving for example "$19.99" + " Current" + " (1 year)" = "$19.99
            // Current (1 year)". isShown is false when the view or any ancestor is hidden.
            rows.add(((TextView) row.findViewById(R.id._kuxun_iab_offer_tv_title)).getText()
                    + (current.isShown() ? " " + current.getText() : "")
                    + " " + ((TextView) row.findViewById(R.id._kuxun_iab_offer_tv_des)).getText());
        }
        return rows;
    }

    @Test
    public void restoreWithoutPurchaseLeavesVipOff() throws Exception {
        String notVip = activity.getString(R.string.kuxun_iab_vip_RestoreButNotVip);
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_restore));
        idleUntil(() -> notVip.equals(ShadowToast.getTextOfLatestToast()));
        // With no purchase set, the key stays unset or false; a missing key also reads as false.
        assertFalse(activity.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));
    }

    @Test
    public void purchaseIsRefusedByTheStandInAndVipStaysOff() throws Exception {
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_purchase));
        // The purchase attempt is awaited through its log line, since it produces no toast to wait
        // on.
        idleUntil(() -> ShadowLog.getLogsForTag("ExampleIabApi").stream().anyMatch(l -> l.msg.startsWith("launchBillingFlow:responseCode=")));
        // A logged code that does not start with 0 means the flow was refused: "responseCode=7"
        // passes, while "responseCode=0" would fail.
        assertTrue(ShadowLog.getLogsForTag("ExampleIabApi").stream()
                .anyMatch(l -> l.msg.startsWith("launchBillingFlow:responseCode=") && !l.msg.startsWith("launchBillingFlow:responseCode=0")));
        assertFalse(activity.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));
    }

    @Test
    public void subscriptionRowPurchaseGoesThroughTheSubscriptionFlowAndIsRefused() throws Exception {
        LinearLayout list = activity.findViewById(R.id._kuxun_iab_div_offer_list);
        // Tapping the first row selects the subscription and shows the purchase tips before
        // Purchase is tapped.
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
        // A non-VIP in-app product must not turn VIP on when restored.
        BillingServiceStandIn.setPurchase("sticker_pack", "inapp");
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_restore));
        idleUntil(() -> notVip.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(notVip, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));

        // An older subscription id the app still honours.
        BillingServiceStandIn.setPurchase("vip_monthly", "subs");
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_restore));
        // After restoring vip_monthly, the activated toast and the flag show that this id is still
        // honoured.
        idleUntil(() -> activated.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));
    }

    @Test
    public void restoreWithPurchaseTurnsVipOnAndLogsIt() throws Exception {
        BillingServiceStandIn.setPurchase("vip_yearly", "subs");
        // The manager is created before Restore, so idleUntil below must see it pick up the change
        // later.
        VipManager vipManager = new VipManager(activity.getApplication());
        // Ads are enabled before the restore, so the later check shows that the restore turned
        // them off.
        assertTrue(DetailHelper.getAdsHelper(activity.getApplication()).isEnabled());
        String activated = activity.getString(R.string.kuxun_iab_vip_VipActivated);
        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_restore));
        idleUntil(() -> activated.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));
        idleUntil(vipManager::isVip);
        assertTrue(vipManager.isVip());
        assertFalse(DetailHelper.getAdsHelper(activity.getApplication()).isEnabled());
        // The purchase event is logged asynchronously and is awaited through the analytics log
        // tag.
        idleUntil(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("Iab_vip_purchase")));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("Iab_vip_purchase")));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 800 rounds of idling and a 25 ms sleep, which is about 20 seconds. The loop ends
        // early once the condition holds, and a timeout does not fail by itself: the caller's
        // following assertion reports it.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // One more idle runs any work posted after the last check, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
