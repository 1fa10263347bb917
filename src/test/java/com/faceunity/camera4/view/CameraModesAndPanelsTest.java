/*
 * Drives HomeActivity's camera screen under Robolectric as a user would and checks its controls.
 * Each test grants the camera permission, opens home through the shared AppScreens rule and
 * navigates to the camera fragment. It then taps views with UserTap and runs a second of
 * main-looper time so posted work and animations end before asserting. The tests cover the shutter
 * mode, the back presses and panel buttons that open and close the filter and beauty panels, and
 * the contrast of text, icon tints and their grounds, compared as approximate grey levels.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.faceunity.fu_ui.widget.camera.PreView;
import com.faceunity.fu_ui.widget.custom.RecordBtn;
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

/** The camera's own controls: its photo and video tabs switch the shutter; back and a panel's back close the open panel. */
@RunWith(RobolectricTestRunner.class)
public class CameraModesAndPanelsTest {
    @Rule public final AppScreens.Opened screens = new AppScreens.Opened();

    private HomeActivity home;

    /**
     * Grants CAMERA before the activity starts so the camera opens instead of asking for it, and
     * keeps the activity in the field for the back-press and finishing checks.
     */
    private Camera4Fragment camera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home = screens.open(Robolectric.buildActivity(HomeActivity.class));
        return AppScreens.openCamera(home, R.id.home_btnCamera);
    }

    /**
     * Runs the main-looper tasks due within one second of simulated time, enough for a tap's
     * posted work and a panel's animation to finish.
     */
    private static void settle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void theVideoAndPhotoTabsSwitchTheShutter() {
        Camera4Fragment camera = camera();
        RecordBtn record = camera.getView().findViewById(R.id.record_btn);
        // Mode 0 is the photo mode the camera starts in; the video tab sets 1 and the photo tab
        // sets 0 again.
        assertEquals(0, record.getCameraMode());
        UserTap.tap(camera.getView().findViewById(R.id.camera_video_tv));
        settle();
        assertEquals(1, record.getCameraMode());
        UserTap.tap(camera.getView().findViewById(R.id.camera_photo_tv));
        settle();
        assertEquals(0, record.getCameraMode());
    }

    /** Back closes the filter panel (not the app); the beauty panel's own back closes it; the camera's buttons come back. */
    @Test
    public void backAndThePanelsBackCloseTheOpenPanel() {
        Camera4Fragment camera = camera();
        View filterButton = camera.getView().findViewById(R.id.layout_camera_center_filter);
        UserTap.tap(filterButton);
        settle();
        View filters = camera.binding.cameraFilterView;
        assertTrue(filters.isShown());
        // Goes through the dispatcher so a callback registered by the fragment handles the press
        // before the activity could finish.
        home.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertFalse(home.isFinishing());
        assertFalse(filters.isShown());
        assertTrue(filterButton.isShown());
        assertTrue(camera.getView().findViewById(R.id.camera_photo_tv).isShown());

        View beautyButton = camera.getView().findViewById(R.id.layout_camera_center_beauty);
        UserTap.tap(beautyButton);
        settle();
        View beauty = camera.binding.cameraBeautyView;
        // The open beauty panel sits at translation 0 and the closed one is moved down by its own
        // height, so a 0.5 px tolerance checks both ends.
        assertEquals(0f, beauty.getTranslationY(), 0.5f);
        UserTap.tap(beauty.findViewById(R.id.beauty_bottom_back));
        settle();
        assertEquals(beauty.getHeight(), beauty.getTranslationY(), 0.5f);
        UserTap.tap(beautyButton);
        settle();
        assertEquals(0f, beauty.getTranslationY(), 0.5f);
        // back with no panel open leaves the camera as before
        home.getOnBackPressedDispatcher().onBackPressed();
        settle();
        // With the beauty panel reopened, two presses are needed before the activity finishes; no
        // settle follows the last, since isFinishing is set by finish itself.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * Approximate luminance with weights 0.3, 0.6 and 0.1 in integer maths; white gives (765 +
     * 1530 + 255) / 10 = 255, and pure red gives 765 / 10 = 76.
     */
    private static int grey(int colour) {
        return (Color.red(colour) * 3 + Color.green(colour) * 6 + Color.blue(colour)) / 10;
    }

    /** The shutter's ring fills its button; the burst counter and the review's three actions (with their words) stand out from their ground. */
    @Test
    public void theShutterBurstCounterAndReviewActionsAreSeen() throws Exception {
        Camera4Fragment camera = camera();
        RecordBtn record = camera.getView().findViewById(R.id.record_btn);
        // Draws into a bitmap of the button's laid-out size so the shadow canvas records the
        // circles drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(record.getWidth(), record.getHeight(), Bitmap.Config.ARGB_8888));
        record.draw(canvas);
        // the ring runs near the button's edge (within 4 dp of it)
        float ring = shadowOf(canvas).getDrawnCircle(0).radius;
        // Example: a 200 px wide button at density 2 needs its first circle's radius to be at
        // least 100 - 8 = 92 px.
        assertTrue(ring + 4 * record.getResources().getDisplayMetrics().density >= record.getWidth() / 2f);

        TextView burst = camera.getView().findViewById(R.id.burst_shoot_text);
        // A difference of more than 100 of 255 grey levels counts as standing out; the burst
        // text's background must be a plain colour drawable or the cast fails.
        assertTrue(Math.abs(grey(burst.getCurrentTextColor()) - grey(((ColorDrawable) burst.getBackground()).getColor())) > 100);

        PreView review = AppScreens.shoot(camera);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int id : new int[] {R.id.preview_first_action_layout, R.id.preview_second_action_layout, R.id.preview_third_action_layout}) {
            ViewGroup action = review.findViewById(id);
            // getCurrent picks the drawable for the view's present state when the background is a
            // state list.
            int ground = ((ColorDrawable) action.getBackground().getCurrent()).getColor();
            // A fully transparent ground is compared as black, the colour the test takes to show
            // behind it.
            if (Color.alpha(ground) == 0) {
                ground = Color.BLACK;
            }
            // Each action layout holds its icon first and its label second; the icon's tint must
            // be a PorterDuff colour filter for the cast to succeed.
            android.widget.ImageView icon = (android.widget.ImageView) action.getChildAt(0);
            int tint = ((android.graphics.PorterDuffColorFilter) icon.getColorFilter()).getColor();
            assertTrue(Math.abs(grey(tint) - grey(ground)) > 100);
            TextView word = (TextView) action.getChildAt(1);
            assertTrue(word.isShown());
            assertTrue(word.getText().length() > 0);
            assertTrue(Math.abs(grey(word.getCurrentTextColor()) - grey(ground)) > 100);
        }
    }
}
