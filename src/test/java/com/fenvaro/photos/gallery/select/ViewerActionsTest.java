package com.fenvaro.photos.gallery.select;

import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment;
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment;
import com.fenvaro.photos.gallery.data.MediaDataManager;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.detail.LibMediaDetailActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;

/** The full-screen viewer's actions on the photo it shows. */
@RunWith(RobolectricTestRunner.class)
public class ViewerActionsTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final LibCameraHomeActivity[] gallery = new LibCameraHomeActivity[1];

    @Before
    public void setUp() throws Exception {
        GalleryDevice.setUp();
        GalleryDevice.startWithPermission();
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown();
        worker.shutdown();
    }

    /** Taps the newest photo on the timeline and opens the viewer it starts. */
    private BaseGalleryDetailFragment openViewerOnFirstPhoto() throws Exception {
        PhotosFragment photos = GalleryDevice.openPhotosTab(gallery);
        waitUntil(() -> photos.recyclerView.findViewHolderForAdapterPosition(1) != null);
        photos.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(gallery[0]).getNextStartedActivity();
        LibMediaDetailActivity viewer = Robolectric.buildActivity(LibMediaDetailActivity.class, next).setup().get();
        BaseGalleryDetailFragment[] page = new BaseGalleryDetailFragment[1];
        waitUntil(() -> {
            for (Fragment f : viewer.getSupportFragmentManager().getFragments()) if (f instanceof BaseGalleryDetailFragment) page[0] = (BaseGalleryDetailFragment) f;
            return page[0] != null && page[0].getCurrentItem() != null;
        });
        assertEquals(1, page[0].getCurrentItem().id);
        return page[0];
    }

    private ImageItem savedImage(int id) throws Exception {
        List<ImageItem> rows = worker.submit(() -> MediaDataManager.instance.store.mediaDao.getImages()).get();
        for (ImageItem row : rows) if (row.id == id) return row;
        return null;
    }

    @Test
    public void favouriteMarksTheShownPhotoInTheDatabase() throws Exception {
        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        viewer.getView().findViewById(R.id.bottom_control_favorite).performClick();
        waitUntil(() -> {
            try {
                return savedImage(1).favorite;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(viewer.getView().findViewById(R.id.bottom_control_favorite_icon).isSelected());
    }

    @Test
    public void deleteMovesTheShownPhotoToTheRecycleBin() throws Exception {
        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        viewer.getView().findViewById(R.id.bottom_control_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull("no delete dialog", confirm);
        confirm.findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity host = viewer.requireActivity();
        assertEquals("create_trash_request", GalleryDevice.allowRequest(host));
        File binned = new File(ApiLevelUtil.recycleBinPath, "a.jpg");
        waitUntil(binned::exists);
    }

    @Test
    public void slideshowStartsFromTheMoreMenuAndAdvances() throws Exception {
        BaseGalleryDetailFragment viewer = openViewerOnFirstPhoto();
        viewer.getView().findViewById(R.id.bottom_control_more).performClick();
        Dialog settings = ShadowDialog.getLatestDialog(); // the slideshow settings come first
        settings.findViewById(R.id.cgallery_slide_show_confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GalleryDevice.clickPopupMenuItem(R.id.cgallery_detail_action_slideShow);
        assertTrue(viewer.slideControl().playing);
        assertEquals(0, viewer.getViewPager().getCurrentItem());
        waitUntil(() -> viewer.getViewPager().getCurrentItem() == 1);
        assertEquals(3, viewer.getCurrentItem().id); // the next item of the timeline
    }
}
