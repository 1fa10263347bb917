package com.fenvaro.photos.gallery.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentUris;
import android.content.ContentValues;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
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
import java.io.FileNotFoundException;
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
public final class GalleryDevice {
    /** MediaStore as a device answers it, with its trash, and its write/delete/trash requests (a system confirmation screen). */
    public static class MediaStoreWithRequests extends MediaIndexTest.MediaStoreProvider {
        static final String CONFIRM = "test.media.CONFIRM_REQUEST";
        /** Ids of the items in MediaStore's trash. */
        static final Set<String> trashed = new HashSet<>();
        /** Ids of the items deleted for good. */
        static final Set<String> deleted = new HashSet<>();
        /** New display names of renamed items by id; the file's path follows the name, as MediaStore moves it. */
        static final java.util.Map<String, String> renamed = new java.util.HashMap<>();
        /** The rows inserted (a copy saved), in order; row n has id 100 + n and its file under relative_path. */
        static final List<ContentValues> inserted = new ArrayList<>();
        /** The table (images or video) of each inserted row. */
        static final List<String> insertedInto = new ArrayList<>();

        /** A new row (saved under a relative path, its file is written through openFile). */
        private Uri insertNew(Uri uri, ContentValues values) {
            inserted.add(new ContentValues(values));
            insertedInto.add(uri.getPathSegments().get(uri.getPathSegments().size() - 2));
            getContext().getContentResolver().notifyChange(uri, null); // as MediaStore tells its observers
            return ContentUris.withAppendedId(uri, 100 + inserted.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            int row = (int) ContentUris.parseId(uri) - 101;
            if (row < 0) return openListedFile(uri, mode);
            if (row >= inserted.size()) throw new FileNotFoundException(uri.toString());
            File file = insertedFile(inserted.get(row));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        /** The file of a row of the csv. */
        private ParcelFileDescriptor openListedFile(Uri uri, String mode) throws FileNotFoundException {
            try (Cursor all = super.query(uri, new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA}, null, null)) {
                while (all.moveToNext()) {
                    if (all.getString(0).equals(uri.getLastPathSegment())) return ParcelFileDescriptor.open(new File(all.getString(1)), ParcelFileDescriptor.parseMode(mode));
                }
            }
            throw new FileNotFoundException(uri.toString());
        }

        /** Where MediaStore keeps the file of an inserted row. */
        static File insertedFile(ContentValues row) {
            return file(row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            boolean trashedOnly = args != null && args.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED) == MediaStore.MATCH_ONLY;
            String[] withId = Arrays.copyOf(projection, projection.length + 1); // a device answers an item's uri whatever the projection
            withId[projection.length] = MediaStore.MediaColumns._ID;
            Cursor all = super.query(uri, withId, null, signal);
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
                String name = renamed.get(id);
                int nameAt = Arrays.asList(projection).indexOf(MediaStore.MediaColumns.DISPLAY_NAME);
                int dataAt = Arrays.asList(projection).indexOf(MediaStore.MediaColumns.DATA);
                if (name != null && nameAt >= 0) row[nameAt] = name;
                if (name != null && dataAt >= 0) row[dataAt] = new File(new File((String) row[dataAt]).getParent(), name).getPath();
                int expires = Arrays.asList(projection).indexOf(MediaStore.MediaColumns.DATE_EXPIRES);
                if (trashedOnly && expires >= 0) row[expires] = System.currentTimeMillis() / 1000 + 30 * 86400;
                out.addRow(row);
            }
            all.close();
            if (!trashedOnly) addInsertedRows(uri, projection, wanted, out);
            return out;
        }

