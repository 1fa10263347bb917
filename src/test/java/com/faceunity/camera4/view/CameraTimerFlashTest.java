package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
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
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.home_btnCamera).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Camera4Fragment camera = (Camera4Fragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        CameraToolBarView toolBar = camera.getView().findViewById(R.id.camera_tool_bar_view);

        toolBar.findViewById(R.id.camera_toolbar_timer).performClick();   // off -> 3 s
        toolBar.findViewById(R.id.camera_toolbar_more).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        toolBar.moreBinding.flashlightLayout.performClick();
        toolBar.morePopup.dismiss();

        View shutter = camera.getView().findViewById(R.id.record_btn);
        long now = SystemClock.uptimeMillis();
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shutter.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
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
        for (int i = 0; i < 300 && preview.getPreviewBitmap() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
        assertNotNull(preview.getPreviewBitmap());
        assertEquals(View.VISIBLE, preview.getVisibility());
    }
}
