package com.fenvaro.photos.gallery.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.faceunity.camera4.view.HomeActivity;
import com.fenvaro.photos.gallery.data.MediaDataManager;
import com.fenvaro.photos.gallery.data.MediaRepositoryHolder;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import com.fenvaro.photos.gallery.widget.TabItem;
import java.util.concurrent.TimeUnit;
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
        com.fenvaro.photos.gallery.select.GalleryDevice.freshEventBus(); // no delivery left queued by an earlier test
    }
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> c : controllers) c.pause().stop().destroy(); // their screens stop listening for media changes
        controllers.clear();
        if (MediaDataManager.instance != null) kotlinx.coroutines.CoroutineScopeKt.cancel(MediaDataManager.instance.store.scope, null);
        MediaDataManager.instance = null;
        MediaRepositoryHolder.instance = null;
        if (AppMediaDatabase.instance != null) AppMediaDatabase.instance.close();
        AppMediaDatabase.instance = null;
    }

    @Test
    public void homeGalleryButtonOpensTheGalleryFullScreen() {
        org.robolectric.android.controller.ActivityController<HomeActivity> homeScreen = Robolectric.buildActivity(HomeActivity.class);
        controllers.add(homeScreen);
        HomeActivity home = homeScreen.setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.btn_imageThumbnail).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(LibCameraHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key-full-screen", false));
    }

    @Test
    public void galleryHomeShowsPhotosAndAlbumsTabs() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibCameraHomeActivity.class).putExtra("key-full-screen", true);
        org.robolectric.android.controller.ActivityController<LibCameraHomeActivity> galleryScreen = Robolectric.buildActivity(LibCameraHomeActivity.class, intent);
        controllers.add(galleryScreen);
        LibCameraHomeActivity gallery = galleryScreen.setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(2, gallery.tabLayout.getTabCount());
        assertEquals(gallery.getString(R.string.fenvaro_tab_photos), ((TabItem) gallery.tabLayout.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(gallery.getString(R.string.fenvaro_albums), ((TabItem) gallery.tabLayout.getTabAt(1).getCustomView()).getText().toString());
        assertTrue(gallery.homeFragment.isAdded());
    }
}
