/*
 * Checks how the gallery's media index reads MediaStore into its repository and database.
 * MediaStoreProvider answers MediaStore queries from a CSV resource. startIndex writes the backing
 * files, registers the provider under the media authority, starts the manager through
 * GalleryManagerInitializer, and waits until both preloading and refreshing have ended. DAO calls
 * go through a single worker thread via onWorker. tearDown cancels the repository's coroutine
 * scope, clears the static singletons and closes the database, so the next test builds the index
 * from scratch.
 */
package com.fenvaro.photos.gallery.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.db.AppMediaDatabase;
import com.fenvaro.photos.gallery.data.store.MediaRepository;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gallery's media index: MediaStore images and videos read into "cgallery-db" and the sorted lists. */
@RunWith(RobolectricTestRunner.class)
public class MediaIndexTest {
    /**
     * The single thread that runs DAO calls away from the test thread; it is shut down in
     * tearDown.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** MediaStore as a device answers it: the rows of gallery/mediastore.csv (files under the cache dir), none trashed; or no permission. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * When true, every query throws a SecurityException, as on a device without media
         * permission. tearDown resets it.
         */
        static boolean denied;
        /** The rows it answers with. */
        public static String rows = "/gallery/mediastore.csv";

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            if (denied) throw new SecurityException("no READ_MEDIA_IMAGES");
            MatrixCursor cursor = new MatrixCursor(projection);
            // A request for only trashed items gets an empty cursor, so no row ever counts as
            // trashed.
            if (args != null && args.getInt(MediaStore.QUERY_ARG_MATCH_TRASHED) == MediaStore.MATCH_ONLY) return cursor;
            try (BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(rows)))) {
                // Projection columns are looked up by name in the header, so the column order in
                // the file does not matter.
                List<String> header = Arrays.asList(in.readLine().split(","));
                for (String line; (line = in.readLine()) != null; ) {
                    // A limit of -1 keeps trailing empty fields, so a line ending in commas still
                    // has every column and row[at] stays in range.
                    String[] row = line.split(",", -1);
                    if (!uri.getPathSegments().contains(row[0])) continue;
                    Object[] values = new Object[projection.length];
                    for (int i = 0; i < projection.length; i++) {
                        int at = header.indexOf(projection[i]);
                        // A column missing from the header, or an empty field, gives null. _data
                        // is stored relative to the cache dir and is made absolute here, so
                        // DCIM/a.jpg points at the file startIndex wrote under getCacheDir().
                        values[i] = at < 0 || row[at].isEmpty() ? null : projection[i].equals("_data") ? new File(getContext().getCacheDir(), row[at]).getPath() : row[at];
                    }
                    cursor.addRow(values);
                }
            } catch (java.io.IOException e) {
                // query cannot declare an IOException, so read errors surface as an unchecked
                // exception.
                throw new IllegalStateException(e);
            }
            return cursor;
        }

        /**
         * Ignores the selection, its arguments and the sort order, and answers as the Bundle form
         * does with no arguments.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return query(u, p, (Bundle) null, null); }
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a one-byte file for each of the five media paths, except those named in missingFiles.
     * Their directories are still created, but their CSV rows point at absent files.
     */
    private MediaRepository startIndex(String... missingFiles) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (String name : new String[] {"DCIM/a.jpg", "DCIM/b.jpg", "Pictures/c.png", "DCIM/v.mp4", "DCIM/w.mp4"}) {
            File file = new File(dir, name);
            file.getParentFile().mkdirs();
            if (!Arrays.asList(missingFiles).contains(name)) Files.write(file.toPath(), new byte[] {1});
        }
        // Reset because the shared static may have been changed by another test.
        MediaStoreProvider.rows = "/gallery/mediastore.csv";
        // Registered under the media authority, so MediaStore URIs resolve to this provider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        MediaDataManager manager = GalleryManagerInitializer.getInstance(RuntimeEnvironment.getApplication());
        // Indexing runs asynchronously, so the store is returned only after preloading and the
        // store's refresh have both ended.
        waitUntil(() -> !manager.isDataPreloading() && !manager.store.isRefreshing);
        return manager.getDataStore();
    }

    @After
    public void tearDown() {
        MediaStoreProvider.denied = false;
        // The scope is cancelled before the singleton is dropped, so no coroutine keeps working
        // against the database closed below.
        if (MediaDataManager.instance != null) kotlinx.coroutines.CoroutineScopeKt.cancel(MediaDataManager.instance.store.scope, null);
        MediaDataManager.instance = null;
        MediaRepositoryHolder.instance = null;
        if (AppMediaDatabase.instance != null) AppMediaDatabase.instance.close();
        AppMediaDatabase.instance = null;
        worker.shutdown();
    }

    @Test
    public void mediaStoreItemsLandInTheDatabaseNewestFirst() throws Exception {
        MediaRepository store = startIndex();
        // c.png has no capture date: its modification time (seconds) places it between a and b
        assertEquals(Arrays.asList(1, 3, 2), ids(store.imageItems));
        assertEquals(30, store.imageItems.get(2).width); // b is turned by 90 degrees
        // the MPEG program stream (p.mpg) is not indexed
        assertEquals(Arrays.asList(5, 4), ids(store.videoItems));
        // The database returns the images in the same newest-first order as the in-memory list.
        assertEquals(Arrays.asList(1, 3, 2), ids(onWorker(() -> store.mediaDao.getImages())));
        assertEquals(Arrays.asList(5, 4), ids(onWorker(() -> store.mediaDao.getVisibleVideos())));
    }

    @Test
    public void rescanKeepsTheFavouriteSetInTheGallery() throws Exception {
        MediaRepository store = startIndex();
        // Marks the image at index 1 (id 3) as favourite, saves it through the DAO and rescans.
        // Only index 1 may come back true.
        store.imageItems.get(1).favorite = true;
        onWorker(() -> { store.mediaDao.updateImage(store.imageItems.get(1)); return null; });
        store.reload();
        waitUntil(() -> !store.isRefreshing);
        assertEquals(Arrays.asList(false, true, false), store.imageItems.stream().map(i -> i.favorite).collect(Collectors.toList()));
    }

    @Test
    public void itemsWhoseFileIsGoneLeaveTheIndexAndTheDatabase() throws Exception {
        MediaRepository store = startIndex("Pictures/c.png", "DCIM/v.mp4");
        // Waits until two images and one video remain before checking which ones they are.
        waitUntil(() -> store.imageItems.size() == 2 && store.videoItems.size() == 1);
        assertEquals(Arrays.asList(1, 2), ids(store.imageItems));
        assertEquals(Arrays.asList(5), ids(store.videoItems));
        assertEquals(Arrays.asList(1, 2), ids(onWorker(() -> store.mediaDao.getImages())));
        assertEquals(Arrays.asList(5), ids(onWorker(() -> store.mediaDao.getVisibleVideos())));
    }

    @Test
    public void withoutMediaPermissionTheIndexStaysEmptyAndFinishes() throws Exception {
        MediaStoreProvider.denied = true;
        // The provider throws on every query, yet startIndex still has to return, which requires
        // preloading to end.
        MediaRepository store = startIndex();
        assertTrue(store.imageItems.isEmpty());
        assertTrue(store.videoItems.isEmpty());
        assertFalse(MediaDataManager.instance.isDataPreloading());
    }

    private static List<Integer> ids(List<? extends MediaItem> items) {
        return items.stream().map(i -> i.id).collect(Collectors.toList());
    }

    /**
     * Blocks until the worker finishes; an exception thrown by the call comes back wrapped in an
     * ExecutionException.
     */
    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    /**
     * Only sleeps and never advances the main looper: at most 800 × 25 ms, or 20 s, before the
     * final check.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) Thread.sleep(25);
        assertTrue("timed out", done.getAsBoolean());
    }
}
