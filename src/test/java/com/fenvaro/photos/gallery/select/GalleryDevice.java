package com.fenvaro.photos.gallery.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment;
import com.fenvaro.photos.gallery.data.MediaDataManager;
import com.fenvaro.photos.gallery.data.MediaIndexTest;
import com.fenvaro.photos.gallery.data.MediaRepositoryHolder;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import com.fenvaro.photos.gallery.simple.GalleryInitializer;
import com.fenvaro.photos.util.ApiLevelUtil;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The device the gallery tests run on: the tiny MediaStore of tgal/mediastore.csv, its files, media permissions granted. */
final class GalleryDevice {
    /** MediaStore as a device answers it, with its trash, and its write/delete/trash requests (a system confirmation screen). */
    public static class MediaStoreWithRequests extends MediaIndexTest.MediaStoreProvider {
        static final String CONFIRM = "test.media.CONFIRM_REQUEST";
        /** Ids of the items in MediaStore's trash. */
        static final Set<String> trashed = new HashSet<>();
        /** Ids of the items deleted for good. */
        static final Set<String> deleted = new HashSet<>();

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            boolean trashedOnly = args != null && args.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED) == MediaStore.MATCH_ONLY;
            Cursor all = super.query(uri, projection, null, signal);
            String last = uri.getLastPathSegment();
            String wanted = last != null && last.matches("\\d+") ? last : null; // a content uri with an id names one row
            int idColumn = all.getColumnIndex(MediaStore.MediaColumns._ID);
            MatrixCursor out = new MatrixCursor(projection);
            while (all.moveToNext()) {
                String id = idColumn < 0 ? null : all.getString(idColumn);
                if (wanted != null && !wanted.equals(id)) continue;
                if (trashed.contains(id) != trashedOnly || deleted.contains(id)) continue;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) row[i] = all.getString(i);
                int expires = Arrays.asList(projection).indexOf(MediaStore.MediaColumns.DATE_EXPIRES);
                if (trashedOnly && expires >= 0) row[expires] = System.currentTimeMillis() / 1000 + 30 * 86400;
                out.addRow(row);
            }
            all.close();
            return out;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Intent confirm = new Intent(CONFIRM).putExtra("method", method).putExtras(extras);
            Bundle result = new Bundle();
            result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0, confirm, PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
    }

    /** The user allows the media request the screen sent; MediaStore applies a trash, untrash or delete. Returns the request's method. */
    static String allowRequest(Activity host) {
        ShadowActivity.IntentForResult sent = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no media request", sent);
        Intent request = sent.intent;
        assertEquals(MediaStoreWithRequests.CONFIRM, request.getAction());
        String method = request.getStringExtra("method");
        ContentValues values = request.getParcelableExtra("content_values");
        ClipData uris = request.getParcelableExtra("clip_data");
        if ("create_delete_request".equals(method)) {
            for (int i = 0; i < uris.getItemCount(); i++) MediaStoreWithRequests.deleted.add(uris.getItemAt(i).getUri().getLastPathSegment());
        }
        if ("create_trash_request".equals(method)) {
            for (int i = 0; i < uris.getItemCount(); i++) {
                String id = uris.getItemAt(i).getUri().getLastPathSegment();
                if (values.getAsInteger(MediaStore.MediaColumns.IS_TRASHED) == 1) MediaStoreWithRequests.trashed.add(id);
                else MediaStoreWithRequests.trashed.remove(id);
            }
        }
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, null);
        return method;
    }

    /** Clicks the item of the popup menu that is showing (an appcompat PopupMenu's list window). */
    @SuppressWarnings("unchecked")
    static void clickPopupMenuItem(int itemId) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (View root : new ArrayList<>((List<View>) views.get(global.getMethod("getInstance").invoke(null)))) {
            ListView list = findList(root);
            if (list == null) continue;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof MenuItem && ((MenuItem) item).getItemId() == itemId) {
                    list.performItemClick(null, i, list.getAdapter().getItemId(i));
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    return;
                }
            }
        }
        throw new AssertionError("no popup menu with that item");
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) return list;
            }
        }
        return null;
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    /** Puts the media files and MediaStore in place and grants the media permissions. */
    static void setUp() throws Exception {
        for (String name : new String[] {"DCIM/a.jpg", "DCIM/b.jpg", "DCIM/v.mp4"}) {
            File file = file(name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[] {1});
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MediaIndexTest.MediaStoreProvider.rows = "/tgal/mediastore.csv";
        MediaStoreWithRequests.trashed.clear();
        MediaStoreWithRequests.deleted.clear();
        Robolectric.buildContentProvider(MediaStoreWithRequests.class).create("media");
    }

    /** What MyApplication does at start when the media permission is granted: makes the gallery's private and recycle-bin folders. */
    static void startWithPermission() throws Exception {
        ApiLevelUtil.recycleBinPath = null;
        ApiLevelUtil.privateDirPath = null;
        GalleryInitializer.instance = null;
        GalleryInitializer.initialize(GalleryInitializer.lock.getGalleryInstance(), RuntimeEnvironment.getApplication());
        waitUntil(() -> ApiLevelUtil.recycleBinPath != null && ApiLevelUtil.privateDirPath != null);
    }

    static void tearDown() {
        if (MediaDataManager.instance != null) kotlinx.coroutines.CoroutineScopeKt.cancel(MediaDataManager.instance.store.scope, null);
        MediaDataManager.instance = null;
        MediaRepositoryHolder.instance = null;
        if (AppMediaDatabase.instance != null) AppMediaDatabase.instance.close();
        AppMediaDatabase.instance = null;
    }

    /** The gallery home as the home screen opens it; returns its Photos tab once the timeline shows the 3 items. */
    static PhotosFragment openPhotosTab(LibCameraHomeActivity[] gallery) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibCameraHomeActivity.class).putExtra("key-full-screen", true);
        gallery[0] = Robolectric.buildActivity(LibCameraHomeActivity.class, intent).setup().get();
        PhotosFragment photos = null;
        for (Fragment f : gallery[0].homeFragment.getChildFragmentManager().getFragments()) if (f instanceof PhotosFragment) photos = (PhotosFragment) f;
        assertNotNull("no Photos tab", photos);
        PhotosFragment tab = photos;
        waitUntil(() -> mediaIds(tab).size() == 3);
        return photos;
    }

    static List<Integer> mediaIds(PhotosFragment photos) {
        List<Integer> ids = new ArrayList<>();
        for (Object item : photos.adapter.getCurrentItems()) if (item instanceof ImageItem || item instanceof VideoItem) ids.add(((MediaItem) item).id);
        return ids;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private GalleryDevice() {}
}
