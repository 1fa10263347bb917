/*
 * Checks the camera toolbar's popups under Robolectric: the More popup's settings entry and grid
 * toggle, and the size popup's aspect ratios. Each test opens home with the camera permission and
 * reaches the camera fragment. It then taps toolbar views and runs a second of main-looper time
 * before asserting on popups, started intents and layout params.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import com.faceunity.fu_ui.view.SettingsActivity;
import com.faceunity.fu_ui.widget.camera.CameraToolBarView;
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

/** The camera toolbar's More popup: its settings entry opens the camera settings screen. */
@RunWith(RobolectricTestRunner.class)
public class CameraMoreSettingsTest {
    @Rule public final AppScreens.Opened screens = new AppScreens.Opened();

    private HomeActivity home;
    private Camera4Fragment camera;

    /**
     * Keeps home and camera in fields because later assertions read home's started activities and
     * the camera's views.
     */
    private CameraToolBarView openCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home = screens.open(Robolectric.buildActivity(HomeActivity.class));
        camera = AppScreens.openCamera(home, R.id.home_btnCamera);
        return camera.getView().findViewById(R.id.camera_tool_bar_view);
    }

    /**
     * Fails early if tapping More did not create and show the popup, so later taps on its content
     * have a window to land in.
     */
    private CameraToolBarView openMore() {
        CameraToolBarView toolBar = openCamera();
        UserTap.tap(toolBar.findViewById(R.id.camera_toolbar_more));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(toolBar.morePopup);
        assertTrue(toolBar.morePopup.isShowing());
        return toolBar;
    }

    @Test
    public void morePopupSettingsOpensSettingsActivity() {
        CameraToolBarView toolBar = openMore();
        UserTap.tap(toolBar.morePopup.getContentView().findViewById(R.id.more_setting_layout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The settings screen may be started from the activity or from the application context, so
        // both shadows' queues are checked.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void gridToggleShowsAndHidesTheGridAtOnce() {
        CameraToolBarView toolBar = openMore();
        View grid = camera.getView().findViewById(R.id.grid_view);
        // The grid starts gone, and each tap on the toggle flips it within the next looper pass.
        assertEquals(View.GONE, grid.getVisibility());
        UserTap.tap(toolBar.moreBinding.gridLayout);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, grid.getVisibility());
        UserTap.tap(toolBar.moreBinding.gridLayout);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void ratioChoiceResizesThePreview() {
        CameraToolBarView toolBar = openCamera();
        View previewRoot = camera.getView().findViewById(R.id.preview_root);
        int width = camera.getResources().getDisplayMetrics().widthPixels;
        // The preview starts at a 3:4 portrait height; on a 1080 px wide screen that is 1440, and
        // the 1:1 choice sets it to 1080.
        assertEquals(width * 4 / 3, previewRoot.getLayoutParams().height);
        UserTap.tap(toolBar.findViewById(R.id.camera_toolbar_size));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(toolBar.sizePopup.isShowing());
        UserTap.tap(toolBar.sizePopup.getContentView().findViewById(R.id.toolbar_size_1_1));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(width, previewRoot.getLayoutParams().height);
    }
}
