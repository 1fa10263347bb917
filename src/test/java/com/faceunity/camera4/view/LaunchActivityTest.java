/*
 * Tests the app's launch path. On a first run the launcher shows an agreement with a start button,
 * and tapping it leads to home after a delayed step that six seconds of virtual time cover. When
 * "is_splash_show_again" is false, the launcher shows no button and still goes home. The next
 * start is looked up on the launcher and then on the application, since either may hold it.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.faceunity.camera4.MyApplication;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The app's start: the application, the launcher's privacy agreement, then home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Test
    public void agreeingOpensHome() {
        // Confirms the manifest's application class, MyApplication, is what Robolectric created.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        UserTap.tap(launch.findViewById(R.id.start_button));
        // Idling six seconds of main-looper time runs the delayed posts the launcher makes before
        // starting home.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent next = shadowOf(launch).getNextStartedActivity();
        // A start made through the application context is queued on the application's shadow, not
        // the activity's.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(home.findViewById(R.id.home_btnCamera));
    }

    @Test
    public void laterStartsGoHomeWithoutTheAgreement() {
        // commit writes synchronously, so the launcher sees the flag when it is created on the
        // next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("music_share_date", 0).edit()
                .putBoolean("is_splash_show_again", false).commit();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A null start button shows that the agreement layout was never inflated.
        assertNull(launch.findViewById(R.id.start_button));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent next = shadowOf(launch).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
