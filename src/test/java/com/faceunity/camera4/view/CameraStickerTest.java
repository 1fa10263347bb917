package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;
import app.prop.BaseProp;
import app.prop.StickerProp;
import cdn.ContentServer;
import com.faceunity.fu_ui.adapter.StickerAdapter2;
import com.faceunity.fu_ui.database.StickerConfig;
import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.database.repository.StickerRepository;
import com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;

/** AR stickers in the camera: the catalogue synced from the CDN into camera4_sticker.db lists in the sticker panel; a tap applies one. */
@RunWith(RobolectricTestRunner.class)
public class CameraStickerTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @BeforeClass
    public static void startServer() throws Exception {
        // up before the app starts, as on a device with its CDN
        ContentServer.start(new File("stubs/cdn"), 0).pointApp();
    }

    @After
    public void tearDown() {
        worker.shutdown();
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    /** The catalogue work MyApplication's InitConfigCoroutine enqueues, run with the network up. */
    private void syncCatalogue(Application app) throws Exception {
        for (int i = 0; i < 400 && StickerRepository.getInstance().database == null; i++) {
            Thread.sleep(20);
        }
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(StickerConfig.ConfigFileAnalysisWork.class).addTag("configFileAnalysis")
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
        WorkManager workManager = WorkManager.getInstance(app);
        workManager.enqueueUniqueWork("configFileAnalysis", ExistingWorkPolicy.REPLACE, request);
        assertEquals(WorkInfo.State.SUCCEEDED, CatalogueDevice.runToEnd(app, request.getId()).getState());
    }

    @Test
    public void syncedStickersListInTheCameraAndATapAppliesOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        syncCatalogue(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(10);
        home.findViewById(R.id.home_btnSticker).performClick();
        idle(30);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Camera4Fragment camera = (Camera4Fragment) host.getChildFragmentManager().getPrimaryNavigationFragment();

        RecyclerView list = camera.getView().findViewById(R.id.fragment_local_recycler);
        StickerAdapter2 adapter = (StickerAdapter2) list.getAdapter();
        for (int i = 0; i < 300 && adapter.getItemCount() < 3; i++) {
            idle(1);
        }
        assertEquals(3, adapter.getItemCount());
        int cat = -1;
        for (int i = 1; i < adapter.getItemCount(); i++) {
            if (((StickerBean) adapter.e(i)).getStickerId() == 1001) cat = i;
        }
        assertTrue(cat > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.findViewHolderForAdapterPosition(cat).itemView.performClick();
        for (int i = 0; i < 300 && camera.getCurrentEffect() == null; i++) {
            idle(1);
        }

        BaseProp applied = camera.getCurrentEffect();
        assertTrue(applied instanceof StickerProp);
        StickerBean bean = (StickerBean) adapter.e(cat);
        assertEquals(bean.getLocalBundlePath(app), applied.propInfo.path);
        assertEquals(applied, camera.getViewModel().getFuRenderRepository().executor);
        StickerBean stored = onWorker(() -> StickerRepository.getInstance().getStickerById(1001));
        for (int i = 0; i < 300 && stored.getUserCount() == 0; i++) {
            idle(1);
            stored = onWorker(() -> StickerRepository.getInstance().getStickerById(1001));
        }
        assertEquals(1, stored.getUserCount());
    }

    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }
}
