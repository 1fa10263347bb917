/*
 * Robolectric tests that drive the camera home screen and the gallery home activity through their
 * lifecycle controllers. Each test builds a screen, idles the main looper so posted work runs, and
 * then checks one of three things: the intent that was started, the tabs that are shown, or that
 * leaving at once raises nothing later. The Before and After methods reset shared GalleryDevice
 * state so that each test starts alone.
 */
package com.fenvaro.photos.gallery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.faceunity.camera4.view.HomeActivity;
import com.fenvaro.photos.gallery.widget.TabItem;
import java.util.concurrent.TimeUnit;
import com.fenvaro.photos.gallery.select.GalleryDevice;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;

/** The gallery from home: the gallery button opens the gallery home with its Photos and Albums tabs. */
@RunWith(RobolectricTestRunner.class)
public class GalleryHomeTest {

    @org.junit.Before
    public void startFresh() throws Exception {
        GalleryDevice.freshEventBus(); // no delivery left queued by an earlier test
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown(); // closes the opened screens, so they stop listening for media changes
    }

    @Test
    public void homeGalleryButtonOpensTheGalleryFullScreen() {
        // Passing the builder through GalleryDevice.opened gives back the same controller type, so
        // setup can chain on it, and tearDown can close the screen.
        org.robolectric.android.controller.ActivityController<HomeActivity> homeScreen = GalleryDevice.opened(Robolectric.buildActivity(HomeActivity.class));
        HomeActivity home = homeScreen.setup().get();
        // One second of main-looper time lets work posted during setup run before the button is
        // clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.btn_imageThumbnail).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(home).getNextStartedActivity();
        // The started intent can be recorded on the activity's shadow or on the application's
        // shadow, depending on which context started it, so both are checked.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(LibCameraHomeActivity.class.getName(), next.getComponent().getClassName());
        // The default is false, so this also fails when the extra is missing.
        assertTrue(next.getBooleanExtra("key-full-screen", false));
    }

    @Test
    public void galleryHomeShowsPhotosAndAlbumsTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibCameraHomeActivity.class).putExtra("key-full-screen", true);
        org.robolectric.android.controller.ActivityController<LibCameraHomeActivity> galleryScreen = GalleryDevice.opened(Robolectric.buildActivity(LibCameraHomeActivity.class, intent));
        LibCameraHomeActivity gallery = galleryScreen.setup().get();
        // Four seconds of looper time lets delayed tab set-up finish before the tabs are counted.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(2, gallery.tabLayout.getTabCount());
        // Each tab carries a TabItem custom view, and its text is compared with the string
        // resource rather than with a literal.
        assertEquals(gallery.getString(R.string.fenvaro_tab_photos), ((TabItem) gallery.tabLayout.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(gallery.getString(R.string.fenvaro_albums), ((TabItem) gallery.tabLayout.getTabAt(1).getCustomView()).getText().toString());
        assertTrue(gallery.homeFragment.isAdded());
    }

    @Test
    public void galleryHomeLeftAtOnceDoesNotCrashLater() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibCameraHomeActivity.class).putExtra("key-full-screen", true);
        // This controller is not handed to GalleryDevice.opened, because the test moves it through
        // its whole lifecycle itself.
        org.robolectric.android.controller.ActivityController<LibCameraHomeActivity> galleryScreen = Robolectric.buildActivity(LibCameraHomeActivity.class, intent);
        LibCameraHomeActivity gallery = galleryScreen.setup().get();
        gallery.onBackPressed(); // the user goes back right away
        assertTrue(gallery.isFinishing());
        // After the back press the screen is paused, stopped and destroyed in framework order,
        // before any delayed callbacks get to run.
        galleryScreen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // no tab set-up left to run on the closed screen
    }
}
