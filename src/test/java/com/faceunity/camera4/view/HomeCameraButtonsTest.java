/*
 * Checks that the camera and filter buttons on home both navigate to camera4Fragment with the
 * right camera type. clickToCamera builds home, taps the button, and lets two seconds of looper
 * time pass for navigation. It then checks the nav destination and the shown fragment before
 * returning it.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** Home's camera buttons open the camera screen (action_home_2_camera) on the panel each button asks for. */
@RunWith(RobolectricTestRunner.class)
public class HomeCameraButtonsTest {

    /**
     * Fails unless the current destination is camera4Fragment and the primary fragment is a
     * Camera4Fragment with its view created.
     */
    private static Camera4Fragment clickToCamera(int buttonId) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UserTap.tap(home.findViewById(buttonId));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        NavController nav = host.getNavController();
        assertEquals(R.id.camera4Fragment, nav.getCurrentDestination().getId());
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // The message prints whichever fragment was shown instead, if any.
        assertTrue(String.valueOf(shown), shown instanceof Camera4Fragment);
        assertNotNull(shown.getView());
        return (Camera4Fragment) shown;
    }

    @Test
    public void cameraButtonOpensTheCamera() {
        Camera4Fragment camera = clickToCamera(R.id.home_btnCamera);
        // The plain camera button opens with camera type 0.
        assertEquals(0, camera.getArgs().cameraType);
    }

    @Test
    public void filterButtonOpensTheCameraOnTheFilterPanel() {
        Camera4Fragment camera = clickToCamera(R.id.home_btnFilter);
        // The filter button opens with camera type 2, the filter panel.
        assertEquals(2, camera.getArgs().cameraType);
    }
}
