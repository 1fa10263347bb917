/*
 * Robolectric tests of renaming and deleting an album from the Albums tab, on media described by a
 * CSV fixture. setUp prepares GalleryDevice, opens the gallery home, switches to the second tab
 * and waits for both fixture albums to be listed. press enters select mode by a long press and
 * taps one button of the album bar. The system request that follows is answered through
 * GalleryDevice.allowRequest, and the tests then wait for the files on disk and the listed titles
 * to change.
 */
package com.fenvaro.photos.gallery.select;

import static com.fenvaro.photos.gallery.select.GalleryDevice.file;
import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.mediadetail.InputDialog;
import com.fenvaro.photos.gallery.album.AlbumFragment;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import com.fenvaro.photos.util.ApiLevelUtil;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** Rename and delete an album from the Albums tab's album bar (tgal/two-albums.csv: Camera, and Screenshots with s.png). */
@RunWith(RobolectricTestRunner.class)
public class AlbumActionsTest {
    /**
     * The gallery home and its Albums tab fragment, set again in setUp for each test.
     */
    private LibCameraHomeActivity gallery;
    private AlbumFragment albums;

    @Before
    public void setUp() throws Exception {
        GalleryDevice.setUp("/tgal/two-albums.csv");
        // Both GalleryDevice calls run before the gallery activity is built.
        GalleryDevice.startWithPermission();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibCameraHomeActivity.class).putExtra("key-full-screen", true);
        gallery = GalleryDevice.opened(Robolectric.buildActivity(LibCameraHomeActivity.class, intent)).setup().get();
        // Four seconds lets the home's tab set-up finish before tab 1 is selected.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // Tab 1 is Albums; tab 0 is Photos.
        gallery.tabLayout.getTabAt(1).select();
        albums = gallery.homeFragment.albumFragment;
        // The album list loads asynchronously, so the test waits until both fixture albums are in
        // the adapter.
        waitUntil(() -> titles().contains("Screenshots") && titles().contains("Camera"));
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown();
    }

    /** Long-presses the album (select mode) and presses that button of the album bar. */
    private void press(String album, int button) throws Exception {
        RecyclerView list = albums.getView().findViewById(R.id.album_recycler_view);
        // titles() follows the adapter's order, so this index serves as the adapter position; the
        // album must already be listed.
        int at = titles().indexOf(album);
        waitUntil(() -> list.findViewHolderForAdapterPosition(at) != null);
        // The long press is skipped while select mode is already on, so a second press call keeps
        // the current selection.
        if (!albums.selectMode) list.findViewHolderForAdapterPosition(at).itemView.performLongClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The button is looked up inside the control bar only, not in the whole fragment view.
        UserTap.tap(albums.getView().findViewById(R.id.select_album_control_bar).findViewById(button));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** The album's items are gathered off the main thread before the system's request is sent. */
    private void waitForRequest() throws Exception {
        // peek leaves the request queued, so the following GalleryDevice.allowRequest call can
        // still find it.
        waitUntil(() -> shadowOf(gallery).peekNextStartedActivityForResult() != null);
    }

    private void renameTo(String name) {
        // The rename dialog opened by press is the latest dialog Robolectric recorded; the cast
        // fails if another dialog is on top.
        InputDialog dialog = (InputDialog) ShadowDialog.getLatestDialog();
        dialog.editText.setText(name);
        UserTap.tap(dialog.confirmView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void renamingAnAlbumMovesItsFolderAndTheListShowsTheNewName() throws Exception {
        // a name another folder beside it has is refused
        assertTrue(file("Pictures/Old").mkdirs());
        // Screenshots lies under Pictures, so Pictures/Old is a sibling folder and "Old" is a
        // taken name.
        press("Screenshots", R.id.select_rename_layout);
        renameTo("Old");
        assertEquals(gallery.getString(R.string.input_name_dialog_message_name_exists), ShadowToast.getTextOfLatestToast());
        // No request was started for a result, so a refused name stops before the system is asked.
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());

        press("Screenshots", R.id.select_rename_layout);
        renameTo("Trip");
        // the system asks the user to allow changing the album's photos; the user allows it
        waitForRequest();
        // allowRequest answers the pending request and returns its kind; a rename needs a write
        // request.
        assertEquals("create_write_request", GalleryDevice.allowRequest(gallery));

        // Both the moved file and the refreshed list must show before the old name is checked.
        waitUntil(() -> file("Pictures/Trip/s.png").exists() && titles().contains("Trip"));
        assertFalse(file("Pictures/Screenshots/s.png").exists());
        assertFalse(titles().contains("Screenshots"));
        // The control bar is hidden once the rename completes.
        assertEquals(View.GONE, albums.getView().findViewById(R.id.select_album_control_bar).getVisibility()); // select mode is over
    }

    @Test
    public void deletingAnAlbumBinsItsItemsAndTheAlbumLeavesTheList() throws Exception {
        press("Screenshots", R.id.select_delete_layout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Confirming in the app's own dialog comes before the system's request.
        UserTap.tap(confirm.findViewById(R.id.confirm));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the system asks the user to allow binning the album's photos; the user allows it
        waitForRequest();
        // A delete asks for a trash request, not a write request, and its item goes to the recycle
        // bin path.
        assertEquals("create_trash_request", GalleryDevice.allowRequest(gallery));

        waitUntil(() -> new File(ApiLevelUtil.recycleBinPath, "s.png").exists() && !titles().contains("Screenshots"));
        // Only the chosen album leaves the list.
        assertTrue(titles().contains("Camera"));
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // With no view, before creation or after destruction, the result is empty, so waitUntil
        // conditions simply read false.
        if (albums.getView() == null) return titles;
        for (int i = 0; i < albums.adapter.getItemCount(); i++) {
            AlbumItem item = albums.adapter.getAlbumItem(i);
            // Null items are skipped.
            if (item != null) titles.add(item.title);
        }
        return titles;
    }
}
