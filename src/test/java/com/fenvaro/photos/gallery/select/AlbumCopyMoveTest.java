/*
 * Robolectric tests of copy to album and move to album from the Photos tab's select bar, on the
 * two-albums fixture. pickScreenshotsFor runs the whole flow: it opens the Photos tab,
 * long-presses photo 1 and picks the menu item. It then builds the album picker from the intent
 * the gallery started for a result, taps the Screenshots album and hands the picker's result back
 * to the gallery. The tests then check the inserted and deleted records of
 * GalleryDevice.MediaStoreWithRequests, the files on disk and, for a move, the index after a
 * rescan.
 */
package com.fenvaro.photos.gallery.select;

import static com.fenvaro.photos.gallery.select.GalleryDevice.file;
import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment;
import com.fenvaro.photos.gallery.common.lib.ui.picker.AlbumPickerFragment;
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity;
import c7.MediaDaoImpl;
import com.fenvaro.photos.gallery.data.MediaDataManager;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.store.MediaRepository;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** Copy and move to another album from the timeline's select bar (tgal/two-albums.csv: Camera, and Screenshots with s.png). */
@RunWith(RobolectricTestRunner.class)
public class AlbumCopyMoveTest {
    /**
     * A one-element holder filled by GalleryDevice.openPhotosTab and read afterwards as
     * gallery[0].
     */
    private final LibCameraHomeActivity[] gallery = new LibCameraHomeActivity[1];

    @Before
    public void setUp() throws Exception {
        GalleryDevice.setUp("/tgal/two-albums.csv");
        GalleryDevice.startWithPermission();
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown();
    }

