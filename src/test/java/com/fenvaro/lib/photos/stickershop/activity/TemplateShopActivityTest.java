package com.fenvaro.lib.photos.stickershop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;
import cdn.ContentServer;
import com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker;
import com.fenvaro.lib.photos.stickershop.prepare.StickerGroupConfigFileParserWork;
import java.io.File;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sweet.selfie.beauty.camera.ar.R;

/** The poster and splicing template shops (issue 8, jobs 5, 6 and 7): a group's templates from the content server's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class TemplateShopActivityTest {
    private static final String GROUPS = "https://cdn-global.example/photolib/STICKER/sticker_groups.json";
    private ContentServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // the download database is a process-wide singleton: each test starts on its own, empty one
        app.cutout.db.DownloadDatabaseHolder.instance = null;
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        server = ContentServer.start(new File("stubs/cdn"), 0).pointApp();
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.ArrayList<>();

    private <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> opened(org.robolectric.android.controller.ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> c : controllers) c.pause().stop().destroy();
        controllers.clear();
        server.stop();
        System.clearProperty("app.content.url");
    }

    /** The sticker-group catalogue download that EditorTask enqueues. */
    private void downloadCatalogue() throws Exception {
        DownLoadConfigFileWorker.enqueueDownload(context, GROUPS, GROUPS.replace("cdn-global", "downloads"), "sticker", StickerGroupConfigFileParserWork.class);
        WorkManager workManager = WorkManager.getInstance(context);
        // enqueued on WorkManager's own thread
        java.util.List<WorkInfo> enqueued = workManager.getWorkInfosForUniqueWork(GROUPS).get();
        for (int i = 0; i < 100 && enqueued.isEmpty(); i++) {
            Thread.sleep(20);
            enqueued = workManager.getWorkInfosForUniqueWork(GROUPS).get();
        }
        WorkInfo info = enqueued.get(0);
        WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(info.getId());
        for (int i = 0; i < 200 && !info.getState().isFinished(); i++) {
            Thread.sleep(50);
            info = workManager.getWorkInfoById(info.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
    }

    @Test
    public void aGroupShowsItsPosterTemplates() throws Exception {
        downloadCatalogue();

        Intent intent = new Intent(context, PosterShopActivity.class).putExtra("groupName", "holiday");
        PosterShopActivity shop = opened(Robolectric.buildActivity(PosterShopActivity.class, intent)).setup().get();
        RecyclerView list = shop.findViewById(R.ViewIds.poster_shop_recycler);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aGroupShowsItsSplicingTemplates() throws Exception {
        downloadCatalogue();

        Intent intent = new Intent(context, SplicingShopActivity.class).putExtra("groupName", "film");
        SplicingShopActivity shop = opened(Robolectric.buildActivity(SplicingShopActivity.class, intent)).setup().get();
        RecyclerView list = shop.findViewById(R.ViewIds.splicing_shop_recycler);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
