/*
 * Tests the sticker catalogue sync against a local ContentServer that serves files from stubs/cdn.
 * initConfig repeats InitConfigCoroutine's steps: it sets the callback, builds a Room database
 * into the repository, enqueues the unique analysis work with a network constraint, marks that
 * constraint met through CatalogueDevice, and then polls the work's state. Database reads go
 * through a single-thread executor, because Room rejects main-thread queries by default. The
 * stored config version and the language-changed flag in MMKV decide whether a sync writes the
 * catalogue. tearDown closes the database, so every initConfig call builds a fresh one.
 */
package com.faceunity.fu_ui.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import api.StatisticsApiClient;
import api.StatisticsServer;
import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;
import app.config.FuCallback;
import app.config.MmkvStore;
import cdn.ContentServer;
import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.faceunity.fu_ui.database.dbBean.StickerCategory;
import com.faceunity.fu_ui.database.repository.StickerRepository;
import com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice;
import com.tencent.mmkv.MMKV;
import db.StickerDao;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sticker catalogue sync that the app starts with InitConfigCoroutine, served by the local content server. */
@RunWith(RobolectricTestRunner.class)
public class StickerCatalogueTest {
    // one server for the class: CdnClient and OssClient build their HTTP client once, on first use
    private static ContentServer server;
    /**
     * The port is kept so a stopped server can be restarted at the same address the app was
     * pointed at.
     */
    private static int port;
    /**
     * Runs every DAO call off the main thread. onWorker blocks until each call finishes.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Sets up WorkManager's test mode with its own single-thread executor, so enqueued work
        // actually runs on that thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        // MMKV has to be initialized and its default instance placed in MmkvStore before any sync
        // reads or writes the stored version.
        MMKV.initialize(context);
        MmkvStore.mmkv = MMKV.defaultMMKV();
        // The first test starts the server on port 0, which picks any free port. Later tests reuse
        // that server.
        if (server == null) {
            server = ContentServer.start(new File("stubs/cdn"), 0);
            port = server.getPort();
        }
        // tearDown clears the "app.content.url" system property, so the app is pointed at the
        // server again before every test.
        server.pointApp();
    }

    @After
    public void tearDown() {
        // Closing the database here means the next initConfig call never reuses an open handle
        // from an earlier test.
        StickerRepository.getInstance().database.close();
        worker.shutdown();
        System.clearProperty("app.content.url");
        // Clears the statistics server's state, so uses uploaded in one test cannot affect the
        // counts in another.
        StatisticsServer.reset();
    }

    /** What InitConfigCoroutine does: the callback, the sticker database, then the analysis work (unique, on a network). */
    private WorkInfo initConfig() throws Exception {
        ((FuCallbackHolder) FuCallbackHolder.callbackLazy.getValue()).callback = new FuCallback() {};
        // The database is replaced on the repository singleton, so the work and the DAO calls
        // below share the same Room instance.
        StickerRepository.getInstance().database = Room.databaseBuilder(context, AppDatabase.class, "camera4_sticker.db").build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(StickerConfig.ConfigFileAnalysisWork.class).addTag("configFileAnalysis")
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build();
        WorkManager workManager = WorkManager.getInstance(context);
        // REPLACE cancels any earlier work enqueued under "configFileAnalysis", so only this
        // request runs.
        workManager.enqueueUniqueWork("configFileAnalysis", ExistingWorkPolicy.REPLACE, request);
        // Without this the CONNECTED constraint would keep the request waiting, since the test
        // environment reports no network for it.
        CatalogueDevice.meetConstraints(context, request.getId());
        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        // until it ends, or is queued again for a retry
        for (int i = 0; i < 200 && !info.getState().isFinished() && (info.getState() != WorkInfo.State.ENQUEUED || info.getRunAttemptCount() == 0); i++) {
            Thread.sleep(50);
            info = workManager.getWorkInfoById(request.getId()).get();
        }
        return info;
    }

