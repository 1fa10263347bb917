/*
 * Checks the recycle bin end to end. Setup marks photo 2 as trashed in MediaStoreWithRequests
 * before the gallery starts. openRecycleBin builds the home activity and opens the bin from the
 * Albums tab, and selectTheTrashedPhoto puts its single photo into select mode. The recover and
 * delete tests tap a bottom-bar action, answer the system request through the activity kept in the
 * gallery field, and wait for the bin to empty. The rescan test works on the app's own database
 * instead: it flags rows as binned at chosen ages and checks which survive a reload.
 */
package com.fenvaro.photos.gallery.select;

import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.photos.gallery.album.AlbumFragment;
import com.fenvaro.photos.gallery.common.lib.ui.child.RecycleBinChildFragment;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import c7.MediaDaoImpl;
import com.fenvaro.photos.gallery.data.GalleryManagerInitializer;
import com.fenvaro.photos.gallery.data.MediaDataManager;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.store.MediaRepository;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The recycle bin (MediaStore's trash on this Android version), opened from the Albums tab. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinTest {
    private LibCameraHomeActivity gallery;

    @Before
    public void setUp() throws Exception {
        GalleryDevice.setUp();
        // Added before the gallery starts, so that its first MediaStore query already finds photo
        // 2 in the trash.
        GalleryDevice.MediaStoreWithRequests.trashed.add("2"); // photo b was deleted to the bin earlier
        GalleryDevice.startWithPermission();
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown();
    }

    private RecycleBinChildFragment openRecycleBin() throws Exception {
        // The activity is built here and kept in the gallery field because allowRequest must
        // answer the request that this same activity starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibCameraHomeActivity.class).putExtra("key-full-screen", true);
        gallery = Robolectric.buildActivity(LibCameraHomeActivity.class, intent).setup().get();
        // Four seconds of main-looper time let the startup work and the first media load run
        // before the tabs are used.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Tab index 1 is the Albums tab; its fragment must have a view and at least one album
        // before openAlbumDetail is called on it.
        gallery.tabLayout.getTabAt(1).select();
        AlbumFragment albums = gallery.homeFragment.albumFragment;
        waitUntil(() -> albums.getView() != null && albums.adapter.getItemCount() > 0);
        // the album list opens its recycle-bin entry (album type 4) over the list; the Albums tab of this home lists no such entry
        albums.openAlbumDetail(new AlbumItem(4, "null", "null", new AtomicInteger(1), new AtomicInteger(0)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A null fragment here means the album type did not open the bin page, and the assertion
        // reports it with its message.
        RecycleBinChildFragment recycleBin = (RecycleBinChildFragment) gallery.getSupportFragmentManager().findFragmentByTag("RecycleBinChildFragment");
        assertNotNull("recycle bin not opened", recycleBin);
        return recycleBin;
    }

    /** Opens the bin, checks it lists the trashed photo 2 and selects it. */
    private RecycleBinChildFragment selectTheTrashedPhoto() throws Exception {
        RecycleBinChildFragment bin = openRecycleBin();
        // Waiting on the size first keeps the exact-content assertion from running against a list
        // that is still loading.
        waitUntil(() -> GalleryDevice.mediaIds(bin).size() == 1);
        assertEquals(Collections.singletonList(2), GalleryDevice.mediaIds(bin));

        RecyclerView grid = bin.recyclerView;
        // The adapter's list can hold entries other than MediaItem, so the position of the first
        // MediaItem is looked up rather than assumed; get() throws NoSuchElementException if the
        // list holds no media at all.
        int at = bin.adapter.getCurrentItems().indexOf(bin.adapter.getCurrentItems().stream().filter(i -> i instanceof MediaItem).findFirst().get());
        // The view holder exists only once the grid has laid out that position; long-pressing its
        // image then starts select mode with that photo selected.
        waitUntil(() -> grid.findViewHolderForAdapterPosition(at) != null);
        grid.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_image).performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return bin;
    }

    @Test
    public void recycleBinListsTheTrashedPhotoAndRestoresIt() throws Exception {
        RecycleBinChildFragment bin = selectTheTrashedPhoto();
        UserTap.tap(bin.selectBottomBar.findViewById(R.id.select_recover_layout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Restoring goes through the same kind of system trash request that moves a photo into the
        // trash, and allowRequest returns the kind of request it allowed.
        assertEquals("create_trash_request", GalleryDevice.allowRequest(gallery)); // taken out of the trash
        waitUntil(() -> GalleryDevice.mediaIds(bin).isEmpty());
    }

    @Test
    public void deleteInTheBinRemovesThePhotoForGood() throws Exception {
        RecycleBinChildFragment bin = selectTheTrashedPhoto();
        UserTap.tap(bin.selectBottomBar.findViewById(R.id.select_delete_layout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("create_delete_request", GalleryDevice.allowRequest(gallery)); // the system's delete, not a write request
        waitUntil(() -> GalleryDevice.mediaIds(bin).isEmpty());
        // The set must hold only "2", so the permanent delete touched no other photo.
        assertEquals(Collections.singleton("2"), GalleryDevice.MediaStoreWithRequests.deleted);
    }

    @Test
    public void aRescanPurgesWhatWasBinnedPastTheCutoffAndKeepsTheRest() throws Exception {
        MediaDataManager manager = GalleryManagerInitializer.getInstance(RuntimeEnvironment.getApplication());
        MediaRepository store = manager.store;
        // Both flags must be clear so that the rows for items 1 and 3 exist and no load still in
        // progress overwrites the edits below.
        waitUntil(() -> !manager.isDataPreloading() && !store.isRefreshing);
        MediaDaoImpl dao = (MediaDaoImpl) store.mediaDao;
        // The single worker also runs the reads after the reload; each get() blocks until its task
        // ends and rethrows any failure as ExecutionException.
        ExecutorService worker = Executors.newSingleThreadExecutor(); // Room works off the main thread
        // One clock reading serves both recycled dates and the final check, so the expected date
        // matches exactly.
        long now = System.currentTimeMillis();
        // binned into the app's own bin: the rows are flagged in its database and leave MediaStore
        worker.submit(() -> {
            ImageItem photo = dao.getImage(1);
            photo.recycled = true;
            photo.recycledDate = now - TimeUnit.DAYS.toMillis(40);
            dao.updateImage(photo);
            VideoItem video = dao.getVideo(3);
            video.recycled = true;
            video.recycledDate = now - TimeUnit.DAYS.toMillis(1);
            dao.updateVideo(video);
        }).get();
        // Marked deleted in MediaStoreWithRequests so that the reload finds items 1 and 3 only as
        // the flagged database rows.
        GalleryDevice.MediaStoreWithRequests.deleted.addAll(Arrays.asList("1", "3"));

        // After the reload, isRefreshing is polled until it turns false, and only then is the
        // database read again.
        store.reload(); // what a MediaStore change sets off
        waitUntil(() -> !store.isRefreshing);
        // After the rescan, the photo binned 40 days ago has no row, while the video binned one
        // day ago keeps its row, flag and date; so the cutoff lies between one and forty days.
        assertNull("binned 40 days ago, still in the database", worker.submit(() -> dao.getImage(1)).get());
        VideoItem video = worker.submit(() -> dao.getVideo(3)).get();
        worker.shutdown();
        assertNotNull("binned yesterday, purged", video);
        assertTrue(video.recycled);
        assertEquals(now - TimeUnit.DAYS.toMillis(1), video.recycledDate);
    }
}
