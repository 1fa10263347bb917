/*
 * Tests the download of the mosaic catalogue through WorkManager, with CatalogueDevice serving the
 * files locally between setUp and tearDown. download enqueues the work as unique work named after
 * the primary URL and hands a query for that work to CatalogueDevice.runToEnd. The tests then
 * check the stored sticker rows and the version saved in shared preferences.
 */
package com.fenvaro.lib.photos.download.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;
import app.download.model.GifEntry;
import com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice;
import com.fenvaro.lib.photos.stickershop.prepare.MosaicConfigParserWorker;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The mosaic catalogue download that the app enqueues at start, served by the local content server. */
@RunWith(RobolectricTestRunner.class)
public class ConfigDownloadTest {
    private static final String PRIMARY = "https://primary-storage.example/photolib/mosaic/mosaic.json";
    private static final String MIRROR = "https://mirror-storage.example/photolib/mosaic/mosaic.json";
    /**
     * Database calls go through this one thread, because Room refuses queries on the main thread
     * by default.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        CatalogueDevice.startServer(context);
    }

    @After
    public void tearDown() {
        CatalogueDevice.stop();
        worker.shutdown();
    }

    /**
     * The unique work name is the primary URL, so the work info is read back under that same URL.
     */
    private WorkInfo download(String primary, String mirror) throws Exception {
        DownLoadConfigFileWorker.enqueueDownload(context, primary, mirror, "mosaic", MosaicConfigParserWorker.class);
        return CatalogueDevice.runToEnd(context, () -> WorkManager.getInstance(context).getWorkInfosForUniqueWork(primary).get());
    }

    private <T> T onWorker(Callable<T> call) throws Exception {
        return worker.submit(call).get();
    }

    @Test
    public void mosaicCatalogueLandsInTheDownloadDatabase() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, download(PRIMARY, MIRROR).getState());
        DownloadDao dao = onWorker(() -> DownloadDatabaseHolder.getInstance(context).getStickerDao());
        // Entry 802 comes from the served mosaic.json; its downloadPath must be stored exactly as
        // given.
        GifEntry mosaic = onWorker(() -> dao.getMosaic(802));
        assertNotNull(mosaic);
        assertEquals("img/blue.png", mosaic.downloadPath);
        assertEquals("1", versionStored());
    }

    @Test
    public void missingCatalogueIsNotMarkedAsApplied() throws Exception {
        // Both URLs point at a missing file, yet the work still reports SUCCEEDED; the check that
        // matters is that no version code is saved.
        assertEquals(WorkInfo.State.SUCCEEDED, download(PRIMARY.replace("mosaic.json", "absent.json"), MIRROR.replace("mosaic.json", "absent.json")).getState());
        assertNull(versionStored());
    }

    private String versionStored() {
        // The version lives under "mosaicversionCode" in the package-named preferences file; null
        // means it was never written.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("mosaicversionCode", null);
    }
}
