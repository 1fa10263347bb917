package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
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
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(BillingServiceStandIn.COMPONENT);
        shadowOf(app.getPackageManager()).addIntentFilterForService(BillingServiceStandIn.COMPONENT,
                new IntentFilter(BillingServiceStandIn.ACTION));
        shadowOf(app).setComponentNameAndServiceForBindService(BillingServiceStandIn.COMPONENT, new BillingServiceStandIn());
        BillingServiceStandIn.setPurchase("vip_yearly", "subs");

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VipManager vip = (VipManager) home.getInAppBillingAndAdsManager();
        idleUntil(vip::isVip);
        assertTrue(app.getSharedPreferences("KuxunVipApi", 0).getBoolean("isVipNow", false));
        FrameLayout banner = home.findViewById(R.id.home_bottom_banner_layout);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, home.findViewById(R.id.btn_subscribe).getVisibility());

        // The photo thumbnail's interstitial gate lets VIP straight through to the camera.
        UserTap.tap(home.findViewById(R.id.btn_imageThumbnail));
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(LibCameraHomeActivity.class.getName(), camera.getComponent().getClassName());
        assertFalse(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("ad_fail=ad_interstitial")));

        // An AI-effect row picks a photo instead of opening the VIP screen.
        UserTap.tap(HomeVipEntryTest.firstAiEffectRow(home));
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(CGallerySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals("THREE_D_CARTOON", pick.intent.getBundleExtra("args-select-bundle").getString("key_ai_effect_type"));

        // The picker runs the effect's check when it opens; with no network here it says so.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        CGallerySelectActivity picker = Robolectric.buildActivity(CGallerySelectActivity.class, pick.intent).setup().get();
        idleUntil(() -> picker.getSupportFragmentManager().findFragmentByTag("notNetWorkDialogFragment") != null);
        assertTrue(picker.getSupportFragmentManager().findFragmentByTag("notNetWorkDialogFragment") instanceof NotNetworkDialog);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