    @Test
    public void catalogueLandsInTheStickerDatabase() throws Exception {
        // The stubs hold one category titled "Cute" and two stickers, with 1002 being a pro
        // sticker described as "Dog". The sync also stores config version 1 and schedules
        // "remoteUseCountAnalysis" once.
        assertEquals(WorkInfo.State.SUCCEEDED, initConfig().getState());
        List<StickerCategory> categories = onWorker(() -> StickerRepository.getInstance().getDao().getStickerCategories());
        assertEquals(1, categories.size());
        assertEquals("Cute", categories.get(0).getTitle());
        StickerBean dog = onWorker(() -> StickerRepository.getInstance().getStickerById(1002));
        assertEquals("Dog", dog.getDescription());
        assertTrue(dog.isPro());
        assertEquals(2, stickers());
        assertEquals(1, MmkvStore.getMmkv().decodeInt("key_sticker_config_version", -1));
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("remoteUseCountAnalysis").get().size());
    }

    @Test
    public void sameVersionIsSyncedAgainOnlyAfterALanguageChange() throws Exception {
        // Storing version 1, which matches the served config, makes the first sync succeed without
        // writing anything, so zero stickers are found.
        MmkvStore.encode(1, "key_sticker_config_version");
        assertEquals(WorkInfo.State.SUCCEEDED, initConfig().getState());
        assertEquals(0, stickers());
        // Closed before the second sync, because initConfig builds a new database.
        StickerRepository.getInstance().database.close();
        MmkvStore.encode(true, "key_is_language_changed");
        assertEquals(WorkInfo.State.SUCCEEDED, initConfig().getState());
        assertEquals(2, stickers());
        // The default of true means this check passes only if the sync wrote the flag back as
        // false.
        assertFalse(MmkvStore.getMmkv().decodeBool("key_is_language_changed", true));
    }

    @Test
    public void unreachableHostsRetryAndStoreNothing() throws Exception {
        // With the server stopped the hosts are unreachable, so the work fails its first attempt
        // and is queued again (ENQUEUED, one attempt). The finally block restarts the static
        // server on the same port, so later tests still have it even if an assertion fails.
        server.stop();
        try {
            WorkInfo info = initConfig();
            assertEquals(WorkInfo.State.ENQUEUED, info.getState());
            assertEquals(1, info.getRunAttemptCount());
        } finally {
            server = ContentServer.start(new File("stubs/cdn"), port);
        }
        assertEquals(0, stickers());
        // -1 is only the default, so this shows no version was ever stored.
        assertEquals(-1, MmkvStore.getMmkv().decodeInt("key_sticker_config_version", -1));
    }

    @Test
    public void uploadedStickerUsesBecomeTheStickersUseCounts() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, initConfig().getState());
        // the uses as the app's statistics worker uploads them: a batch of two names, then one name alone
        StatisticsApiClient statistics = StatisticsApiClient.getInstance(context, false);
        Map<String, String> batch = new HashMap<>();
        batch.put("ii", "camera4");
        batch.put("data", "{\"sticker:use:1002\":2,\"sticker:use:1001\":1}");
        // The batch upload must return head code 200 before the use-count work is released.
        assertEquals(200, statistics.statisticsEventList(new HashMap<>(), batch).execute().body().getHead().getCode());
        Map<String, String> one = new HashMap<>();
        one.put("ii", "camera4");
        one.put("evn", "sticker:use:1002");
        one.put("val", "1");
        statistics.statisticsEvent(new HashMap<>(), one).execute();

        // the use count work the catalogue sync scheduled runs on a network
        CatalogueDevice.meetConstraints(context, () -> WorkManager.getInstance(context).getWorkInfosForUniqueWork("remoteUseCountAnalysis").get());
        // Polls up to 800 times, 25 ms apart (about 20 s), until sticker 1002 has a non-zero
        // count. Each read goes through the worker thread.
        for (int i = 0; i < 800 && onWorker(() -> StickerRepository.getInstance().getStickerById(1002)).getUserCount() == 0; i++) {
            Thread.sleep(25);
        }
        // 2 + 1 = 3, so both uploads were counted.
        assertEquals(3, onWorker(() -> StickerRepository.getInstance().getStickerById(1002)).getUserCount());
        assertEquals(1, onWorker(() -> StickerRepository.getInstance().getStickerById(1001)).getUserCount());
    }

    /** A new config that moves a stored sticker into a category new to the database keeps the sticker. */
    @Test
    public void aStickerMovedIntoANewCategoryIsKept() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, initConfig().getState());
        // what the previous config left: the dog in a category "old" that the new config calls "cute"
        onWorker(() -> {
            StickerDao dao = StickerRepository.getInstance().getDao();
            dao.deleteCategories(dao.getStickerCategories());
            // The dog is moved into a category named "old" that the served config does not
            // contain.
            dao.insertCategories(List.of(new StickerCategory("old", "Old", 1, 2)));
            StickerBean dog = dao.getStickerById(1002);
            dog.setCategoryName("old");
            dao.updateStickers(List.of(dog));
            return null;
        });
        StickerRepository.getInstance().database.close();
        // Version 0 is below the served version 1, so this sync writes the catalogue again.
        MmkvStore.encode(0, "key_sticker_config_version");
        assertEquals(WorkInfo.State.SUCCEEDED, initConfig().getState());
        StickerBean dog = onWorker(() -> StickerRepository.getInstance().getStickerById(1002));
        // The sticker ends up under the config's category name "cute", and the count of 2 shows it
        // was neither lost nor duplicated.
        assertEquals("cute", dog.getCategoryName());
        assertEquals(2, stickers());
    }

    /**
     * Counts every stored sticker through the DAO on the worker thread.
     */
    private int stickers() throws Exception {
        return onWorker(() -> StickerRepository.getInstance().getDao().getStickers()).size();
    }

    /**
     * Blocks until the call finishes. An exception thrown by the call comes back wrapped in an
     * ExecutionException.
     */
    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }
}
