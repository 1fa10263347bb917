/*
 * Exercises the full-screen photo viewer's actions. Each test opens the newest timeline photo (id
 * 1) through openViewerOnFirstPhoto and starts one action by tapping the viewer's own views,
 * dialogs or menus. It then checks the outcome in the files on the device, in the database row
 * returned by savedImage, or in the intents the activity started. GalleryDevice prepares the
 * device before each test and tears it down after. waitUntil polls for results that the viewer
 * completes asynchronously. Actions in the more menu go through chooseFromMoreMenu, which confirms
 * the slideshow settings dialog before clicking the popup item.
 */
package com.fenvaro.photos.gallery.select;

import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.MenuItem;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;
import app.mediadetail.InputDialog;
import app.mediadetail.MediaDetailDialog;
import com.fenvaro.photos.gallery.common.lib.ui.detail.AddLabelDialogFragment;
import java.nio.file.Files;
import sizeformat.FileSizeFormatter;
import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment;
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment;
import com.fenvaro.photos.gallery.data.MediaDataManager;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import com.fenvaro.photos.util.ApiLevelUtil;
import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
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

/** The full-screen viewer's actions on the photo it shows. */
@RunWith(RobolectricTestRunner.class)
public class ViewerActionsTest {
    /**
     * One thread that savedImage submits database reads to, so they run off the test thread; get()
     * blocks the test until the read returns. tearDown shuts it down.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * One-slot holder that openPhotosTab fills with the gallery activity; openViewerOnFirstPhoto
     * reads slot 0 to find the activity that the photo tap started.
     */
    private final LibCameraHomeActivity[] gallery = new LibCameraHomeActivity[1];

    @Before
    public void setUp() throws Exception {
        GalleryDevice.setUp();
        GalleryDevice.startWithPermission();
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown();
        // The worker is shut down after the device teardown, so no read is still queued against
        // the released store.
        worker.shutdown();
    }

    /** Taps the newest photo on the timeline and opens the viewer it starts. */
    private BaseGalleryDetailFragment openViewerOnFirstPhoto() throws Exception {
        PhotosFragment photos = GalleryDevice.openPhotosTab(gallery);
        UserTap.tap(GalleryDevice.tappableImage(photos.recyclerView, 1));
        // A second of main-looper idling lets the tap's click handler run and start the viewer
        // activity before that intent is read below.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getNextStartedActivity returns the intent the tap launched, and openViewer turns it into
        // the viewer fragment; the id check confirms that the viewer opened on photo 1.
        BaseGalleryDetailFragment page = GalleryDevice.openViewer(shadowOf(gallery[0]).getNextStartedActivity());
        assertEquals(1, page.getCurrentItem().id);
        return page;
    }

    private ImageItem savedImage(int id) throws Exception {
        // Loads every image row and filters by id in memory.
        List<ImageItem> rows = worker.submit(() -> MediaDataManager.instance.store.mediaDao.getImages()).get();
        // Returns null when no row has the id, so a caller reading a field of the result throws
        // inside its waitUntil condition.
        for (ImageItem row : rows) if (row.id == id) return row;
        return null;
    }

