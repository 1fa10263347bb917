package com.fenvaro.photos.gallery.select;

import static com.fenvaro.photos.gallery.select.GalleryDevice.mediaIds;
import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
        waitUntil(() -> photos.recyclerView.findViewHolderForAdapterPosition(1) != null);
        photos.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, photos.selectedItems.get(0).id);
        return photos;
    }

    @Test
    public void deleteMovesTheSelectedPhotoToTheRecycleBin() throws Exception {
        PhotosFragment photos = selectFirstPhoto();
        photos.selectBottomBar.findViewById(R.id.select_delete_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no delete dialog", confirm);
        confirm.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the system asks the user to allow the delete; the user allows it
        assertEquals("create_trash_request", GalleryDevice.allowRequest(gallery[0]));

        File binned = new File(ApiLevelUtil.recycleBinPath, "a.jpg");
        waitUntil(() -> binned.exists() && mediaIds(photos).size() == 2);
        assertTrue(binned.getPath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getPath()));
        assertEquals(Arrays.asList(3, 2), mediaIds(photos));
    }
}
