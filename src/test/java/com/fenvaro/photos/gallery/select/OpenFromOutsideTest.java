/*
 * Checks that the gallery's viewers land on the right MediaStore item when an intent from outside
 * the gallery starts them, rather than one of its own screens. Each test builds its viewer through
 * Robolectric and keeps the controller in opened. It then polls shownItem until the viewer's
 * current item has the expected id. tearDown closes that viewer before GalleryDevice.tearDown
 * drops the media index and database, so no screen is still listening when they go.
 */
package com.fenvaro.photos.gallery.select;

import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.MediaStore;
import com.fenvaro.photos.gallery.common.lib.ui.view.ActionViewActivity;
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailActivity;
import com.fenvaro.photos.gallery.simple.ui.detail.camera.CameraSimpleDetailActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Viewers opened from outside the gallery: another app's ACTION_VIEW, and the camera's review of its last shot. */
@RunWith(RobolectricTestRunner.class)
public class OpenFromOutsideTest {

    @Before
    public void setUp() throws Exception {
        GalleryDevice.setUp();
    }

    /**
     * Holds the one viewer a test opens. It stays null if a test fails before building it, and
     * tearDown checks for that.
     */
    private ActivityController<?> opened;

    @After
    public void tearDown() {
        if (opened != null) opened.pause().stop().destroy(); // the viewer stops listening for media changes
        GalleryDevice.tearDown();
    }

    /**
     * Polls through waitUntil, which fails the test on timeout, until the detail page shows the
     * item with that id. It then reads the id again and returns it, so the caller's assertEquals
     * restates what the wait already required.
     */
    private static long shownItem(BaseDetailActivity viewer, int expected) throws Exception {
        waitUntil(() -> {
            try {
                return viewer.detailFragment.getCurrentItem() != null && viewer.detailFragment.getCurrentItem().id == expected;
            } catch (RuntimeException notYet) { // lateinit detailFragment before the media loaded
                return false;
            }
        });
        return viewer.detailFragment.getCurrentItem().id;
    }

    @Test
    public void anotherAppsViewIntentOpensTheViewerOnThatImage() throws Exception {
        Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(image, "image/jpeg");
        // Resolving through the package manager checks that the manifest routes an image
        // ACTION_VIEW to ActionViewActivity. That is the path another app's intent would take.
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertNotNull("nothing handles ACTION_VIEW of an image", handler);
        assertEquals(ActionViewActivity.class.getName(), handler.activityInfo.name);
        // Makes the intent explicit for the resolved activity, as the system would deliver it.
        view.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name);
        ActivityController<ActionViewActivity> controller = Robolectric.buildActivity(ActionViewActivity.class, view);
        opened = controller;
        ActionViewActivity viewer = controller.setup().get();
        assertEquals(2, shownItem(viewer, 2));
    }

    @Test
    public void theViewerKeepsItsImageWhenTheScreenTurns() throws Exception {
        Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2);
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(image, "image/jpeg")
                .setClassName(RuntimeEnvironment.getApplication(), ActionViewActivity.class.getName());
        ActivityController<ActionViewActivity> controller = Robolectric.buildActivity(ActionViewActivity.class, view);
        opened = controller;
        shownItem(controller.setup().get(), 2);
        // After the configuration change, controller.get() returns the activity as it is after the
        // turn. shownItem must then find item 2 there again.
        controller.configurationChange(turned());
        assertEquals(2, shownItem(controller.get(), 2));
    }

    /**
     * Copies the app's current configuration so that only the orientation differs from it.
     */
    private static Configuration turned() {
        Configuration config = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        return config;
    }

    @Test
    public void cameraReviewShowsTheLastShot() throws Exception {
        Uri shot = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        // The review gets the shot's uri as its data and, under key-album-path, the DCIM folder in
        // the cache dir where GalleryDevice.setUp wrote the media files.
        Intent review = new Intent(RuntimeEnvironment.getApplication(), CameraSimpleDetailActivity.class).setData(shot)
                .putExtra("key-album-path", GalleryDevice.file("DCIM").getPath());
        ActivityController<CameraSimpleDetailActivity> controller = Robolectric.buildActivity(CameraSimpleDetailActivity.class, review);
        opened = controller;
        CameraSimpleDetailActivity viewer = controller.setup().get();
        assertEquals(1, shownItem(viewer, 1));
    }
}
