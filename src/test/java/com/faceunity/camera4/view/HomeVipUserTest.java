package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.android.vending.billing.BillingServiceStandIn;
import com.faceunity.camera4.hilt.VipManager;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;
import tipdialog.NotNetworkDialog;

/** A user who bought VIP: home's start-up refresh finds the purchase, and VIP then opens what it guards (the effect picker, which checks the network). */
@RunWith(RobolectricTestRunner.class)
public class HomeVipUserTest {

    @After
    public void clear() {
        BillingServiceStandIn.clearPurchases();
    }

    @Test
    public void startUpRefreshTurnsVipOnSoHomeDropsAdsAndSubscribeAndOpensTheEffectPicker() throws Exception {
        Application app = boughtVip();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VipManager vip = (VipManager) home.getInAppBillingAndAdsManager();
        // VIP arrives through the bound billing service, so this polls the main looper up to 400
        // times, 25 ms apart (about 10 s). If VIP never arrives the loop just ends, and the
        // preference assertion below fails.
        idleUntil(vip::isVip);
        // The default of false means a missing "isVipNow" key fails the check just like a stored
        // false.
        assertTrue(app.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));
        FrameLayout banner = home.findViewById(R.id.home_bottom_banner_layout);
        // A VIP home both hides the bottom banner and leaves it with no child, so no ad view was
        // added.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.btn_subscribe).getVisibility());

        // The photo thumbnail's interstitial gate lets VIP straight through to the camera.
        UserTap.tap(home.findViewById(R.id.btn_imageThumbnail));
        // getNextStartedActivity removes the intent it returns from the queue, so later reads see
        // only starts made after this tap.
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(LibCameraHomeActivity.class.getName(), camera.getComponent().getClassName());
        // The test passes only if no FirebaseAnalytics log line reports an interstitial failure,
        // which shows the gate never tried to load an ad.
        assertFalse(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("ad_fail=ad_interstitial")));

        // An AI-effect row picks a photo instead of opening the VIP screen.
        UserTap.tap(HomeVipEntryTest.firstAiEffectRow(home));
        // assertNotNull tells "nothing was started for a result" apart from "the wrong screen was
        // started", which is checked below.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(CGallerySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker's arguments are nested in the "args-select-bundle" bundle, and the first
        // AI-effect row carries the THREE_D_CARTOON type.
        assertEquals("THREE_D_CARTOON", pick.intent.getBundleExtra("args-select-bundle").getString("key_ai_effect_type"));

        // The picker runs the effect's check when it opens; with no network here it says so, and its OK closes the picker.
        DialogFragment tip = tipOfPicker(app, pick.intent, "notNetWorkDialogFragment");
        assertTrue(tip instanceof NotNetworkDialog);
        assertShown(tip, R.id.not_network_title, R.string.fenvaro_no_network, R.id.not_network_ok_text);
        // The host activity is captured before OK is tapped, because requireActivity throws once
        // the dismissed fragment is detached.
        android.app.Activity picker = tip.requireActivity();
        UserTap.tap(tip.getDialog().findViewById(R.id.not_network_bottom_ok_layout));
        assertFalse(tip.isAdded());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void withANetworkTheFaceTipShowsItsWordsAndItsOkClosesIt() throws Exception {
        Application app = boughtVip();
        // Marking the active network as VALIDATED lets the picker's check get past the network
        // test and show its face tip instead.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idleUntil(((VipManager) home.getInAppBillingAndAdsManager())::isVip);
        UserTap.tap(HomeVipEntryTest.firstAiEffectRow(home));
        // With VIP on, the first result-start after the AI row tap is the photo picker, as in the
        // first test.
        DialogFragment tip = tipOfPicker(app, shadowOf(home).getNextStartedActivityForResult().intent, "faceTipDialogFragment");
        assertShown(tip, R.id.face_tip_title, R.string.ai_tip_face_title, R.id.face_tip_ok_text);
        UserTap.tap(tip.getDialog().findViewById(R.id.face_tip_bottom_ok_layout));
        assertFalse(tip.isAdded());
    }

    /** The billing stand-in, where this user bought VIP. */
    private static Application boughtVip() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(BillingServiceStandIn.COMPONENT);
        shadowOf(app.getPackageManager()).addIntentFilterForService(BillingServiceStandIn.COMPONENT,
                new IntentFilter(BillingServiceStandIn.ACTION));
        shadowOf(app).setComponentNameAndServiceForBindService(BillingServiceStandIn.COMPONENT, new BillingServiceStandIn());
        // Records a "subs" purchase of "vip_yearly", which the start-up refresh then finds.
        BillingServiceStandIn.setPurchase("vip_yearly", "subs");
        return app;
    }

    /** The photo picker the effect row opened, with the tip its check shows (under that tag). */
    private static DialogFragment tipOfPicker(Application app, Intent pick, String tag) throws InterruptedException {
        // The two media-read permissions are granted before the picker is built, so whatever it
        // checks while starting already sees them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        CGallerySelectActivity picker = Robolectric.buildActivity(CGallerySelectActivity.class, pick).setup().get();
        // The tip is added after the picker starts, so this polls until a fragment with the given
        // tag exists.
        idleUntil(() -> picker.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment tip = (DialogFragment) picker.getSupportFragmentManager().findFragmentByTag(tag);
        // isShowing confirms the dialog is actually on screen, not just added to the fragment
        // manager.
        assertTrue(tip.getDialog().isShowing());
        return tip;
    }

    /** The tip's words as shown, and its OK bar's word. */
    private static void assertShown(DialogFragment tip, int words, int text, int ok) {
        // isShown is true only when the view and all its ancestors are visible. Both tips are
        // expected to label their OK bar with ai_tip_ok.
        TextView view = tip.getDialog().findViewById(words);
        assertTrue(view.isShown());
        assertEquals(tip.getString(text), view.getText().toString());
        assertEquals(tip.getString(R.string.ai_tip_ok), ((TextView) tip.getDialog().findViewById(ok)).getText().toString());
    }

    /**
     * Polls at most 400 rounds, idling the main looper and sleeping 25 ms so background threads
     * can progress. It never fails on timeout, so callers assert the condition afterwards. The
     * final idle delivers anything posted during the last sleep.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
