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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;

/** The toolbar's timer delays the shot by its countdown; the More popup's flash lights the front fill light for it. */
@RunWith(RobolectricTestRunner.class)
public class CameraTimerFlashTest {

    @Test
    public void timerDelaysTheShotAndFlashLightsIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Camera4Fragment camera = AppScreens.openCamera(home, R.id.home_btnCamera);
        CameraToolBarView toolBar = camera.getView().findViewById(R.id.camera_tool_bar_view);

        toolBar.findViewById(R.id.camera_toolbar_timer).performClick();   // off -> 3 s
        toolBar.findViewById(R.id.camera_toolbar_more).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        toolBar.moreBinding.flashlightLayout.performClick();
        toolBar.morePopup.dismiss();

        AppScreens.tap(camera.getView().findViewById(R.id.record_btn));
        PreView preview = camera.binding.cameraPreview;
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        assertEquals(View.VISIBLE, camera.binding.countDownView.getVisibility());
        assertEquals(View.GONE, camera.binding.frontFlashFillLight.getVisibility());
        assertNull(preview.getPreviewBitmap());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, camera.binding.frontFlashFillLight.getVisibility());
        AppScreens.awaitShot(preview);
        assertNotNull(preview.getPreviewBitmap());
        assertEquals(View.VISIBLE, preview.getVisibility());
    }
}
