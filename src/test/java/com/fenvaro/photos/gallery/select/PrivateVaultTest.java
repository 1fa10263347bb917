package com.fenvaro.photos.gallery.select;

import static com.fenvaro.photos.gallery.select.GalleryDevice.mediaIds;
import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.fenvaro.photos.gallery.album.AlbumFragment;
import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment;
import com.fenvaro.photos.gallery.common.lib.ui.child.PrivateChildFragment;
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import com.fenvaro.photos.util.ApiLevelUtil;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import prefs.SharePreferenceManager;
import privacy.PrivacyTipsDialog;
import privacy.PrivateController;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The private vault: a PIN is set the first time, the selected photo moves out of the timeline into the vault, and back (from the vault's select bar or its viewer). */
@RunWith(RobolectricTestRunner.class)
public class PrivateVaultTest {
    private final LibCameraHomeActivity[] gallery = new LibCameraHomeActivity[1];

    @Before
    public void setUp() throws Exception {
        SharePreferenceManager.instance = null; // a PIN set by an earlier test is not on this device
        GalleryDevice.setUp();
        GalleryDevice.startWithPermission();
    }

    @After
    public void tearDown() {
        SharePreferenceManager.instance = null;
        GalleryDevice.tearDown();
    }

    private static void enterPin(PrivateController pin, String digits) {
        ((EditText) pin.getView().findViewById(R.id.private_pin_input)).setText(digits);
        UserTap.tap(pin.getView().findViewById(R.id.private_pin_done));
    }

    /** Long-press the newest photo on the timeline, then the select bar's "more" → private. */
    private PhotosFragment hideTheFirstPhoto() throws Exception {
        PhotosFragment photos = GalleryDevice.openPhotosTab(gallery);
        waitUntil(() -> photos.recyclerView.findViewHolderForAdapterPosition(1) != null);
        photos.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UserTap.tap(photos.selectBottomBar.findViewById(R.id.select_more_layout));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GalleryDevice.clickPopupMenuItem(R.id.cgallery_detail_action_private);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return photos;
    }

    /** The photo was copied into the vault and the system asks to allow changing it; the user allows it. */
    private void allowTheMoveIntoTheVault(PhotosFragment photos) throws Exception {
        waitUntil(() -> shadowOf(gallery[0]).peekNextStartedActivityForResult() != null);
        assertEquals("create_write_request", GalleryDevice.allowRequest(gallery[0]));
        waitUntil(() -> mediaIds(photos).size() == 2);
        assertEquals(Arrays.asList(3, 2), mediaIds(photos));
        assertTrue(new File(ApiLevelUtil.privateDirPath, "a.jpg").exists());
        assertTrue(GalleryDevice.MediaStoreWithRequests.deleted.contains("1"));
    }

    /** The Albums tab opens the vault (album type 8) over the list; it lists the hidden photo 1. */
    private PrivateChildFragment openTheVault() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        gallery[0].tabLayout.getTabAt(1).select();
        AlbumFragment albums = gallery[0].homeFragment.albumFragment;
        waitUntil(() -> albums.getView() != null && albums.adapter.getItemCount() > 0);
        albums.openAlbumDetail(new AlbumItem(8, "null", "null", new AtomicInteger(1), new AtomicInteger(0)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PrivateChildFragment vault = (PrivateChildFragment) gallery[0].getSupportFragmentManager().findFragmentByTag("PrivateChildFragment");
        assertNotNull("vault not opened", vault);
        waitUntil(() -> GalleryDevice.mediaIds(vault).size() == 1);
        assertEquals(Collections.singletonList(1), GalleryDevice.mediaIds(vault));
        return vault;
    }

    private static View firstCell(PrivateChildFragment vault) throws Exception {
        int at = vault.adapter.getCurrentItems().indexOf(vault.adapter.getCurrentItems().stream().filter(i -> i instanceof MediaItem).findFirst().get());
        return GalleryDevice.tappableImage(vault.recyclerView, at);
    }

    /** Moved back: the photo is on the timeline again, in its folder, and no longer in the vault's folder. */
    private static void assertBackOnTheTimeline(PhotosFragment photos) throws Exception {
        waitUntil(() -> mediaIds(photos).size() == 3);
        assertEquals(Arrays.asList(1, 3, 2), mediaIds(photos));
        assertTrue(GalleryDevice.file("DCIM/a.jpg").exists());
        assertFalse(new File(ApiLevelUtil.privateDirPath, "a.jpg").exists());
    }

    @Test
    public void hidingAPhotoSetsThePinMovesItIntoTheVaultAndBack() throws Exception {
        PhotosFragment photos = hideTheFirstPhoto();

        // no PIN yet: the PIN screen comes first; a PIN too short is refused, and a confirmation that differs makes it ask again
        PrivateController pin = (PrivateController) gallery[0].getSupportFragmentManager().findFragmentByTag("PrivateController");
        assertNotNull("no PIN screen", pin);
        EditText input = pin.getView().findViewById(R.id.private_pin_input);
        enterPin(pin, "12");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.private_pin_too_short), String.valueOf(input.getError()));
        enterPin(pin, "1234");
        enterPin(pin, "9999");
        String mismatch = RuntimeEnvironment.getApplication().getString(R.string.private_pin_mismatch);
        assertEquals(mismatch, String.valueOf(input.getError()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.private_pin_set),
                ((TextView) pin.getView().findViewById(R.id.private_pin_title)).getText().toString());
        assertNull(shadowOf(gallery[0]).peekNextStartedActivityForResult());
        enterPin(pin, "1234");
        enterPin(pin, "1234");
        allowTheMoveIntoTheVault(photos);

        PrivateChildFragment vault = openTheVault();
        // the first time, the vault tells where its files are kept; its button records that it was seen
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof PrivacyTipsDialog);
        ((AlertDialog) tips).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(SharePreferenceManager.getInstance(RuntimeEnvironment.getApplication()).preferences.getBoolean("key_privacy_tips", false));
        assertFalse(tips.isShowing());

        // select it in the vault, decrypt, confirm
        firstCell(vault).performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UserTap.tap(vault.selectBottomBar.findViewById(R.id.select_decrypt_layout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation", confirm);
        UserTap.tap(confirm.findViewById(R.id.confirm));
        waitUntil(() -> GalleryDevice.mediaIds(vault).isEmpty());
        assertBackOnTheTimeline(photos);
    }

    @Test
    public void withAPinSetAPhotoHidesAtOnceAndTheViewerTakesItBack() throws Exception {
        SharePreferenceManager.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putString("key_prefs_private_password", "1234").commit();
        PhotosFragment photos = hideTheFirstPhoto();
        assertNull("PIN asked again", gallery[0].getSupportFragmentManager().findFragmentByTag("PrivateController"));
        allowTheMoveIntoTheVault(photos);

        // the vault's photo opens in the viewer, whose bottom bar takes it out of the vault
        PrivateChildFragment vault = openTheVault();
        UserTap.tap(firstCell(vault));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BaseGalleryDetailFragment page = GalleryDevice.openViewer(shadowOf(gallery[0]).getNextStartedActivity());
        assertEquals(1, page.getCurrentItem().id);
        View decrypt = page.getView().findViewById(R.id.bottom_control_decrypt);
        waitUntil(() -> decrypt.getVisibility() == View.VISIBLE);
        UserTap.tap(decrypt);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no confirmation", confirm);
        UserTap.tap(confirm.findViewById(R.id.confirm));
        assertBackOnTheTimeline(photos);
    }
}