    @Test
    public void favouriteMarksTheShownPhotoInTheDatabase() throws Exception {
        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        UserTap.tap(viewer.getView().findViewById(R.id.bottom_control_favorite));
        // The favourite is stored asynchronously, so the row is polled instead of being read once;
        // the lambda wraps savedImage's checked exception in an unchecked one so the lambda can
        // serve as the condition.
        waitUntil(() -> {
            try {
                return savedImage(1).favorite;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The icon is checked only after the row is saved, so the test requires the screen and the
        // database to agree.
        assertTrue(viewer.getView().findViewById(R.id.bottom_control_favorite_icon).isSelected());
    }

    @Test
    public void deleteMovesTheShownPhotoToTheRecycleBin() throws Exception {
        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        UserTap.tap(viewer.getView().findViewById(R.id.bottom_control_delete));
        // The delete button first opens a confirmation dialog; getLatestDialog returns the most
        // recently shown one.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no delete dialog", confirm);
        UserTap.tap(confirm.findViewById(R.id.confirm));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity host = viewer.requireActivity();
        // allowRequest grants the system request the activity raised and returns that request's
        // name, which must be the trash request and not a plain delete.
        assertEquals("create_trash_request", GalleryDevice.allowRequest(host));
        File binned = new File(ApiLevelUtil.recycleBinPath, "a.jpg");
        // The file is moved only after the grant, so the test polls until a.jpg exists under
        // recycleBinPath.
        waitUntil(binned::exists);
    }

    /** The bottom bar's "more": this viewer shows the slideshow settings first, then the menu; clicks the menu's item. */
    private static void chooseFromMoreMenu(BaseGalleryDetailFragment viewer, int itemId) throws Exception {
        UserTap.tap(viewer.getView().findViewById(R.id.bottom_control_more));
        Dialog settings = ShadowDialog.getLatestDialog();
        UserTap.tap(settings.findViewById(R.id.cgallery_slide_show_confirm));
        // Idling after the confirm lets the settings dialog close and the popup menu open before
        // its item is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GalleryDevice.clickPopupMenuItem(itemId);
    }

    @Test
    public void slideshowStartsFromTheMoreMenuAndAdvances() throws Exception {
        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        chooseFromMoreMenu(viewer, R.id.cgallery_detail_action_slideShow);
        // The slideshow has started but not yet moved: the pager is still on page 0.
        assertTrue(viewer.slideControl().playing);
        assertEquals(0, viewer.getViewPager().getCurrentItem());
        waitUntil(() -> viewer.getViewPager().getCurrentItem() == 1);
        // Page 1 holds the item with id 3, so the timeline's item after photo 1 has id 3.
        assertEquals(3, viewer.getCurrentItem().id); // the next item of the timeline
    }

    @Test
    public void shuffledSlideshowOfTwoPhotosGoesBackToTheFirst() throws Exception {
        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        UserTap.tap(viewer.getView().findViewById(R.id.bottom_control_more));
        Dialog settings = ShadowDialog.getLatestDialog();
        // Each switch is reached through its own setting row because both rows use the same switch
        // id; the taps toggle video inclusion and random order.
        UserTap.tap(settings.findViewById(R.id.cgallery_slide_show_contain_video).findViewById(R.id.cgallery_slide_setting_switch));
        UserTap.tap(settings.findViewById(R.id.cgallery_slide_show_random_order).findViewById(R.id.cgallery_slide_setting_switch));
        UserTap.tap(settings.findViewById(R.id.cgallery_slide_show_confirm));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GalleryDevice.clickPopupMenuItem(R.id.cgallery_detail_action_slideShow);
        // photos only (a at 0, b at 2; the video at 1 is left out), shuffled: a, b, then a again
        waitUntil(() -> viewer.getViewPager().getCurrentItem() == 2);
        // Reaching page 0 after page 2 shows that the shuffled show wraps back to the first photo
        // instead of stopping.
        waitUntil(() -> viewer.getViewPager().getCurrentItem() == 0);
    }

    @Test
    public void renameGivesTheShownPhotoItsNewName() throws Exception {
        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        chooseFromMoreMenu(viewer, R.id.cgallery_detail_action_rename);
        InputDialog input = (InputDialog) ShadowDialog.getLatestDialog();
        // The rename field is prefilled with the name without its extension: "a" for a.jpg.
        assertEquals("a", input.editText.getText().toString());
        input.editText.setText("holiday");
        UserTap.tap(input.confirmView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the system asks the user to allow changing the photo; the user allows it
        assertEquals("create_write_request", GalleryDevice.allowRequest(viewer.requireActivity()));
        // The extension is kept on rename: typing "holiday" is expected to produce
        // DCIM/holiday.jpg.
        File renamed = GalleryDevice.file("DCIM/holiday.jpg");
        waitUntil(() -> {
            try {
                // Both the moved file and the updated display name are required before the wait
                // ends, because the two are written separately.
                return renamed.exists() && "holiday.jpg".equals(savedImage(1).displayName);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The stored path follows the file to its new location.
        assertEquals(renamed.getPath(), savedImage(1).path);
        // The old file is gone, so the rename moved the file rather than copying it.
        assertFalse(GalleryDevice.file("DCIM/a.jpg").exists());
    }

    @Test
    public void infoShowsTheShownPhotosNameSizeAndCamera() throws Exception {
        // a.jpg as the camera wrote it, with its EXIF
        File photo = GalleryDevice.file("DCIM/a.jpg");
        // The file must exist before ExifInterface opens it; saveAttributes below writes the tags
        // into it.
        Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        ExifInterface exif = new ExifInterface(photo.getPath());
        exif.setAttribute(ExifInterface.TAG_MAKE, "Fenvaro");
        exif.setAttribute(ExifInterface.TAG_MODEL, "F1");
        exif.setAttribute(ExifInterface.TAG_F_NUMBER, "2.8");
        // EXIF stores focal length as a rational: 45/10 = 4.5, which the dialog is expected to
        // show as "4.5mm".
        exif.setAttribute(ExifInterface.TAG_FOCAL_LENGTH, "45/10");
        exif.saveAttributes();

        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        chooseFromMoreMenu(viewer, R.id.cgallery_detail_action_info);
        // Extra idling lets the details fragment's transaction commit before the fragment is
        // looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The details dialog is a child fragment of the viewer, found by its "media_detail" tag.
        MediaDetailDialog info = (MediaDetailDialog) viewer.getChildFragmentManager().findFragmentByTag("media_detail");
        assertNotNull("no details", info);
        assertEquals("a.jpg", info.nameText.getText().toString());
        assertEquals("40 x 30", info.resolutionText.getText().toString());
        // The expected size is built with FileSizeFormatter, so the check follows the formatter's
        // units instead of a fixed string.
        assertEquals(FileSizeFormatter.formatFileSize(100), info.sizeText.getText().toString());
        // Make and model are joined with one space, and the aperture below gets an "f/" prefix:
        // 2.8 becomes "f/2.8".
        assertEquals("Fenvaro F1", info.deviceText.getText().toString());
        assertEquals("f/2.8", info.apertureText.getText().toString());
        assertEquals("4.5mm", info.focalLengthText.getText().toString());
    }

    @Test
    public void addLabelStoresTheLabelOfTheShownPhoto() throws Exception {
        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        chooseFromMoreMenu(viewer, R.id.cgallery_detail_action_add_label);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The label dialog is a child fragment of the viewer, found by its class-name tag.
        AddLabelDialogFragment labels = (AddLabelDialogFragment) viewer.getChildFragmentManager().findFragmentByTag("AddLabelDialogFragment");
        assertNotNull("no label dialog", labels);
        AlertDialog dialog = (AlertDialog) labels.getDialog();
        // The text field is located by its type in the dialog's view tree and filled before the
        // positive button is pressed.
        GalleryDevice.find(dialog.getWindow().getDecorView(), EditText.class).setText("beach");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label is saved asynchronously; the row is polled until it holds "beach".
        waitUntil(() -> {
            try {
                return "beach".equals(savedImage(1).label);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The viewer's label view shows the new label once the row is saved.
        assertEquals("beach", viewer.labelView.getText().toString());
    }

    @Test
    public void setAsWallpaperOffersThePhotoToTheWallpaperApps() throws Exception {
        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        chooseFromMoreMenu(viewer, R.id.cgallery_detail_action_setAsWallpaper);
        // The started intent is a chooser; the request that wallpaper apps receive is the intent
        // nested in EXTRA_INTENT.
        Intent chooser = shadowOf(viewer.requireActivity()).getNextStartedActivity();
        assertNotNull("nothing started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The data URI is the media-store content URI for id 1, the photo being shown.
        assertEquals("content://media/external/images/media/1", attach.getData().toString());
        assertEquals("image/jpeg", attach.getType());
        // The read grant is tested as a bit mask, so other flags may be set as well.
        assertTrue((attach.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void theToolbarsScreenFlipTurnsTheViewerToLandscape() throws Exception {
        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        MenuItem flip = viewer.toolbar.getMenu().findItem(R.id.cgallery_detail_action_scree_flip);
        assertTrue("no screen flip item", flip != null && flip.isVisible());
        // performIdentifierAction runs the item's action as if it had been chosen, without opening
        // the toolbar menu.
        viewer.toolbar.getMenu().performIdentifierAction(R.id.cgallery_detail_action_scree_flip, 0);
        // auto-rotate is off on this device, so the flip swaps portrait for landscape
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, viewer.requireActivity().getRequestedOrientation());
    }
}
