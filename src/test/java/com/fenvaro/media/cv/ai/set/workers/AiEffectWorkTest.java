/*
 * Runs the app's anime portrait effect through WorkManager against a local AiServer and checks how
 * the work ends. setUp builds a test WorkManager on a single-thread executor, starts the server,
 * and writes a 40×30 solid-colour PNG into the cache dir as the input photo. tearDown stops the
 * server and clears the app.ai.url system property. Each test enqueues the effect and follows the
 * returned work id to its end through run.
 */
package com.fenvaro.media.cv.ai.set.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import aicloud.AiServer;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice;
import com.fenvaro.media.cv.ai.set.CartoonType;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.Executors;
import okhttp3.q0_2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The portrait anime effect as the app requests it (q0_2.w enqueues the worker), served by the local AI server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiEffectWorkTest {
    private AiServer server;
    private Context context;
    private Uri photo;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The worker runs on its own single thread rather than inline on the test thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        server = AiServer.start(0).pointApp();
        // The input is 40 pixels wide, so the saved result's width can be checked against 40
        // below.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(51, 102, 153));
        File file = new File(context.getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = Uri.fromFile(file);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("app.ai.url");
    }

    /**
     * Hands the work id to CatalogueDevice.runToEnd and returns the WorkInfo it gives back.
     */
    private WorkInfo run(UUID id) throws Exception {
        return CatalogueDevice.runToEnd(context, id);
    }

    @Test
    public void animeEffectSavesTheServedImage() throws Exception {
        WorkInfo info = run(q0_2.w(context, photo, CartoonType.HandDraw));
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // The worker's output data names the saved file, and decoding its bytes shows that a real
        // image was written.
        String path = info.getOutputData().getString("key_result_file_path");
        byte[] saved = Files.readAllBytes(new File(path).toPath());
        Bitmap result = BitmapFactory.decodeByteArray(saved, 0, saved.length);
        assertNotNull(result);
        assertEquals(40, result.getWidth());
    }

    @Test
    public void unreachableServiceFailsTheEffect() throws Exception {
        // With the server stopped before the work is enqueued, nothing answers the request and the
        // work is expected to end FAILED.
        server.stop();
        assertEquals(WorkInfo.State.FAILED, run(q0_2.w(context, photo, CartoonType.HandDraw)).getState());
    }
}
