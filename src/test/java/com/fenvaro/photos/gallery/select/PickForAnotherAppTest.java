/*
 * Drives the gallery's picker the way another app's ACTION_PICK of an image reaches it. The test
 * resolves the intent through the package manager and opens CGallerySelectActivity. It waits until
 * the media grid lists item 2, taps that cell, and checks the result the activity finishes with.
 * grid and positionOf search again on each poll, because the grid fragment and its items appear
 * only after the media has loaded.
 */
package com.fenvaro.photos.gallery.select;

import sweet.selfie.beauty.camera.ar.UserTap;
import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;
import com.fenvaro.photos.gallery.simple.ui.select.fragment.MediaSelectFragment2;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Another app's ACTION_PICK of an image: the gallery's picker answers with the picked photo's uri. */
@RunWith(RobolectricTestRunner.class)
public class PickForAnotherAppTest {

    @Before
    public void setUp() throws Exception {
        GalleryDevice.setUp();
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown();
    }

    /**
     * Searches depth-first through each fragment and its child fragments, since the grid may sit
     * nested under another fragment. Returns the first MediaSelectFragment2 found, or null.
     */
    private static MediaSelectFragment2 grid(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof MediaSelectFragment2) return (MediaSelectFragment2) f;
            MediaSelectFragment2 inner = grid(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Returns the adapter position of the MediaItem with that id, or -1. Rows that are not
     * MediaItem are skipped.
     */
    private static int positionOf(MediaSelectFragment2 grid, int id) {
        for (int i = 0; i < grid.adapter.getItemCount(); i++) {
            Object item = grid.adapter.getItemAt(i);
            if (item instanceof MediaItem && ((MediaItem) item).id == id) return i;
        }
        return -1;
    }

    @Test
    public void pickingAPhotoAnswersWithItsUri() throws Exception {
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(pick, 0);
        assertNotNull("nothing answers ACTION_PICK of an image", handler);
        assertEquals(CGallerySelectActivity.class.getName(), handler.activityInfo.name);
        pick.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name);
        // Registering through opened lets GalleryDevice.tearDown close the picker after the test.
        CGallerySelectActivity picker = GalleryDevice.opened(Robolectric.buildActivity(CGallerySelectActivity.class, pick)).setup().get();

        MediaSelectFragment2[] shown = new MediaSelectFragment2[1];
        // The assignment inside the lambda keeps the found fragment for after the wait. A poll
        // succeeds only once the fragment exists, has its view and lists item 2.
        waitUntil(() -> (shown[0] = grid(picker.getSupportFragmentManager())) != null && shown[0].getView() != null
                && positionOf(shown[0], 2) >= 0);
        int at = positionOf(shown[0], 2);
        // tappableImage waits until the cell takes taps, which happens once its thumbnail has
        // loaded.
        UserTap.tap(GalleryDevice.tappableImage(shown[0].recyclerView, at));
        // Idling runs the click handling queued on the main looper, so the picker can set its
        // result and finish before the asserts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue("picker still open", picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The answer's data must be the content uri of item 2 in the images table, not a file
        // path.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), shadowOf(picker).getResultIntent().getData());
    }
}
