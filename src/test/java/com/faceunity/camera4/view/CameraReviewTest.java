/*
 * Tests the watermark strip on the review shown after a photo, for unpaid and VIP users, and the
 * action that saves the shot. Setup registers BillingServiceStandIn as the billing service so the
 * app's bind finds it, and clearing purchases after each test resets the VIP state. Each test
 * installs the media store provider, opens the camera, shoots and waits for the review. It then
 * taps the strip and reads the stored watermark index from MMKV.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.IntentFilter;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.config.MmkvStore;
import com.android.vending.billing.BillingServiceStandIn;
import com.faceunity.camera4.hilt.VipManager;
import com.faceunity.fu_ui.widget.camera.PreView;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The review's watermark strip: "no watermark" is remembered for VIP users only; edit saves the shot as chosen. */
@RunWith(RobolectricTestRunner.class)
public class CameraReviewTest {
    @Rule public final AppScreens.Opened screens = new AppScreens.Opened();

    private HomeActivity home;
    private Camera4Fragment camera;

    @Before
    public void setUp() throws Exception {
        // Clears FileProvider roots first so paths set up by an earlier test do not carry over.
        AppScreens.clearFileProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        // Adding the service and a filter for its action lets intent resolution find it; the
        // binding then maps that component to the in-process instance.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(BillingServiceStandIn.COMPONENT);
        shadowOf(app.getPackageManager()).addIntentFilterForService(BillingServiceStandIn.COMPONENT,
                new IntentFilter(BillingServiceStandIn.ACTION));
        shadowOf(app).setComponentNameAndServiceForBindService(BillingServiceStandIn.COMPONENT, new BillingServiceStandIn());
    }

    @After
    public void clear() {
        // Purchases set by one test would otherwise make the next test's user VIP.
        BillingServiceStandIn.clearPurchases();
    }

    private void openCamera() throws Exception {
        // Installed before home opens so saving a shot writes rows the tests can count.
        CameraCaptureTest.MediaStoreProvider.install(2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home = screens.open(Robolectric.buildActivity(HomeActivity.class));
        camera = AppScreens.openCamera(home, R.id.home_btnCamera);
    }

    private PreView shoot() throws Exception {
        UserTap.tap(camera.getView().findViewById(R.id.record_btn));
        PreView preview = camera.binding.cameraPreview;
        // Waits for the capture to reach the review; a null preview bitmap means no shot was
        // taken.
        AppScreens.awaitShot(preview);
        assertNotNull(preview.getPreviewBitmap());
        return preview;
    }

    /** Taps the strip's first thumbnail, the no-watermark one. */
    private static void chooseNoWatermark(PreView preview) {
        RecyclerView list = preview.binding.watermarkList;
        // Two thumbnails: position 0 is no watermark and position 1 is a watermark.
        assertEquals(2, list.getChildCount());
        UserTap.tap(list.getChildAt(0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void anUnpaidUserGetsTheWatermarkBackOnTheNextShot() throws Exception {
        openCamera();
        PreView preview = shoot();
        assertNotNull(preview.binding.watermarkOverlay.getDrawable());
        chooseNoWatermark(preview);
        // For an unpaid user the stored index stays 1 even after choosing 0, so the watermark
        // comes back.
        assertEquals(1, MmkvStore.getMmkv().decodeInt("key_water_mark_index", -1));

        // The first action closes the review without saving, so the next shot reloads the stored
        // watermark choice.
        UserTap.tap(preview.binding.firstActionLayout);
        AppScreens.awaitReviewClosed(preview);
        PreView next = shoot();
        assertEquals(1, next.watermarkAdapter.selectedPosition);
        assertNotNull(next.binding.watermarkOverlay.getDrawable());
    }

    @Test
    public void aVipUserKeepsNoWatermarkAndEditSavesTheShot() throws Exception {
        BillingServiceStandIn.setPurchase("vip_yearly", "subs");
        openCamera();
        VipManager vip = (VipManager) home.getInAppBillingAndAdsManager();
        // Polls up to 400 times, about 10 s of real time plus looper time, for the purchase query
        // to mark the user VIP.
        for (int i = 0; i < 400 && !vip.isVip(); i++) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertTrue(vip.isVip());
        PreView preview = shoot();
        chooseNoWatermark(preview);
        // For a VIP the choice of 0 is stored and the overlay is cleared.
        assertEquals(0, MmkvStore.getMmkv().decodeInt("key_water_mark_index", -1));
        assertNull(preview.binding.watermarkOverlay.getDrawable());

        UserTap.tap(preview.binding.photoActionIcon);
        AppScreens.awaitReviewClosed(preview);
        assertEquals(View.GONE, preview.getVisibility());
        // Exactly one row with a JPEG MIME type shows the shot was saved once.
        assertEquals(1, CameraCaptureTest.MediaStoreProvider.rows.size());
        assertEquals("image/jpeg",
                CameraCaptureTest.MediaStoreProvider.rows.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
    }
}
