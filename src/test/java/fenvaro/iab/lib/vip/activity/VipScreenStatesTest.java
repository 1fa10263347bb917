/*
 * Builds KuxunVipBillingActivity in two starting states and checks which panel it shows. Each test
 * first calls withBillingStandIn so the activity's billing binding resolves. It then sets the
 * install time or the purchases before the activity is built, because the activity reads them
 * while starting. idleUntil pumps the main looper until the billing results have been applied, and
 * clear removes the purchases after each test.
 */
package fenvaro.iab.lib.vip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.android.vending.billing.BillingServiceStandIn;
import androidx.appcompat.app.AlertDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** What the VIP screen shows as the code decides: the new-user offer on the first day, the activated page for a lifetime owner. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipScreenStatesTest {

    @After
    public void clear() {
        // Purchases live in static state on BillingServiceStandIn, so they are cleared after each
        // test.
        BillingServiceStandIn.clearPurchases();
    }

    /**
     * Registers the billing service component and its action filter, then makes bindService return
     * a new BillingServiceStandIn instance; the application is returned so callers can adjust it
     * further.
     */
    private static Application withBillingStandIn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(BillingServiceStandIn.COMPONENT);
        shadowOf(app.getPackageManager()).addIntentFilterForService(BillingServiceStandIn.COMPONENT,
                new IntentFilter(BillingServiceStandIn.ACTION));
        shadowOf(app).setComponentNameAndServiceForBindService(BillingServiceStandIn.COMPONENT, new BillingServiceStandIn());
        return app;
    }

    @Test
    public void firstDayShowsThePricesAndTheNewUserCountdown() throws Exception {
        Application app = withBillingStandIn();
        // Setting the install time to 60 seconds ago puts the app in its first day, which the
        // screen treats as a new user.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 60_000L;

        KuxunVipBillingActivity activity = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id._kuxun_iab_div_offer_list);
        // Both offers are loaded asynchronously, so the test waits for two rows.
        idleUntil(() -> list.getChildCount() == 2);

        List<String> prices = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            prices.add(((TextView) list.getChildAt(i).findViewById(R.id._kuxun_iab_offer_tv_title)).getText().toString());
        }
        // Prices are listed in row order: the subscription first, then the lifetime offer.
        assertEquals(List.of("$19.99", "$29.99"), prices);

        TextView title = activity.findViewById(R.id._kuxun_iab_tv_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertTrue(title.getText().toString().endsWith(activity.getString(R.string.kuxun_iab_DiscountForNewUser)));
        TextView countdown = activity.findViewById(R.id._kuxun_iab_tv_countdown);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // The countdown is expected to start just under 24 hours; waiting for "23 : 5" allows for
        // the seconds already elapsed. The regex then accepts 23 : 50 : 00 through 23 : 59 : 59,
        // for example "23 : 58 : 41".
        idleUntil(() -> countdown.getText().toString().startsWith("23 : 5"));
        assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("23 : 5\\d : \\d\\d"));

        UserTap.tap(activity.findViewById(R.id._kuxun_iab_btn_terms));
        // The terms button opens an AlertDialog whose message is the terms article string.
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertEquals(activity.getString(R.string.kuxun_iab_vip_TermsAndServiceArticle),
                ((TextView) terms.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void lifetimeOwnerSeesTheActivatedPageThatLinksToTheSubscription() throws Exception {
        withBillingStandIn();
        BillingServiceStandIn.setPurchase("vip_lifetime", "inapp");
        // The user owns both the lifetime item and the yearly subscription.
        BillingServiceStandIn.setPurchase("vip_yearly", "subs");

        KuxunVipBillingActivity activity = Robolectric.buildActivity(KuxunVipBillingActivity.class).setup().get();
        View activated = activity.findViewById(R.id._kuxun_iab_div_activated);
        idleUntil(() -> activated.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activated.getVisibility());
        // The activated panel replaces the purchase panel; they are not shown together.
        assertEquals(View.GONE, activity.findViewById(R.id._kuxun_iab_div_purchase).getVisibility());

        UserTap.tap(activity.findViewById(R.id._kuxun_iab_tv_unsubs));
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manage.getAction());
        // The link names the package and sku vip_yearly, so it manages the owned subscription and
        // not the lifetime item.
        assertEquals("http://play.google.com/store/account/subscriptions?package=" + activity.getPackageName() + "&sku=vip_yearly",
                manage.getDataString());
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 800 rounds of 25 ms (about 20 seconds), then idles once more; a timeout
        // is left for the caller's assertion to report.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
