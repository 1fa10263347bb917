/*
 * Exercises the gallery home's Albums tab on a device whose MediaStore rows come from a CSV
 * resource and whose files GalleryDevice.plainMediaStore writes. openAlbumsTab and
 * openFileManagerCreateEntry each open a home screen, idle it, switch to the second tab and wait
 * for albums. The tests then tap, long-press or inject media changes, and poll with waitUntil,
 * which sleeps and advances the main looper. Albums are compared through titles, which encodes
 * each entry as title:albumType:count, and album contents through mediaIds. tearDown closes the
 * screens and resets the provider's rows to the default CSV, because one test swaps them.
 */
package com.fenvaro.photos.gallery.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import album.holder.AlbumItemHolder;
import app.mediadetail.InputDialog;
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity;
import com.fenvaro.photos.gallery.home.LibFileManagerHomeActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.photos.gallery.data.MediaIndexTest;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.common.lib.ui.child.AlbumChildFragment;
import java.util.Arrays;
import com.fenvaro.photos.gallery.common.lib.ui.album.AlbumListFragment;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import com.fenvaro.photos.gallery.select.GalleryDevice;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The gallery home's Albums tab: the device's albums (MediaStore buckets), the album list's actions, an album's items. */
@RunWith(RobolectricTestRunner.class)
public class GalleryAlbumsTest {

    @org.junit.Before
    public void startFresh() throws Exception {
        GalleryDevice.freshEventBus(); // no delivery left queued by an earlier test
    }
    /**
     * Set by openAlbumsTab and used by the tap and pin tests to reach the home's own views and
     * fragment manager. It is not set when only openFileManagerCreateEntry runs.
     */
    private LibCameraHomeActivity gallery;

    @After
    public void tearDown() {
        GalleryDevice.tearDown(); // closes the opened screens, so they stop listening for media changes
        // aPhotoTakenMeanwhileShowsInItsAlbumOnTheOpenAlbumsTab points this shared static at
        // another CSV. Without this reset, later tests in the same run would read the new-photo
        // rows.
        MediaIndexTest.MediaStoreProvider.rows = "/gallery/mediastore.csv";
    }