        /** The inserted rows of the uri's table that have their file, as MediaStore lists them: id 100 + n, in the bucket of their folder. */
        private void addInsertedRows(Uri uri, String[] projection, String wanted, MatrixCursor out) {
            for (int n = 0; n < inserted.size(); n++) {
                String id = String.valueOf(101 + n);
                if (!insertedInto.get(n).equals(uri.getPathSegments().get(uri.getPathSegments().size() - (wanted == null ? 2 : 3)))
                        || (wanted != null && !wanted.equals(id)) || deleted.contains(id)) continue;
                ContentValues values = inserted.get(n);
                File file = values.containsKey(MediaStore.MediaColumns.DATA) ? new File(values.getAsString(MediaStore.MediaColumns.DATA))
                        : values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH) ? insertedFile(values) : null;
                if (file == null || !file.exists()) continue; // still pending: no file written to it
                Object[] bucket = {String.valueOf(file.getParent().hashCode()), file.getParentFile().getName()};
                try (Cursor listed = super.query(uri.buildUpon().path(uri.getPath().replaceAll("/\\d+$", "")).build(),
                        new String[] {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME}, null, null)) {
                    while (listed.moveToNext()) {
                        if (file.getParent().equals(new File(listed.getString(0)).getParent())) bucket = new Object[] {listed.getString(1), listed.getString(2)};
                    }
                }
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    String column = projection[i];
                    row[i] = column.equals(MediaStore.MediaColumns._ID) ? id
                            : column.equals(MediaStore.MediaColumns.DATA) ? file.getPath()
                            : column.equals(MediaStore.MediaColumns.BUCKET_ID) ? bucket[0]
                            : column.equals(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME) ? bucket[1]
                            : values.get(column);
                }
                out.addRow(row);
            }
        }

        /** A delete by id once the app may change the row (the write request was allowed). */
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            if (args == null || args.length != 1) return 0;
            deleted.add(args[0]);
            return 1;
        }

        /** The app may change a row once the user allowed the write request: a new display name renames the item. */
        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            String id = uri.getLastPathSegment();
            if (id == null || !id.matches("\\d+") || deleted.contains(id)) return 0;
            String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            if (name != null) renamed.put(id, name);
            return 1;
        }

        /** A file put back at the path of a deleted row gets that row back (as the media scanner would index it again); any other insert is a new row. */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (values.containsKey(MediaStore.MediaColumns.RELATIVE_PATH)) return insertNew(uri, values);
            Cursor all = super.query(uri, new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA}, null, null);
            try {
                while (all.moveToNext()) {
                    if (!all.getString(1).equals(values.getAsString(MediaStore.MediaColumns.DATA))) continue;
                    deleted.remove(all.getString(0));
                    return Uri.withAppendedPath(uri, all.getString(0));
                }
                return insertNew(uri, values); // a file at a new path is a new row
            } finally {
                all.close();
            }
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
            ListView list = find(root, ListView.class);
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

    /** The first view of that type in the view's tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static File file(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    }

    /** Puts the media files and MediaStore in place and grants the media permissions. */
    static void setUp() throws Exception {
        setUp("/tgal/mediastore.csv");
    }

    /** As setUp, with the MediaStore rows of that file (its media files are made as well). */
    static void setUp(String rows) throws Exception {
        freshEventBus();
        writeMediaFiles("DCIM/a.jpg", "DCIM/b.jpg", "DCIM/v.mp4", "Pictures/Screenshots/s.png");
        grantMediaPermissions();
        MediaIndexTest.MediaStoreProvider.rows = rows;
        MediaStoreWithRequests.trashed.clear();
        MediaStoreWithRequests.deleted.clear();
        MediaStoreWithRequests.renamed.clear();
        MediaStoreWithRequests.inserted.clear();
        MediaStoreWithRequests.insertedInto.clear();
        Robolectric.buildContentProvider(MediaStoreWithRequests.class).create("media");
    }

    /** The device's media without MediaStore's requests: those media files, the media permissions, MediaStore answering the rows of that file. */
    public static void plainMediaStore(String rows, String... files) throws Exception {
        writeMediaFiles(files);
        grantMediaPermissions();
        MediaIndexTest.MediaStoreProvider.rows = rows;
        Robolectric.buildContentProvider(MediaIndexTest.MediaStoreProvider.class).create("media");
    }

    /** Writes those media files (paths under the cache dir, as the MediaStore csv lists them). */
    static void writeMediaFiles(String... names) throws Exception {
        for (String name : names) {
            File file = file(name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[] {1});
        }
    }

    static void grantMediaPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A new default EventBus for each test: the screens hear of index changes through it on the main thread, and a delivery
     * the last test left queued (the looper is emptied between tests) would hold back every later one.
     */
    public static void freshEventBus() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** What MyApplication does at start when the media permission is granted: makes the gallery's private and recycle-bin folders. */
    static void startWithPermission() throws Exception {
        ApiLevelUtil.recycleBinPath = null;
        ApiLevelUtil.privateDirPath = null;
        GalleryInitializer.instance = null;
        GalleryInitializer.initialize(GalleryInitializer.lock.getGalleryInstance(), RuntimeEnvironment.getApplication());
        waitUntil(() -> ApiLevelUtil.recycleBinPath != null && ApiLevelUtil.privateDirPath != null);
    }

    private static final List<org.robolectric.android.controller.ActivityController<?>> controllers = new ArrayList<>();

    /** An activity the test opens; tearDown closes it, so its screens stop listening for media changes. */
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> opened(org.robolectric.android.controller.ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    /** Closes an activity opened through opened(...), as the system does once it finished. */
    public static void close(org.robolectric.android.controller.ActivityController<?> controller) {
        controllers.remove(controller);
        controller.pause().stop().destroy();
    }

    /** Closes the activities opened through opened(...) and drops the gallery's media index and its database. */
    public static void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> c : controllers) c.pause().stop().destroy();
        controllers.clear();
        if (MediaDataManager.instance != null) kotlinx.coroutines.CoroutineScopeKt.cancel(MediaDataManager.instance.store.scope, null);
        MediaDataManager.instance = null;
        MediaRepositoryHolder.instance = null;
        if (AppMediaDatabase.instance != null) AppMediaDatabase.instance.close();
        AppMediaDatabase.instance = null;
    }

    /** The gallery home as the home screen opens it; returns its Photos tab once the timeline shows the 3 items. */
    public static PhotosFragment openPhotosTab(LibCameraHomeActivity[] gallery) throws Exception {
        return openPhotosTab(gallery, 3);
    }

    /** As openPhotosTab, for a MediaStore of that many items. */
    static PhotosFragment openPhotosTab(LibCameraHomeActivity[] gallery, int items) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibCameraHomeActivity.class).putExtra("key-full-screen", true);
        gallery[0] = opened(Robolectric.buildActivity(LibCameraHomeActivity.class, intent)).setup().get();
        PhotosFragment photos = null;
        for (Fragment f : gallery[0].homeFragment.getChildFragmentManager().getFragments()) if (f instanceof PhotosFragment) photos = (PhotosFragment) f;
        assertNotNull("no Photos tab", photos);
        PhotosFragment tab = photos;
        waitUntil(() -> mediaIds(tab).size() == items);
        return photos;
    }

    /** The ids of the photos and videos the page lists (none while it has no view). */
    public static List<Integer> mediaIds(com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment page) {
        List<Integer> ids = new ArrayList<>();
        if (page.getView() == null) return ids;
        for (Object item : page.adapter.getCurrentItems()) if (item instanceof ImageItem || item instanceof VideoItem) ids.add(((MediaItem) item).id);
        return ids;
    }

    /** Opens the viewer the screen started (that intent) and returns its page once it shows an item. */
    static com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment openViewer(Intent next) throws InterruptedException {
        assertNotNull("no viewer", next);
        com.fenvaro.photos.gallery.detail.LibMediaDetailActivity viewer = opened(Robolectric.buildActivity(com.fenvaro.photos.gallery.detail.LibMediaDetailActivity.class, next)).setup().get();
        com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment[] page = new com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment[1];
        waitUntil(() -> {
            for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment) page[0] = (com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment) f;
            }
            return page[0] != null && page[0].getCurrentItem() != null;
        });
        return page[0];
    }

    /** The cell's image at that position once it can be tapped (a cell takes taps once its thumbnail has loaded). */
    public static View tappableImage(androidx.recyclerview.widget.RecyclerView grid, int position) throws InterruptedException {
        waitUntil(() -> grid.findViewHolderForAdapterPosition(position) instanceof app.gallery.media.MediaViewHolder
                && ((app.gallery.media.MediaViewHolder) grid.findViewHolderForAdapterPosition(position)).selectable);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(sweet.selfie.beauty.camera.ar.R.id.iv_image);
    }

    /** Idles the main looper (at most 800 rounds of 25 ms) until done holds; fails if it never does. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private GalleryDevice() {}
}
