/*
 * Drives select mode on the timeline. selectFirstPhoto opens the Photos tab, long-presses the
 * first photo cell and checks that item 1 is selected; each test then taps one button of the
 * select bottom bar. Delete is followed through its confirmation and system request to the bin
 * folder. Copy-to-album is followed through the picker activity and the result it returns.
 * Favourite is followed through the layout and life of its progress window.
 */
package com.fenvaro.photos.gallery.select;

import static com.fenvaro.photos.gallery.select.GalleryDevice.mediaIds;
import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.WindowManager;
import app.mediadetail.ProgressDialog;
import android.widget.TextView;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.common.lib.ui.picker.AlbumPickerFragment;
import com.fenvaro.photos.gallery.common.lib.ui.picker.GalleryPickerActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import com.fenvaro.photos.util.ApiLevelUtil;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** Select mode on the gallery timeline and its bottom bar's bulk actions. */
@RunWith(RobolectricTestRunner.class)
public class SelectModeActionsTest {
    private final LibCameraHomeActivity[] gallery = new LibCameraHomeActivity[1];

    @Before
    public void setUp() throws Exception {
        GalleryDevice.setUp();
        GalleryDevice.startWithPermission();
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown();
    }

    private PhotosFragment selectFirstPhoto() throws Exception {
        PhotosFragment photos = GalleryDevice.openPhotosTab(gallery);
        // Adapter position 1, not 0, is the first photo cell, and the assertion on selectedItems
        // confirms that it is item 1.
        waitUntil(() -> photos.recyclerView.findViewHolderForAdapterPosition(1) != null);
        photos.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performLongClick();
        // One idle second lets the long press switch the fragment into select mode and show its
        // bottom bar before it is used.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, photos.selectedItems.get(0).id);
        return photos;
    }

    @Test
    public void deleteMovesTheSelectedPhotoToTheRecycleBin() throws Exception {
        PhotosFragment photos = selectFirstPhoto();
        UserTap.tap(photos.selectBottomBar.findViewById(R.id.select_delete_layout));
        // The latest dialog is read straight after the tap, so the delete button must show its
        // dialog without waiting on the looper.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no delete dialog", confirm);
        UserTap.tap(confirm.findViewById(R.id.confirm));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the system asks the user to allow the delete; the user allows it
        assertEquals("create_trash_request", GalleryDevice.allowRequest(gallery[0]));

        // The binned copy keeps the name a.jpg under recycleBinPath, which the next check requires
        // to lie inside the app's own files directory.
        File binned = new File(ApiLevelUtil.recycleBinPath, "a.jpg");
        // The file and the timeline change are awaited together; the timeline loses item 1 and
        // keeps 3 then 2 in that order.
        waitUntil(() -> binned.exists() && mediaIds(photos).size() == 2);
        assertTrue(binned.getPath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
        assertEquals(Arrays.asList(3, 2), mediaIds(photos));
    }

    @Test
    public void copyToAlbumPicksAnAlbumOfTheDevice() throws Exception {
        PhotosFragment photos = selectFirstPhoto();
        UserTap.tap(photos.selectBottomBar.findViewById(R.id.select_more_layout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GalleryDevice.clickPopupMenuItem(R.id.cgallery_detail_action_copy2Album);
        // The picker is only requested for a result and is not started, so the test builds it
        // below from this same intent.
        ShadowActivity.IntentForResult sent = shadowOf(gallery[0]).getNextStartedActivityForResult();
        assertNotNull("no album picker", sent);
        assertEquals(GalleryPickerActivity.class.getName(), sent.intent.getComponent().getClassName());
        // The intent must carry key-select-album set to true; building the picker from this intent
        // passes that flag on.
        assertTrue(sent.intent.getBooleanExtra("key-select-album", false));

        GalleryPickerActivity picker = Robolectric.buildActivity(GalleryPickerActivity.class, sent.intent).setup().get();
        AlbumPickerFragment albums = (AlbumPickerFragment) picker.getSupportFragmentManager().findFragmentByTag("AlbumPickerFragment");
        assertNotNull("no album list", albums);
        // the "all" entry, then the device's albums
        waitUntil(() -> albums.getView() != null && albums.mAlbumAdapter.getItemCount() == 2);
        // With two entries, position 0 is the "all" entry and position 1 is the one device album,
        // bucket 10.
        assertEquals(10, albums.mAlbumAdapter.getAlbumItem(1).bucketId);

        RecyclerView list = albums.getView().findViewById(R.id.album_recycler_view);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView all = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.album_item_title);
        assertEquals(picker.getString(R.string.cgallery_all), all.getText().toString()); // named, not "null"
        // Tapping the album row finishes the picker, and its result intent carries the chosen
        // AlbumItem as a parcelable under key-result-pick-album.
        UserTap.tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(picker.isFinishing());
        AlbumItem picked = shadowOf(picker).getResultIntent().getParcelableExtra("key-result-pick-album");
        assertEquals("Camera", picked.bucketName);
    }

    /** A favourite in select mode shows the progress window, its title over the count line over a horizontal bar, until the job ends. */
    @Test
    public void favouriteShowsTheProgressWindowUntilTheJobEnds() throws Exception {
        PhotosFragment photos = selectFirstPhoto();
        UserTap.tap(photos.selectBottomBar.findViewById(R.id.select_favorite_layout));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(shown), shown instanceof ProgressDialog);
        ProgressDialog window = (ProgressDialog) shown;
        assertEquals(gallery[0].getString(R.string.simple_gallery_favorites), window.titleView.getText().toString());
        // laid out at the size that the window takes when it shows
        WindowManager.LayoutParams size = window.getWindow().getAttributes();
        View frame = window.getWindow().getDecorView();
        // Exact measure specs force the decor view to those pixel sizes, and layout then places
        // the children so that their edges can be compared.
        frame.measure(MeasureSpec.makeMeasureSpec(size.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size.height, MeasureSpec.EXACTLY));
        frame.layout(0, 0, size.width, size.height);
        // The title's parent is the content container whose height bounds the bar.
        View content = (View) window.titleView.getParent();
        // These checks require title, count and bar to stack top to bottom without overlap, each
        // starting at or below the previous one's bottom.
        assertTrue("title " + window.titleView.getBottom() + ", count " + window.countView.getTop(), window.countView.getTop() >= window.titleView.getBottom());
        assertTrue("count " + window.countView.getBottom() + ", bar " + window.progressBar.getTop(), window.progressBar.getTop() >= window.countView.getBottom());
        assertTrue("bar ends at " + window.progressBar.getBottom() + " of " + content.getHeight(), window.progressBar.getBottom() <= content.getHeight());
        // Width over four times height means a horizontal bar: 400 by 8 passes, while a 48 by 48
        // spinner fails.
        assertTrue("bar " + window.progressBar.getWidth() + "x" + window.progressBar.getHeight(), window.progressBar.getWidth() > 4 * window.progressBar.getHeight());
        assertTrue("the bar does not show progress", !window.progressBar.isIndeterminate());
        // The test ends only once the window stops showing after the job.
        waitUntil(() -> !window.isShowing());
    }
}
