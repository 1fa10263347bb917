/*
 * Exercises AR stickers end to end under Robolectric with real background threads. Before each
 * test the sticker catalogue work runs against CatalogueDevice's server, filling the sticker
 * database, and home opens with the camera permission. Tests tap a sticker in the camera's panel,
 * on home's strip or in the editor's pager, run its download work to the end, then poll until a
 * StickerProp is applied whose path is the sticker's local bundle. Work and database access run
 * off the main thread, so waits mix simulated looper time with real sleeps, and database calls go
 * through one worker thread that the test awaits.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.prop.BaseProp;
import app.prop.StickerProp;
import com.faceunity.fu_ui.adapter.StickerAdapter2;
import com.faceunity.fu_ui.database.StickerConfig;
import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.database.repository.StickerRepository;
import com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice;
import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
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
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/**
 * AR stickers in the camera: the catalogue synced from the CDN into camera4_sticker.db lists in the sticker panel; a sticker
 * tapped there, or on home's sticker strip, is downloaded, then applied; its icon comes from the content server.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraStickerTest {
    /**
     * Repository reads and writes run here and are awaited, keeping them off the main looper
     * thread the test drives.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // The catalogue must be in the database before home opens so its lists load the synced
        // stickers.
        syncCatalogue();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // CatalogueDevice opens the activity, and setup takes it through create, start and resume.
        home = CatalogueDevice.opened(Robolectric.buildActivity(HomeActivity.class)).setup().get();
        idle(10);
    }

    @After
    public void tearDown() {
        // Stops the server before the worker so no call is left waiting on it.
        CatalogueDevice.stop();
        worker.shutdown();
    }

    /**
     * Each step runs a 100 ms slice of main-looper time, then sleeps 30 ms so background threads
     * can post results; idle(10) is one second of looper time and about 0.3 s of real time.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    /** The catalogue work MyApplication's InitConfigCoroutine enqueues, run with the network up. */
    private void syncCatalogue() throws Exception {
        // Waits up to 400 × 20 ms = 8 s for app start to create the repository's database.
        for (int i = 0; i < 400 && StickerRepository.getInstance().database == null; i++) {
            Thread.sleep(20);
        }
        CatalogueDevice.startServer(app);
        // Same name, tag and network constraint as the app's own work, and REPLACE drops any
        // earlier copy, so runToEnd follows this request's id.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(StickerConfig.ConfigFileAnalysisWork.class).addTag("configFileAnalysis")
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
        WorkManager.getInstance(app).enqueueUniqueWork("configFileAnalysis", ExistingWorkPolicy.REPLACE, request);
        assertEquals(WorkInfo.State.SUCCEEDED, CatalogueDevice.runToEnd(app, request.getId()).getState());
    }

    /** The camera home navigated to, once its sticker panel lists the two synced stickers (after its "none" entry). */
    private Camera4Fragment camera() throws InterruptedException {
        // Three seconds of looper time let the navigation to the camera finish before the primary
        // fragment is read.
        idle(30);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Camera4Fragment camera = (Camera4Fragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView list = camera.getView().findViewById(R.id.fragment_local_recycler);
        // Three items are the "none" entry plus the two synced stickers; polling stops after 300
        // steps and the assert then fails.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 3; i++) {
            idle(1);
        }
        assertEquals(3, list.getAdapter().getItemCount());
        return camera;
    }

    /** The position of the sticker in a list of stickers. */
    private static int position(List<?> stickers, int stickerId) {
        // A linear scan by id; an id not in the list runs past the end, and get then throws
        // IndexOutOfBoundsException, failing the test.
        int at = 0;
        while (((StickerBean) stickers.get(at)).getStickerId() != stickerId) {
            at++;
        }
        return at;
    }

    /** The sticker's bundle download (a tap enqueues it) run on a network; then the camera's effect is that bundle, on disk. */
    private void assertDownloadedAndApplied(Camera4Fragment camera, StickerBean bean) throws Exception {
        // The download is unique work named by the sticker's bundle name; runToEnd runs it and
        // returns its final info.
        assertEquals(WorkInfo.State.SUCCEEDED, CatalogueDevice.runToEnd(app,
                () -> WorkManager.getInstance(app).getWorkInfosForUniqueWork(bean.getBundleName()).get()).getState());
        // The sticker is applied only after its download completes, so the effect is polled for up
        // to 300 idle steps.
        for (int i = 0; i < 300 && camera.getCurrentEffect() == null; i++) {
            idle(1);
        }
        BaseProp applied = camera.getCurrentEffect();
        assertTrue(applied instanceof StickerProp);
        assertEquals(bean.getLocalBundlePath(app), applied.propInfo.path);
        assertTrue(new File(applied.propInfo.path).isFile());
        // The render repository's executor must be the very prop the camera reports, so the
        // sticker applied is the one rendering.
        assertEquals(applied, camera.getViewModel().getFuRenderRepository().executor);
    }

    @Test
    public void aStickerTappedInTheCameraIsDownloadedThenApplied() throws Exception {
        UserTap.tap(home.findViewById(R.id.home_btnSticker));
        Camera4Fragment camera = camera();
        RecyclerView list = camera.getView().findViewById(R.id.fragment_local_recycler);
        assertTrue("the camera's sticker panel shows", list.isShown());
        StickerAdapter2 adapter = (StickerAdapter2) list.getAdapter();
        // Sticker 1001 is looked up by id because the panel's order is not fixed; its row must be
        // laid out for findViewHolderForAdapterPosition to return it.
        int cat = position(adapter.getCurrentList(), 1001);
        // its icon comes from the content server, not the error picture of a failed load
        ImageView icon = list.findViewHolderForAdapterPosition(cat).itemView.findViewById(R.id.sticker_item_icon);
        for (int i = 0; i < 300 && icon.getDrawable() == null; i++) {
            idle(1);
        }
        // A drawable created from the no-network mipmap's resource id would mean the icon load
        // failed.
        assertNotEquals(R.mipmap.ic_sticker_no_network, shadowOf(icon.getDrawable()).getCreatedFromResId());
        UserTap.tap(list.findViewHolderForAdapterPosition(cat).itemView);
        assertDownloadedAndApplied(camera, (StickerBean) adapter.e(cat));

        // The use count is updated asynchronously, so the row is read again on the worker until it
        // changes or 300 steps pass.
        StickerBean stored = onWorker(() -> StickerRepository.getInstance().getStickerById(1001));
        for (int i = 0; i < 300 && stored.getUserCount() == 0; i++) {
            idle(1);
            stored = onWorker(() -> StickerRepository.getInstance().getStickerById(1001));
        }
        assertEquals(1, stored.getUserCount());
    }

    /** Home's sticker strip: the sticker's row, scrolled into view as a finger would, tapped; the strip's stickers. */
    private List<?> tapStripSticker(int stickerId) throws Exception {
        RecyclerView strip = home.findViewById(R.id.list_sticker);
        // At least two rows must be listed before the sticker's row is looked up.
        for (int i = 0; i < 300 && strip.getAdapter().getItemCount() < 2; i++) {
            idle(1);
        }
        // The snapshot returned is the list the row came from, so the caller's position and bean
        // match what was tapped.
        List<?> stickers = ((HomeStickerAdapter) strip.getAdapter()).getCurrentList();
        View row = strip.findViewHolderForAdapterPosition(position(stickers, stickerId)).itemView;
        // home scrolled as a finger would, to show the row
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        idle(10);
        UserTap.tap(row);
        return stickers;
    }

    @Test
    public void homesStickerStripSelectsItsStickerInTheCamera() throws Exception {
        List<?> stickers = tapStripSticker(1001);
        int cat = position(stickers, 1001);
        Camera4Fragment camera = camera();
        StickerAdapter2 adapter = (StickerAdapter2) ((RecyclerView) camera.getView().findViewById(R.id.fragment_local_recycler)).getAdapter();
        assertDownloadedAndApplied(camera, (StickerBean) stickers.get(cat));
        idle(10);
        // the selected row is the sticker applied
        assertEquals(1001, ((StickerBean) adapter.e(adapter.selectedPosition)).getStickerId());
    }

    /** Home's strip, a sticker already downloaded: the camera's selected row is the sticker it applies. */
    @Test
    public void homesStripStickerAlreadyDownloadedIsTheRowSelectedAndApplied() throws Exception {
        // Both stickers are stored with download state 2 before the tap, and this test runs no
        // download work, waiting only for the effect.
        onWorker(() -> {
            for (int id : new int[] {1001, 1002}) {
                StickerBean bean = StickerRepository.getInstance().getStickerById(id);
                bean.setDownloadState(2);
                StickerRepository.getInstance().updateSticker(bean);
            }
            return null;
        });
        List<?> stickers = tapStripSticker(1001);
        int cat = position(stickers, 1001);
        Camera4Fragment camera = camera();
        for (int i = 0; i < 300 && camera.getCurrentEffect() == null; i++) {
            idle(1);
        }
        // the use is counted and the list comes again
        idle(30);
        StickerAdapter2 adapter = (StickerAdapter2) ((RecyclerView) camera.getView().findViewById(R.id.fragment_local_recycler)).getAdapter();
        StickerBean selected = (StickerBean) adapter.e(adapter.selectedPosition);
        assertEquals(1001, selected.getStickerId());
        assertEquals(selected.getLocalBundlePath(app), camera.getCurrentEffect().propInfo.path);
    }

    /** Home's strip tapped five times, its two stickers in turn (back and the camera's home button between), each
     *  downloaded at its first tap, the strip listing again in another order (as on the return home) between the row seen and
     *  the tap: the camera selects and applies the sticker tapped, every time. */
    @Test
    public void homesStripSelectsAndAppliesTheStickerTappedEachTime() throws Exception {
        for (int n = 0; n < 5; n++) {
            // Alternates 1001, 1002, 1001, 1002, 1001; the first two taps are each sticker's
            // first, so only n < 2 expects a download.
            int id = 1001 + n % 2;
            RecyclerView strip = home.findViewById(R.id.list_sticker);
            View refresh = home.findViewById(R.id.btn_stickerRefresh);
            List<?> seen;
            View row;
            // Takes a snapshot and its row, then taps refresh until the adapter holds a different
            // list object, so the tap lands on a row seen before the strip relisted.
            do {
                seen = ((HomeStickerAdapter) strip.getAdapter()).getCurrentList();
                row = strip.findViewHolderForAdapterPosition(position(seen, id)).itemView;
                row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
                refresh.requestRectangleOnScreen(new Rect(0, 0, refresh.getWidth(), refresh.getHeight()), true);
                idle(2);
                UserTap.tap(refresh);
                // Two real 300 ms sleeps, each followed by running the due looper tasks, give the
                // refresh's background load time to post.
                for (int i = 0; i < 2; i++) {
                    Thread.sleep(300);
                    ShadowLooper.idleMainLooper();
                }
            } while (((HomeStickerAdapter) strip.getAdapter()).getCurrentList() == seen);
            UserTap.tap(row);
            StickerBean bean = (StickerBean) seen.get(position(seen, id));
            Camera4Fragment camera = camera();
            if (n < 2) assertDownloadedAndApplied(camera, bean);
            idle(40);
            StickerAdapter2 adapter = (StickerAdapter2) ((RecyclerView) camera.getView().findViewById(R.id.fragment_local_recycler)).getAdapter();
            assertEquals("tap " + n, id, ((StickerBean) adapter.e(adapter.selectedPosition)).getStickerId());
            assertEquals("tap " + n, bean.getLocalBundlePath(app), camera.getCurrentEffect().propInfo.path);
            // Back leaves the camera screen, and the camera toolbar's home button returns to home
            // for the next round.
            home.getOnBackPressedDispatcher().onBackPressed();
            idle(10);
            UserTap.tap(camera.getView().findViewById(R.id.camera_toolbar_home));
            idle(10);
        }
    }

    /** In the FaceUnity editor's sticker pager, a category's tab shows its page; a sticker tapped there is applied and marked. */
    @Test
    public void aStickerAppliedFromTheEditorsPagerIsMarkedInItsList() throws Exception {
        onWorker(() -> {
            StickerBean bean = StickerRepository.getInstance().getStickerById(1001);
            bean.setDownloadState(2);
            StickerRepository.getInstance().updateSticker(bean);
            return null;
        });
        // A plain photo file for the editor to open; edit_type 0 is passed as given.
        File photo = AppScreens.solidPhoto(new File(app.getCacheDir(), "face.jpg"), android.graphics.Bitmap.CompressFormat.JPEG, 90);
        org.robolectric.android.controller.ActivityController<com.faceunity.fu_ui.view.FuEditActivity> opened = Robolectric.buildActivity(
                com.faceunity.fu_ui.view.FuEditActivity.class,
                new android.content.Intent(app, com.faceunity.fu_ui.view.FuEditActivity.class).putExtra("path", photo.getPath()).putExtra("edit_type", 0)).setup();
        com.faceunity.fu_ui.view.FuEditActivity editor = opened.get();
        idle(10);
        UserTap.tap(editor.findViewById(R.id.bottom_sticker_rb));
        idle(10);
        com.faceunity.fu_ui.view.EditFragment edit = (com.faceunity.fu_ui.view.EditFragment) editor.getSupportFragmentManager().getFragments().get(0);
        com.faceunity.fu_ui.view.sticker.StickerPickerFragment pager =
                (com.faceunity.fu_ui.view.sticker.StickerPickerFragment) edit.getChildFragmentManager().findFragmentById(R.id.edit_sticker_view);
        // Polls until the category list contains "cute"; with several matches the last one wins,
        // and if none appears cute stays -1 and the tab lookup fails.
        int cute = -1;
        for (int i = 0; i < 300 && cute < 0; i++) {
            idle(1);
            List<?> categories = pager.adapter.differ.getCurrentList();
            for (int c = 0; c < categories.size(); c++) {
                if ("cute".equals(((com.faceunity.fu_ui.database.dbBean.StickerCategory) categories.get(c)).getName())) cute = c;
            }
        }
        com.google.android.material.tabs.TabLayout tabs = editor.findViewById(R.id.sticker_tab_layout);
        // A 1×1 rect is enough to scroll the tab into the visible part of the tab strip.
        tabs.getTabAt(cute).view.requestRectangleOnScreen(new Rect(0, 0, 1, 1), true);
        idle(10);
        UserTap.tap(tabs.getTabAt(cute).view);
        idle(10);
        // The page is found by the tag "f" plus its item id, the tag FragmentStateAdapter gives
        // the fragments it adds.
        RecyclerView list = pager.getChildFragmentManager().findFragmentByTag("f" + pager.adapter.getItemId(cute)).getView().findViewById(R.id.fragment_sticker_recycler);
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 2; i++) {
            idle(1);
        }
        com.faceunity.fu_ui.adapter.StickerAdapter adapter = (com.faceunity.fu_ui.adapter.StickerAdapter) list.getAdapter();
        int at = position(adapter.getCurrentList(), 1001);
        UserTap.tap(list.findViewHolderForAdapterPosition(at).itemView);
        idle(10);
        assertEquals(at, adapter.selectedPosition);
        BaseProp applied = (BaseProp) edit.getViewModel().getFuRenderRepository().executor;
        assertEquals(((StickerBean) adapter.getCurrentList().get(at)).getLocalBundlePath(app), applied.propInfo.path);
        // Ends the editor's lifecycle within the test, taking it through pause, stop and destroy.
        opened.pause().stop().destroy();
    }

    /**
     * Blocks until the call ends; an exception it throws comes back wrapped in ExecutionException.
     */
    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }
}