    /** The gallery home on the device's media (gallery/mediastore.csv), switched to its Albums tab. */
    private AlbumFragment openAlbumsTab() throws Exception {
        prepareMedia();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibCameraHomeActivity.class).putExtra("key-full-screen", true);
        gallery = GalleryDevice.opened(Robolectric.buildActivity(LibCameraHomeActivity.class, intent)).setup().get();
        // Four seconds of main-looper time let the home's startup work post its results before the
        // tab switch.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        gallery.tabLayout.getTabAt(1).select();
        AlbumFragment albums = gallery.homeFragment.albumFragment;
        // The album list fills asynchronously, so the wait requires the fragment to be added, to
        // have a view, and to show at least one album.
        waitUntil(() -> albums.isAdded() && albums.getView() != null && titles(albums).size() > 0);
        return albums;
    }

    /** The device's media: the rows of gallery/mediastore.csv with their files, readable. */
    static void prepareMedia() throws Exception {
        // The five files backing the CSV rows; MediaIndexTest.startIndex writes the same paths.
        GalleryDevice.plainMediaStore("/gallery/mediastore.csv", "DCIM/a.jpg", "DCIM/b.jpg", "Pictures/c.png", "DCIM/v.mp4", "DCIM/w.mp4");
    }

    @Test
    public void albumsTabListsTheDevicesAlbums() throws Exception {
        AlbumFragment albums = openAlbumsTab();
        List<String> titles = titles(albums);
        // The whole list is the failure message, so a mismatch shows every title:type:count entry.
        assertTrue(titles.toString(), titles.contains("Camera:0:4"));
        assertTrue(titles.toString(), titles.contains("Pictures:0:1"));
    }

    @Test
    public void tappingAnAlbumShowsItsItems() throws Exception {
        AlbumFragment albums = openAlbumsTab();
        RecyclerView list = albums.getView().findViewById(R.id.album_recycler_view);
        int camera = titles(albums).indexOf("Camera:0:4");
        // A position has no holder until the RecyclerView lays it out, so the wait comes before
        // the tap.
        waitUntil(() -> list.findViewHolderForAdapterPosition(camera) != null);
        UserTap.tap(list.findViewHolderForAdapterPosition(camera).itemView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The album opens as a fragment tagged AlbumChildFragment in the home's own fragment
        // manager, not as a new activity.
        AlbumChildFragment child = (AlbumChildFragment) gallery.getSupportFragmentManager().findFragmentByTag("AlbumChildFragment");
        assertNotNull("album not opened", child);
        // The child's adapter fills after the child is shown, so the order is checked only once
        // all four items are present.
        waitUntil(() -> mediaIds(child).size() == 4);
        assertEquals(Arrays.asList(1, 5, 4, 2), mediaIds(child)); // the album's photos and videos, newest first
        assertEquals("Camera", ((android.widget.TextView) child.getView().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPhotoTakenMeanwhileShowsInItsAlbumOnTheOpenAlbumsTab() throws Exception {
        AlbumFragment albums = openAlbumsTab();
        assertTrue(titles(albums).contains("Pictures:0:1"));
        // the device gets a new photo in Pictures and tells its watchers
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "Pictures/d.png").toPath(), new byte[] {1});
        // From here on the provider answers from the new CSV. The notifyChange on the images URI
        // is what prompts the open tab to query again.
        MediaIndexTest.MediaStoreProvider.rows = "/gallery/mediastore-new-photo.csv";
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // Pictures grows from one item to two once the tab has reloaded.
        waitUntil(() -> titles(albums).contains("Pictures:0:2"));
        assertTrue(titles(albums).indexOf("Pictures:0:2") < titles(albums).indexOf("Camera:0:4")); // now the newest album
    }

    @Test
    public void pinningAnAlbumPutsItFirstWithItsMarkAndUnpinningPutsItBack() throws Exception {
        AlbumFragment albums = openAlbumsTab();
        RecyclerView list = albums.getView().findViewById(R.id.album_recycler_view);
        assertTrue(titles(albums).indexOf("Camera:0:4") < titles(albums).indexOf("Pictures:0:1")); // newest first
        View bar = albums.getView().findViewById(R.id.select_album_control_bar);
        // The album control bar starts hidden; pressPinOn checks that it shows during select mode.
        assertEquals(View.GONE, bar.getVisibility());

        // The first press pins Pictures, which moves it ahead of the newer Camera album.
        pressPinOn(albums, list, "Pictures:0:1");
        waitUntil(() -> titles(albums).indexOf("Pictures:0:1") < titles(albums).indexOf("Camera:0:4"));
        // The position is read again after the reorder, because the album's adapter index has
        // changed.
        int pictures = titles(albums).indexOf("Pictures:0:1");
        waitUntil(() -> list.findViewHolderForAdapterPosition(pictures) != null);
        assertEquals(View.VISIBLE, ((AlbumItemHolder) list.findViewHolderForAdapterPosition(pictures)).topMark.getVisibility());
        assertEquals(View.GONE, bar.getVisibility()); // select mode is over
        assertEquals(View.GONE, gallery.findViewById(R.id.select_top_bar).getVisibility());

        // Pressing pin on the pinned album unpins it, and the newest-first order returns.
        pressPinOn(albums, list, "Pictures:0:1");
        waitUntil(() -> titles(albums).indexOf("Camera:0:4") < titles(albums).indexOf("Pictures:0:1"));
        int back = titles(albums).indexOf("Pictures:0:1");
        waitUntil(() -> list.findViewHolderForAdapterPosition(back) != null);
        assertEquals(View.GONE, ((AlbumItemHolder) list.findViewHolderForAdapterPosition(back)).topMark.getVisibility());
    }

    /** Long-presses the album (select mode: the album bar and the home's select bar show) and presses the bar's pin button. */
    private void pressPinOn(AlbumFragment albums, RecyclerView list, String title) throws Exception {
        int at = titles(albums).indexOf(title);
        waitUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
        // The long-press selects this album and enters select mode, which makes both the album
        // control bar and the home's select bar visible.
        list.findViewHolderForAdapterPosition(at).itemView.performLongClick();
        // 100 ms of looper time lets posted work run before the visibility checks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View bar = albums.getView().findViewById(R.id.select_album_control_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.select_top_bar).getVisibility());
        // The pin button sits in the album control bar and acts on the album just selected.
        UserTap.tap(bar.findViewById(R.id.select_mark_top_layout));
    }

    /** The file-manager flavour's Albums tab; returns its create-album entry. */
    private View openFileManagerCreateEntry() throws Exception {
        prepareMedia();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibFileManagerHomeActivity.class);
        // The file-manager home shows a SimpleAlbumFragment, which titles also accepts because it
        // takes any AlbumListFragment.
        LibFileManagerHomeActivity files = GalleryDevice.opened(Robolectric.buildActivity(LibFileManagerHomeActivity.class, intent)).setup().get();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        files.tabLayout.getTabAt(1).select();
        SimpleAlbumFragment albums = files.homeFragment.albumFragment;
        waitUntil(() -> albums.isAdded() && titles(albums).contains("Camera:0:4"));
        int create = -1;
        // Keeps the last position whose albumType is 7. If no item matches, create stays -1 and
        // the assertion below fails.
        for (int i = 0; i < albums.adapter.getItemCount(); i++) if (albums.adapter.getAlbumItem(i).albumType == 7) create = i;
        assertTrue("no create-album entry", create >= 0);
        RecyclerView list = albums.getView().findViewById(R.id.album_recycler_view);
        // Copied into an effectively final local so that the lambda can capture it.
        int at = create;
        waitUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
        // Returns the button inside that item's view rather than the item view itself.
        return list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.cgallery_action_create_album);
    }

    @Test
    public void fileManagerAlbumsCreateAnAlbumByNameButNotWithoutOne() throws Exception {
        // 1 GB free on the data partition (the create entry refuses below about 20 MB)
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        View createView = openFileManagerCreateEntry();

        // a blank name creates nothing
        UserTap.tap(createView);
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        // A name made only of whitespace counts as blank.
        dialog.editText.setText("  ");
        UserTap.tap(dialog.confirmView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getNextStartedActivity removes what it returns, so null here means the blank name
        // started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a name goes on to pick the new album's items
        UserTap.tap(createView);
        dialog = (InputDialog) ShadowDialog.getLatestDialog();
        // The trailing space is trimmed, and the picker receives "Trip".
        dialog.editText.setText("Trip ");
        UserTap.tap(dialog.confirmView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no picker opened", next);
        assertEquals(GalleryPickerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Trip", next.getStringExtra("key-album-name"));
    }

    @Test
    public void creatingAnAlbumIsRefusedWithLittleFreeStorage() throws Exception {
        // 16 MB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 4096, 4096);
        View createView = openFileManagerCreateEntry();
        UserTap.tap(createView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The toast must carry the app's low-storage string and no InputDialog may appear, so the
        // storage check runs before any name prompt.
        assertEquals(createView.getContext().getString(R.string.fenvaro_low_internal_storage), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof InputDialog);
    }

    /**
     * Collects the ids of the child's MediaItems in adapter order and skips entries of any other
     * type. It returns an empty list while the fragment has no view, so waitUntil can poll it
     * before the child is shown.
     */
    static List<Integer> mediaIds(AlbumChildFragment child) {
        List<Integer> ids = new ArrayList<>();
        if (child.getView() == null) return ids;
        for (Object item : child.adapter.getCurrentItems()) if (item instanceof MediaItem) ids.add(((MediaItem) item).id);
        return ids;
    }

    /**
     * Builds one string per adapter position and skips null items. For example, an album titled
     * Camera with type 0 and 4 items gives Camera:0:4. The list is empty while the fragment has no
     * view.
     */
    static List<String> titles(AlbumListFragment fragment) {
        List<String> titles = new ArrayList<>();
        if (fragment.getView() == null) return titles;
        for (int i = 0; i < fragment.adapter.getItemCount(); i++) {
            AlbumItem item = fragment.adapter.getAlbumItem(i);
            if (item != null) titles.add(item.title + ":" + item.albumType + ":" + item.getCount());
        }
        return titles;
    }

    /**
     * Each of up to 800 rounds sleeps 25 ms and advances the main looper by 100 ms, which is about
     * 20 s of wall time. The final assertion fails with "timed out" if the condition never held.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
