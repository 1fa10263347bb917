/*
 * Drives the camera screen the way a user would and checks the timed, flash-lit shot. The test
 * grants camera permission, opens home and enters the camera. It then switches the toolbar timer
 * on, turns on flash in the More popup and presses record. It checks two moments. After one second
 * of main-looper time, the countdown shows, the fill light is still hidden and there is no shot.
 * After two more seconds, the fill light shows and a shot arrives.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import com.faceunity.fu_ui.widget.camera.CameraToolBarView;
import com.faceunity.fu_ui.widget.camera.PreView;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The toolbar's timer delays the shot by its countdown; the More popup's flash lights the front fill light for it. */
@RunWith(RobolectricTestRunner.class)
public class CameraTimerFlashTest {
    /**
     * Rule that opens screens for the test and handles their lifecycle around it.
     */
    @Rule public final AppScreens.Opened screens = new AppScreens.Opened();

    @Test
    public void timerDelaysTheShotAndFlashLightsIt() throws Exception {
        // Without the camera permission, the camera screen would not open its preview, so it is
        // granted before home is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = screens.open(Robolectric.buildActivity(HomeActivity.class));
        Camera4Fragment camera = AppScreens.openCamera(home, R.id.home_btnCamera);
        CameraToolBarView toolBar = camera.getView().findViewById(R.id.camera_tool_bar_view);

        // One tap moves the timer from off to its first setting, a 3 s countdown; the later waits
        // add up to exactly this.
        UserTap.tap(toolBar.findViewById(R.id.camera_toolbar_timer));   // off -> 3 s
        UserTap.tap(toolBar.findViewById(R.id.camera_toolbar_more));
        // Lets the popup's posted work run before its flashlight row is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UserTap.tap(toolBar.moreBinding.flashlightLayout);
        toolBar.morePopup.dismiss();

        UserTap.tap(camera.getView().findViewById(R.id.record_btn));
        PreView preview = camera.binding.cameraPreview;
        // Ten 100 ms slices give 1 s of looper time; the 30 ms real sleeps between them let work
        // on other threads keep pace.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        // One second into the 3 s countdown, the countdown view shows, no fill light shows and no
        // bitmap exists.
        assertEquals(View.VISIBLE, camera.binding.countDownView.getVisibility());
        assertEquals(View.GONE, camera.binding.frontFlashFillLight.getVisibility());
        assertNull(preview.getPreviewBitmap());

        // Two more seconds complete the countdown (1 s + 2 s = 3 s); the front fill light must now
        // be on for the shot.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, camera.binding.frontFlashFillLight.getVisibility());
        // Waits for the capture to land in the preview before its bitmap is checked.
        AppScreens.awaitShot(preview);
        assertNotNull(preview.getPreviewBitmap());
        assertEquals(View.VISIBLE, preview.getVisibility());
    }
}
