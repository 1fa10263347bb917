package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.google.android.gms.internal.measurement.f3_2;
import factory.InstanceFactory;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** Ads on home for a user who has not paid: consent, then the SDK; the ads stand-in fills nothing. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsTest {

    /** The ads helper and the "ads set up" flag are process-wide, as on a device; each test's app starts without them. */
    @Before
    public void freshAdsState() {
        AdsHelper.holder.instance = null;
        AdsHelper.holder.creator = new InstanceFactory();
        f3_2.C = false;
    }

    @Test
    public void consentStartsTheAdsThatTheStandInLeavesEmptyAndLogsAsFailed() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AdsHelper ads = DetailHelper.getAdsHelper(home.getApplication());
        assertTrue(ads.isReady());

        FrameLayout banner = home.findViewById(R.id.home_bottom_banner_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("ad_fail=ad_adaptive_banner")));
        assertFalse(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("ad_success")));

        // The thumbnail's interstitial gate finds no ad, logs it, and goes on to the camera.
        UserTap.tap(home.findViewById(R.id.btn_imageThumbnail));
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(LibCameraHomeActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("ad_fail")));
    }
}