    /** Long-presses photo a and picks the select bar's "more" menu item: the album picker it opens. */
    private GalleryPickerActivity openPickerFor(PhotosFragment photos, int menuItem) throws Exception {
        // Position 0 is the first date header, so position 1 is the first photo; the assertion
        // below checks that it is id 1.
        waitUntil(() -> photos.recyclerView.findViewHolderForAdapterPosition(1) != null);
        photos.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, photos.selectedItems.get(0).id);
        UserTap.tap(photos.selectBottomBar.findViewById(R.id.select_more_layout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The more button opens a popup menu, and the copy or move item is chosen through
        // GalleryDevice.clickPopupMenuItem.
        GalleryDevice.clickPopupMenuItem(menuItem);
        // getNextStartedActivityForResult takes the request off the queue, and it keeps the intent
        // needed to build the picker.
        ShadowActivity.IntentForResult sent = shadowOf(gallery[0]).getNextStartedActivityForResult();
        assertNotNull("no album picker", sent);
        // Robolectric records the start but does not launch the activity, so the picker is built
        // from the recorded intent.
        return GalleryDevice.opened(Robolectric.buildActivity(GalleryPickerActivity.class, sent.intent)).setup().get();
    }

    /** {@link #openPickerFor}, then in the picker the Screenshots album. */
    private PhotosFragment pickScreenshotsFor(int menuItem) throws Exception {
        PhotosFragment photos = GalleryDevice.openPhotosTab(gallery, 4);
        GalleryPickerActivity picker = openPickerFor(photos, menuItem);
        AlbumPickerFragment albums = (AlbumPickerFragment) picker.getSupportFragmentManager().findFragmentByTag("AlbumPickerFragment");
        // Three rows: the "all" entry plus the two fixture albums.
        waitUntil(() -> albums.getView() != null && albums.mAlbumAdapter.getItemCount() == 3); // "all", Camera, Screenshots
        // The order of Camera and Screenshots is not fixed, so the position is found by bucket id
        // 20. For example, if row 1 holds Camera, then Screenshots is at 2.
        int at = albums.mAlbumAdapter.getAlbumItem(1).bucketId == 20 ? 1 : 2;
        assertEquals(20, albums.mAlbumAdapter.getAlbumItem(at).bucketId);
        RecyclerView list = albums.getView().findViewById(R.id.album_recycler_view);
        // Scrolling first makes the row bound, so it has a view holder to tap.
        list.scrollToPosition(at);
        waitUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
        UserTap.tap(list.findViewHolderForAdapterPosition(at).itemView);
        // The picker's answer is delivered by hand: receiveResult pairs the picker's intent with
        // the gallery's pending request and passes RESULT_OK with the intent the picker set as its
        // result.
        shadowOf(gallery[0]).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return photos;
    }

    @Test
    public void oneBackClosesTheAlbumPicker() throws Exception {
        GalleryPickerActivity picker = openPickerFor(GalleryDevice.openPhotosTab(gallery, 4), R.id.cgallery_detail_action_copy2Album);
        // The back press goes through the dispatcher once; a single press must finish the picker.
        picker.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void copyToAlbumSavesACopyInTheAlbumAndKeepsTheOriginal() throws Exception {
        pickScreenshotsFor(R.id.cgallery_detail_action_copy2Album);

        List<ContentValues> inserted = GalleryDevice.MediaStoreWithRequests.inserted;
        // The length check of 1 ends the wait only once the copied byte is in the inserted file,
        // not merely once the row exists.
        waitUntil(() -> inserted.size() == 1 && GalleryDevice.MediaStoreWithRequests.insertedFile(inserted.get(0)).length() == 1);
        // The relative path carries a trailing slash.
        assertEquals("Pictures/Screenshots/", inserted.get(0).getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("a.jpg", inserted.get(0).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertTrue(file("Pictures/Screenshots/a.jpg").exists());
        // a copy: the original file and its MediaStore row stay
        assertTrue(file("DCIM/a.jpg").exists());
        // An empty deleted list shows that no MediaStore row was removed.
        assertTrue(GalleryDevice.MediaStoreWithRequests.deleted.isEmpty());
    }

    @Test
    public void aCopyIntoAnAlbumThatHasThatNameGetsANumberedName() throws Exception {
        // A one-byte file holding 7 makes the name a.jpg already taken inside Screenshots.
        Files.write(file("Pictures/Screenshots/a.jpg").toPath(), new byte[] {7});
        pickScreenshotsFor(R.id.cgallery_detail_action_copy2Album);

        List<ContentValues> inserted = GalleryDevice.MediaStoreWithRequests.inserted;
        waitUntil(() -> inserted.size() == 1 && GalleryDevice.MediaStoreWithRequests.insertedFile(inserted.get(0)).length() == 1);
        // The clash is resolved by adding (1) before the extension.
        assertEquals("a(1).jpg", inserted.get(0).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals(7, Files.readAllBytes(file("Pictures/Screenshots/a.jpg").toPath())[0]); // the album's own a.jpg is left alone
    }

    @Test
    public void moveToAlbumMovesThePhotoIntoTheAlbum() throws Exception {
        PhotosFragment photos = pickScreenshotsFor(R.id.cgallery_detail_action_move2Album);
        // the system asks the user to allow changing the photo; the user allows it
        assertEquals("create_write_request", GalleryDevice.allowRequest(gallery[0]));

        File moved = file("Pictures/Screenshots/a.jpg");
        waitUntil(() -> moved.exists() && !file("DCIM/a.jpg").exists());
        // MediaStore's row of the original is gone, a row for the moved photo was added
        waitUntil(() -> GalleryDevice.MediaStoreWithRequests.deleted.contains("1"));
        assertEquals("a.jpg", GalleryDevice.MediaStoreWithRequests.inserted.get(0).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));

        // On the timeline, id 1 is replaced by 101, the row the moved photo was given.
        waitUntil(() -> GalleryDevice.mediaIds(photos).contains(101) && !GalleryDevice.mediaIds(photos).contains(1));

        // a rescan (what a MediaStore change sets off) keeps the moved photo, row 101, in the index and on the timeline
        MediaRepository store = MediaDataManager.instance.store;
        // Waiting for any refresh already under way to end first means the next wait sees the
        // reload's own finish.
        waitUntil(() -> !store.isRefreshing);
        store.reload();
        waitUntil(() -> !store.isRefreshing);
        ExecutorService worker = Executors.newSingleThreadExecutor(); // Room works off the main thread
        // submit().get() blocks until the Room query on the worker thread returns and rethrows any
        // failure it hit; the cast to MediaDaoImpl gives access to getImage.
        ImageItem row = worker.submit(() -> ((MediaDaoImpl) store.mediaDao).getImage(101)).get();
        worker.shutdown();
        assertNotNull("the moved photo left the index", row);
        // The index entry points at the file's new place under Pictures/Screenshots.
        assertEquals(moved.getPath(), row.path);
        waitUntil(() -> GalleryDevice.mediaIds(photos).size() == 4 && GalleryDevice.mediaIds(photos).contains(101));
    }
}
