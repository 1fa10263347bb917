/*
 * Takes photos through the camera fragment under Robolectric and checks what the review does with
 * them. MediaStoreProvider, installed under the media authority, records each insert and maps
 * every image id to a JPEG under the cache dir, whose output stream is registered with the shadow
 * ContentResolver. shoot() opens home and its camera once per test, taps the shutter and waits for
 * the review's bitmap. Tests then tap the review's save, share or close action and check the
 * provider's rows, the written file and the started intents. FileProvider's root cache is cleared
 * before each test.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import com.faceunity.fu_ui.widget.camera.PreView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The shutter takes a photo from the camera's frames; the review shows it, saves it to MediaStore, shares it or closes. */
@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {
    /**
     * Every activity opened through screens is paused, stopped and destroyed after the test.
     */
    @Rule public final AppScreens.Opened screens = new AppScreens.Opened();

    /** MediaStore's images as a device keeps them: each insert becomes a file under the cache dir, _data answers its path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so it outlives any provider instance; install() clears it, and its size gives
         * each insert its id.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        static File file(Uri uri) {
            // Image id n maps to cache/DCIM/n.jpg, the path used both by the registered output
            // stream and by the _data answer.
            return new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/" + ContentUris.parseId(uri) + ".jpg");
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Ids start at 1: the first insert returns id 1, matching the first stream registered
            // in install().
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // Answers only the _data column, whatever projection is asked, with the file path for
            // the queried id.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[] {file(uri).getPath()});
            return cursor;
        }

        /** Clears the rows, installs this provider as "media" and gives the first {@code count} image inserts a file to write. */
        static void install(int count) throws IOException {
            Application app = RuntimeEnvironment.getApplication();
            rows.clear();
            // Registers the provider under the media authority, so MediaStore URIs resolve to it.
            Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
            for (int id = 1; id <= count; id++) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                file(uri).getParentFile().mkdirs();
                // Opening the FileOutputStream here creates or empties the file at once; resolver
                // writes to this URI then land in it.
                shadowOf(app.getContentResolver()).registerOutputStream(uri, new FileOutputStream(file(uri)));
            }
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Kept so the share test can read the intents home started.
     */
    private HomeActivity home;

    @Before
    public void freshFileProviderRoots() throws Exception {
        // Robolectric gives each test its own data dir, while FileProvider keeps the roots it read first in a static cache.
        AppScreens.clearFileProviderRoots();
    }

    /**
     * Null at the start of each test; the first shoot() sets up the screens, and later shots reuse
     * the same camera.
     */
    private Camera4Fragment camera;

    private PreView shoot() throws Exception {
        if (camera == null) {
            // Gives image ids 1 to 3 a file to write.
            MediaStoreProvider.install(3);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            home = screens.open(Robolectric.buildActivity(HomeActivity.class));
            camera = AppScreens.openCamera(home, R.id.home_btnCamera);
        }
        // Taps the record button and waits until the review holds a bitmap; callers assert it is
        // there, since the wait itself does not fail.
        UserTap.tap(camera.getView().findViewById(R.id.record_btn));
        AppScreens.awaitShot(camera.binding.cameraPreview);
        return camera.binding.cameraPreview;
    }

    @Test
    public void shutterShowsThePhotoAndSaveStoresItInMediaStore() throws Exception {
        PreView preview = shoot();
        Bitmap shot = preview.getPreviewBitmap();
        assertNotNull(shot);
        assertEquals(View.VISIBLE, preview.getVisibility());

        // The second action is expected to save the shot and close the review.
        UserTap.tap(preview.binding.secondActionLayout);
        AppScreens.awaitReviewClosed(preview);

        // One save gives exactly one insert, so its file is DCIM/1.jpg.
        assertEquals(1, MediaStoreProvider.rows.size());
        ContentValues row = MediaStoreProvider.rows.get(0);
        assertEquals("image/jpeg", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        File saved = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/1.jpg");
        Bitmap stored = BitmapFactory.decodeFile(saved.getPath());
        // Sizes are compared rather than pixels, since the photo goes through JPEG.
        assertEquals(shot.getWidth(), stored.getWidth());
        assertEquals(shot.getHeight(), stored.getHeight());
        assertEquals(View.GONE, preview.getVisibility());
    }

    @Test
    public void reviewSharesTheSavedPhotoAndCloseDropsTheNextShot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreView preview = shoot();
        assertNotNull(preview.getPreviewBitmap());
        // The third action shares; up to 300 polling rounds catch the chooser, which may take
        // several looper turns to start.
        UserTap.tap(preview.binding.thirdActionLayout);
        Intent chooser = null;
        for (int i = 0; i < 300 && chooser == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
            chooser = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        // The shared URI comes from the app's FileProvider.
        assertEquals("sweet.selfie.beauty.camera.ar.fileprovider", shared.getAuthority());
        // Sharing also stored the photo once.
        assertEquals(1, MediaStoreProvider.rows.size());

        // The first action closes the review without saving.
        UserTap.tap(preview.binding.firstActionLayout);
        AppScreens.awaitReviewClosed(preview);
        assertEquals(View.GONE, preview.getVisibility());
        PreView next = shoot();
        assertNotNull(next.getPreviewBitmap());
        UserTap.tap(next.binding.firstActionLayout);
        AppScreens.awaitReviewClosed(next);
        assertEquals(View.GONE, next.getVisibility());
        // Closing also drops the shot's bitmap.
        assertFalse(next.getPreviewBitmap() != null);
        // Still one row, since neither close saved anything; the row from the share carries a name
        // ending in .jpg.
        assertEquals(1, MediaStoreProvider.rows.size());
        assertTrue(MediaStoreProvider.rows.get(0).getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".jpg"));
    }
}
