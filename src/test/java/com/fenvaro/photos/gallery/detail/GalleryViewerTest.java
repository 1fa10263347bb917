package com.fenvaro.photos.gallery.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.widget.ImageButton;
import android.widget.TextView;
import com.fenvaro.photos.gallery.common.lib.ui.detail.BaseGalleryDetailFragment;
import com.fenvaro.photos.gallery.simple.widget.CompatVideoView;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment;
import com.fenvaro.photos.gallery.data.MediaDataManager;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.home.LibCameraHomeActivity;
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment;
import com.fenvaro.photos.gallery.simple.ui.detail.DetailItemFragment;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import com.fenvaro.photos.gallery.select.GalleryDevice;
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

/** The full-screen viewer opened from the timeline (tgal/mediastore.csv: photo 1, video 3, photo 2): pager, drag to dismiss, video. */
@RunWith(RobolectricTestRunner.class)
public class GalleryViewerTest {
    private LibMediaDetailActivity viewer;
    private org.robolectric.android.controller.ActivityController<LibMediaDetailActivity> viewerScreen;
    private LibCameraHomeActivity gallery;
    private PhotosFragment photos;

    @Before
    public void setUp() throws Exception {
        tearDown(); // nothing left from an earlier test's index in this sandbox
        GalleryDevice.freshEventBus();
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown(); // closes the opened screens, so they stop listening for media changes
    }

    /** Opens the gallery home on the device's media, taps the timeline cell at adapterPosition and opens the viewer it asks for. */
    private BaseDetailFragment openViewer(int adapterPosition) throws Exception {
        GalleryDevice.plainMediaStore("/tgal/mediastore.csv", "DCIM/a.jpg", "DCIM/b.jpg", "DCIM/v.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibCameraHomeActivity.class).putExtra("key-full-screen", true);
        gallery = GalleryDevice.opened(Robolectric.buildActivity(LibCameraHomeActivity.class, intent)).setup().get();
        for (Fragment f : gallery.homeFragment.getChildFragmentManager().getFragments()) if (f instanceof PhotosFragment) photos = (PhotosFragment) f;
        PhotosFragment tab = photos;
        waitUntil(() -> tab.adapter.getCurrentItems().stream().filter(i -> i instanceof ImageItem || i instanceof VideoItem).count() == 3);
        // the first index has finished (a tap before that opens nothing)
        waitUntil(() -> !MediaDataManager.instance.isDataPreloading() && !MediaDataManager.instance.store.isRefreshing);
        viewerScreen = GalleryDevice.opened(Robolectric.buildActivity(LibMediaDetailActivity.class, tapCell(adapterPosition)));
        viewer = viewerScreen.setup().get();
        BaseDetailFragment[] detail = new BaseDetailFragment[1];
        waitUntil(() -> {
            for (Fragment f : viewer.getSupportFragmentManager().getFragments()) if (f instanceof BaseDetailFragment) detail[0] = (BaseDetailFragment) f;
            return detail[0] != null && detail[0].getViewPager().getAdapter().getItemCount() == 3 && detail[0].getCurrentFragment() != null;
        });
        return detail[0];
    }

    /** Taps the timeline cell at adapterPosition; returns the viewer it asks for. */
    private Intent tapCell(int adapterPosition) throws Exception {
        // the cell takes taps once its thumbnail load has answered (MediaViewHolder.selectable); Glide loads off the main thread
        UserTap.tap(GalleryDevice.tappableImage(photos.recyclerView, adapterPosition));
        Intent[] started = new Intent[1];
        waitUntil(() -> started[0] != null || (started[0] = shadowOf(gallery).getNextStartedActivity()) != null);
        assertNotNull("no viewer opened", started[0]);
        return started[0];
    }

    @Test
    public void theViewerOpensAgainAfterItCloses() throws Exception {
        BaseGalleryDetailFragment page = (BaseGalleryDetailFragment) openViewer(1);
        UserTap.tap(GalleryDevice.find(page.toolbar, ImageButton.class)); // the toolbar's back
        assertTrue(viewer.isFinishing());
        GalleryDevice.close(viewerScreen);
        assertEquals(LibMediaDetailActivity.class.getName(), tapCell(3).getComponent().getClassName());
    }

    @Test
    public void swipingShowsTheNextItemAndDraggingDownCloses() throws Exception {
        BaseDetailFragment detail = openViewer(3);
        assertEquals(3, detail.getCurrentItem().id);
        // swipe left by a page
        ViewPager2 pager = detail.getViewPager();
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) pager.fakeDragBy(-pager.getWidth() / 10f);
        pager.endFakeDrag();
        waitUntil(() -> detail.getCurrentFragment() != null && detail.getCurrentFragment().mediaItem.id == 2);
        assertEquals(2, detail.getCurrentItem().id);
        assertFalse(viewer.isFinishing());

        // drag the page down by half the screen and let go
        View page = detail.getCurrentFragment().dismissFrameLayout;
        float x = page.getWidth() / 2f;
        float y = page.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + page.getHeight() / 10f * i, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + page.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue("viewer still open", viewer.isFinishing());
    }

    @Test
    public void aVideoPlaysInTheViewerWithProgressAndMute() throws Exception {
        BaseDetailFragment detail = openViewer(3);
        DetailItemFragment page = detail.getCurrentFragment();
        assertEquals(3, page.mediaItem.id);
        // the device can play the video: 5 s long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(viewer, page.mediaItem.getMediaUri()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // the screen hands the video view its surface
        CompatVideoView video = page.videoView.player;
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 320, 240);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue("not playing", video.isPlaying());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TextView current = detail.getView().findViewById(R.id.video_progress_current_time);
        assertEquals("0:02", current.getText().toString()); // the progress follows the playback
        // the viewer starts muted (the default setting); the mute button turns the sound on and off again
        View mute = detail.getView().findViewById(R.id.cgallery_detail_video_mute);
        assertEquals(0f, shadowOf(video.mediaPlayer).getLeftVolume(), 0f);
        UserTap.tap(mute);
        assertEquals(1f, shadowOf(video.mediaPlayer).getLeftVolume(), 0f);
        UserTap.tap(mute);
        assertEquals(0f, shadowOf(video.mediaPlayer).getLeftVolume(), 0f);
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
