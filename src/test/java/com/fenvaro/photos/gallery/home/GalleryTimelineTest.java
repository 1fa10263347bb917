package com.fenvaro.photos.gallery.home;

import sweet.selfie.beauty.camera.ar.UserTap;
import static com.fenvaro.photos.gallery.select.GalleryDevice.mediaIds;
import static com.fenvaro.photos.gallery.select.GalleryDevice.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.view.MotionEvent;
import androidx.fragment.app.Fragment;
import com.fenvaro.photos.gallery.common.lib.ui.photos.PhotosFragment;
import com.fenvaro.photos.gallery.data.MediaDataManager;
import com.fenvaro.photos.gallery.detail.LibMediaDetailActivity;
import com.fenvaro.photos.gallery.simple.ui.detail.BaseDetailFragment;
import com.fenvaro.photos.gallery.simple.ui.children.CutoutAlbumChildrenActivity;
import com.fenvaro.photos.gallery.simple.ui.children.CutoutChildrenFragment;
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.fenvaro.photos.gallery.select.GalleryDevice;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The gallery home's Photos tab: the device's photos and videos, indexed from MediaStore, shown as the timeline. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTimelineTest {

    @org.junit.Before
    public void startFresh() throws Exception {
        GalleryDevice.freshEventBus(); // no delivery left queued by an earlier test
    }

    @After
    public void tearDown() {
        GalleryDevice.tearDown(); // closes the opened screens, so they stop listening for media changes
    }

    private final LibCameraHomeActivity[] gallery = new LibCameraHomeActivity[1];

    /** The gallery home opened on the device's media; returns its Photos tab once the timeline is shown. */
    private PhotosFragment openPhotosTab() throws Exception {
        // MediaStore as a device answers it: the rows of tgal/mediastore.csv, with files under the cache dir
        GalleryDevice.plainMediaStore("/tgal/mediastore.csv", "DCIM/a.jpg", "DCIM/b.jpg", "DCIM/v.mp4");
        return GalleryDevice.openPhotosTab(gallery);
    }

    @Test
    public void photosTabShowsTheDevicesPhotosAndVideos() throws Exception {
        PhotosFragment photos = openPhotosTab();
        assertEquals(Arrays.asList(1, 3, 2), mediaIds(photos)); // newest first
        // each of the three days gets its date header before its item
        List<Object> shown = photos.adapter.getCurrentItems();
        for (int i = 0; i < 6; i += 2) assertTrue(shown.get(i) instanceof TimeLineGroupItem);
    }

    @Test
    public void tappingAPhotoOpensTheViewerOnTheTimeline() throws Exception {
        PhotosFragment photos = openPhotosTab();
        // the first index has finished (a tap before that opens nothing)
        waitUntil(() -> !MediaDataManager.instance.isDataPreloading() && !MediaDataManager.instance.store.isRefreshing);
        photos.recyclerView.scrollToPosition(5); // the third day is below the first two
        waitUntil(() -> photos.recyclerView.findViewHolderForAdapterPosition(5) != null);
        // the cell takes taps once its thumbnail load has answered (MediaViewHolder.selectable)
        waitUntil(() -> ((app.gallery.media.MediaViewHolder) photos.recyclerView.findViewHolderForAdapterPosition(5)).selectable);
        UserTap.tap(photos.recyclerView.findViewHolderForAdapterPosition(5).itemView.findViewById(sweet.selfie.beauty.camera.ar.R.id.iv_image));
        Intent[] started = new Intent[1];
        waitUntil(() -> started[0] != null || (started[0] = shadowOf(gallery[0]).getNextStartedActivity()) != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(LibMediaDetailActivity.class.getName(), next.getComponent().getClassName());
        // the viewer opens at once, maybe before the tapped list has been read (as on a device)
        LibMediaDetailActivity viewer = GalleryDevice.opened(Robolectric.buildActivity(LibMediaDetailActivity.class, next)).setup().get();
        BaseDetailFragment detail = null;
        for (int i = 0; i < 40 && detail == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Fragment f : viewer.getSupportFragmentManager().getFragments()) if (f instanceof BaseDetailFragment) detail = (BaseDetailFragment) f;
        }
        assertNotNull("no viewer page", detail);
        BaseDetailFragment page = detail;
        waitUntil(() -> page.getViewPager().getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, page.getCurrentItem().id); // the tapped photo, the third of the timeline
        assertEquals(2, page.getViewPager().getCurrentItem());
        assertEquals(3, page.getViewPager().getAdapter().getItemCount()); // with the rest of the timeline to swipe through
    }

    @Test
    public void longPressStartsSelectModeWithThatItem() throws Exception {
        PhotosFragment photos = openPhotosTab();
        waitUntil(() -> photos.recyclerView.findViewHolderForAdapterPosition(3) != null);
        photos.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(sweet.selfie.beauty.camera.ar.R.id.iv_image).performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(photos.selectMode);
        assertEquals(1, photos.selectedItems.size());
        assertEquals(3, photos.selectedItems.get(0).id);
    }

    /** Two fingers drawn together across the grid at height y: 300 px apart, then 250, then 174 (a scale of 0.7). */
    private static void pinchIn(androidx.recyclerview.widget.RecyclerView grid, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        grid.onTouchEvent(pinch(t, MotionEvent.ACTION_DOWN, y, 10));
        grid.onTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), y, 10, 310));
        grid.onTouchEvent(pinch(t + 20, MotionEvent.ACTION_MOVE, y, 35, 285));
        grid.onTouchEvent(pinch(t + 40, MotionEvent.ACTION_MOVE, y, 73, 247));
        grid.onTouchEvent(pinch(t + 60, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), y, 73, 247));
        grid.onTouchEvent(pinch(t + 60, MotionEvent.ACTION_UP, y, 73));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void pinchingTheTimelineInGivesMoreColumns() throws Exception {
        PhotosFragment photos = openPhotosTab();
        androidx.recyclerview.widget.RecyclerView grid = photos.recyclerView;
        int columns = ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount();
        // two fingers drawn together on the grid (as the grid receives them)
        android.view.View header = grid.findViewHolderForAdapterPosition(0).itemView;
        float y = (header.getTop() + header.getBottom()) / 2f;
        pinchIn(grid, y);
        assertEquals(columns + 1, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }

    @Test
    public void aCutoutAlbumsPinchedGridKeepsItsColumnsWhenTurned() throws Exception {
        GalleryDevice.plainMediaStore("/tgal/mediastore.csv", "DCIM/a.jpg", "DCIM/b.jpg", "DCIM/v.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CutoutAlbumChildrenActivity.class).putExtra("key-album-title", "Camera");
        org.robolectric.android.controller.ActivityController<CutoutAlbumChildrenActivity> screen =
                GalleryDevice.opened(Robolectric.buildActivity(CutoutAlbumChildrenActivity.class, intent)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        androidx.recyclerview.widget.RecyclerView grid = screen.get().mChildrenFragment.recyclerView;
        int columns = ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount();
        // two fingers drawn together on the grid, as on the timeline
        pinchIn(grid, grid.getHeight() / 2f);
        assertEquals(columns + 1, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        screen.recreate(); // a configuration change: the album's page comes back with its saved state
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        androidx.recyclerview.widget.RecyclerView turned = screen.get().mChildrenFragment.recyclerView;
        assertEquals(columns + 1, ((androidx.recyclerview.widget.GridLayoutManager) turned.getLayoutManager()).getSpanCount());
        int pages = 0;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) if (f instanceof CutoutChildrenFragment) pages++;
        assertEquals(1, pages);
    }

    @Test
    public void draggingTheScrollThumbScrollsTheTimelineAndShowsTheDateThere() throws Exception {
        PhotosFragment photos = openPhotosTab();
        androidx.recyclerview.widget.RecyclerView grid = photos.recyclerView;
        com.fenvaro.photos.gallery.simple.widget.FastScrollBar bar = photos.scrollBarLayout;
        waitUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        CharSequence firstDate = ((adapter.PhotosAdapter.HeaderHolder) grid.findViewHolderForAdapterPosition(0)).getTitle().getText();
        assertTrue("the timeline fits the screen", grid.canScrollVertically(1));
        // the thumb held at the top of its track, drawn to the bottom, let go
        android.view.View thumb = bar.scrollBar;
        int[] track = new int[2];
        bar.scrollBarTrack.getLocationOnScreen(track);
        long t = android.os.SystemClock.uptimeMillis();
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, track[1], 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 0, track[1] + bar.scrollBarTrack.getHeight(), 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // while held, the groups' date labels show along the track, the first group's first
        assertTrue(bar.labelViews.size() > 0);
        assertEquals(firstDate.toString(), bar.labelViews.get(0).getText().toString());
        for (android.widget.TextView label : bar.labelViews) assertEquals(android.view.View.VISIBLE, label.getVisibility());
        thumb.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 0, track[1] + bar.scrollBarTrack.getHeight(), 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (android.widget.TextView label : bar.labelViews) assertEquals(android.view.View.GONE, label.getVisibility());
        // the grid is at its end, and the date view shows the date header of the group there, the last
        assertTrue(!grid.canScrollVertically(1));
        int header = photos.adapter.getItemCount() - 1;
        while (!(photos.adapter.getItemAt(header) instanceof TimeLineGroupItem)) header--;
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = photos.adapter.createViewHolder(grid, adapter.PhotosAdapter.HEADER);
        photos.adapter.bindViewHolder(holder, header);
        CharSequence date = ((adapter.PhotosAdapter.HeaderHolder) holder).getTitle().getText();
        assertTrue(!date.toString().equals(firstDate.toString()));
        assertEquals(date.toString(), bar.dataView.getText().toString());
    }

    @Test
    public void scrollingTheTimelineByHandCarriesTheScrollThumbAlong() throws Exception {
        PhotosFragment photos = openPhotosTab();
        androidx.recyclerview.widget.RecyclerView grid = photos.recyclerView;
        com.fenvaro.photos.gallery.simple.widget.FastScrollBar bar = photos.scrollBarLayout;
        waitUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        assertEquals(0f, bar.scrollBar.getTranslationY(), 0f);
        grid.scrollBy(0, 10_000); // to the end
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(bar.scrollBarTrack.getHeight() - bar.scrollBar.getHeight(), bar.scrollBar.getTranslationY(), 1f);
    }

    private static MotionEvent pinch(long time, int action, float y, float... xs) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = y;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(time, time, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, android.view.InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
