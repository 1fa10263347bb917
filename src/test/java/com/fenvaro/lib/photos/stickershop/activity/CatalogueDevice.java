package com.fenvaro.lib.photos.stickershop.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;
import cdn.ContentServer;
import com.fenvaro.camera.beauty.fu.data.base.StickerWorkerFactory;
import com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker;
import com.fenvaro.lib.photos.stickershop.prepare.StickerGroupConfigFileParserWork;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import org.robolectric.android.controller.ActivityController;

/**
 * The set-up the catalogue and content-server tests share: a fresh download database, the test WorkManager on one thread,
 * the local content server the app points at, the screens a test opened (closed at the end), a queued work run to its end
 * once WorkManager has stored it, and the sticker-group catalogue download that EditorTask enqueues.
 */
public final class CatalogueDevice {
    public static final String GROUPS = "https://cdn-global.example/photolib/STICKER/sticker_groups.json";

    private static ContentServer server;
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    private CatalogueDevice() {
    }

    /** A fresh download database, then {@link #startServer}. */
    public static void start(Context context) throws Exception {
        // the download database is a process-wide singleton: each test starts on its own, empty one, made here from this test's
        // application (the view models' AndroidViewModelFactory singleton keeps the first test's, whose database it would reopen)
        app.cutout.db.DownloadDatabaseHolder.instance = new app.cutout.db.DownloadDatabaseHolder(context);
        startServer(context);
    }

    /** The test WorkManager on a single thread with the app's worker factory, and the content server the app is pointed at. */
    public static void startServer(Context context) throws Exception {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, new Configuration.Builder()
                .setExecutor(Executors.newSingleThreadExecutor()).setWorkerFactory(new StickerWorkerFactory()).build());
        server = ContentServer.start(new File("stubs/cdn"), 0).pointApp();
    }

    /** Closes the screens opened through {@link #opened}, stops the server and forgets its address. */
    public static void stop() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        controllers.clear();
        server.stop();
        server = null;
        System.clearProperty("app.content.url");
    }

    /** A screen to close in {@link #stop}. */
    public static <T extends Activity> ActivityController<T> opened(ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    /** The sticker-group catalogue download that EditorTask enqueues, run to its end (its work's last state). */
    public static WorkInfo runCatalogueDownload(Context context) throws Exception {
        DownLoadConfigFileWorker.enqueueDownload(context, GROUPS, GROUPS.replace("cdn-global", "downloads"), "sticker", StickerGroupConfigFileParserWork.class);
        return runToEnd(context, () -> WorkManager.getInstance(context).getWorkInfosForUniqueWork(GROUPS).get());
    }

    /** The first work the query finds once WorkManager's own thread has stored its enqueue. */
    public static WorkInfo enqueued(Callable<List<WorkInfo>> query) throws Exception {
        List<WorkInfo> infos = query.call();
        for (int i = 0; i < 400 && infos.isEmpty(); i++) {
            Thread.sleep(25);
            infos = query.call();
        }
        return infos.get(0);
    }

    /** The work with this id once its enqueue is stored. */
    public static WorkInfo enqueued(Context context, UUID id) throws Exception {
        return enqueued(byId(context, id));
    }

    /** {@link #enqueued(Callable)}, with its constraints met. */
    public static WorkInfo meetConstraints(Context context, Callable<List<WorkInfo>> query) throws Exception {
        WorkInfo info = enqueued(query);
        WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(info.getId());
        return info;
    }

    /** {@link #enqueued(Context, UUID)}, with its constraints met. */
    public static void meetConstraints(Context context, UUID id) throws Exception {
        meetConstraints(context, byId(context, id));
    }

    private static Callable<List<WorkInfo>> byId(Context context, UUID id) {
        return () -> {
            WorkInfo info = WorkManager.getInstance(context).getWorkInfoById(id).get();
            return info == null ? new ArrayList<>() : List.of(info);
        };
    }

    /** {@link #meetConstraints(Context, Callable)}, then the work's last state once it has ended. */
    public static WorkInfo runToEnd(Context context, Callable<List<WorkInfo>> query) throws Exception {
        WorkInfo info = meetConstraints(context, query);
        for (int i = 0; i < 200 && !info.getState().isFinished(); i++) {
            Thread.sleep(50);
            info = WorkManager.getInstance(context).getWorkInfoById(info.getId()).get();
        }
        return info;
    }

    /** {@link #runToEnd(Context, Callable)} for the work with this id. */
    public static WorkInfo runToEnd(Context context, UUID id) throws Exception {
        return runToEnd(context, byId(context, id));
    }

    /** The sticker-group catalogue download, which succeeds. */
    public static void downloadCatalogue(Context context) throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, runCatalogueDownload(context).getState());
    }
}
