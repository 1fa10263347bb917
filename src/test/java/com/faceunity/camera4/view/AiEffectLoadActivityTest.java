/*
 * Drives the AI-effect load screen under Robolectric against a local AiServer, with WorkManager
 * running its work on one background thread. setUp writes a small PNG into the cache dir and keeps
 * its file URI as the photo. open() gets a work id for that photo, starts AiEffectLoadActivity
 * with the id, type and photo URI as extras, then calls CatalogueDevice.meetConstraints on the id.
 * The work finishes off the main thread, so each test polls with idleUntil before checking which
 * fragment fills the frame layout.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aicloud.AiServer;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.testing.WorkManagerTestInitHelper;
import app.effect.data.AiEffectType;
import app.media3.MediaFiles;
import com.faceunity.fu_ui.view.LargePreviewActivity;
import com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice;
import com.fenvaro.media.cv.ai.set.CartoonType;
import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import okhttp3.q0_2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The AI-effect screens home opens after the photo pick: loading, result, saved, shared, previewed; and the failure dialog. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiEffectLoadActivityTest {
    /**
     * Local AI server started for each test and stopped in tearDown; the failure test stops it
     * early so the load fails.
     */
    private AiServer server;
    private Context context;
    /**
     * File URI of the PNG written in setUp; it goes out as the key_current_uri extra and must come
     * back unchanged after a retry.
     */
    private Uri photo;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // With a single-thread executor, queued work runs on a real background thread instead of
        // inline, so the tests wait with idleUntil rather than idling once.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        server = AiServer.start(0).pointApp();
        Bitmap bitmap = Bitmap.createBitmap(24, 16, Bitmap.Config.ARGB_8888);
        // A 24x16 bitmap of one colour, written as PNG, serves as the picked photo.
        bitmap.eraseColor(Color.rgb(200, 120, 60));
        File file = new File(context.getCacheDir(), "face.png");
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

    /** Queues the work and opens the load screen the way HomeFragment.onActivityResult does. */
    private AiEffectLoadActivity open() throws Exception {
        // The returned UUID travels as the key_work_request_id extra; the failure test later
        // compares it with the id the retry writes.
        UUID id = q0_2.w(context, photo, CartoonType.HandDraw);
        Intent intent = new Intent(context, AiEffectLoadActivity.class)
                .putExtra("key_ai_effect_type", AiEffectType.HAND_DRAWN.toString())
                .putExtra("key_work_request_id", id.toString())
                .putExtra("key_current_uri", photo.toString());
        // setup() takes the activity through create, start and resume, so the loading fragment is
        // in place before the next line runs.
        AiEffectLoadActivity activity = Robolectric.buildActivity(AiEffectLoadActivity.class, intent).setup().get();
        // Comes after setup, so the activity is already built and showing its loading fragment
        // when meetConstraints runs for this id.
        CatalogueDevice.meetConstraints(context, id);
        return activity;
    }

    private static Fragment shown(AiEffectLoadActivity activity) {
        // The fragment currently in ai_effect_frame_layout; the tests read the screen's state from
        // its class.
        return activity.getSupportFragmentManager().findFragmentById(R.id.ai_effect_frame_layout);
    }

    @Test
    public void resultIsShownThenSavedToTheCameraFolder() throws Exception {
        AiEffectLoadActivity activity = open();
        assertTrue(shown(activity) instanceof AiEffectLoadFragment);
        // Waits for the work to finish and the screen to swap to the finish fragment; idleUntil
        // never fails by itself, so the assert below catches a timeout.
        idleUntil(() -> shown(activity) instanceof AiEffectLoadFinishFragment);
        assertTrue(shown(activity) instanceof AiEffectLoadFinishFragment);

        UserTap.tap(activity.findViewById(R.id.ai_effect_load_finish_toolbar_save));
        idleUntil(() -> shown(activity) instanceof AiEffectSaveFragment);
        assertTrue(shown(activity) instanceof AiEffectSaveFragment);
        // The save fragment gets the written file's path in its arguments; a non-empty file there
        // shows the save wrote bytes.
        String saved = shown(activity).requireArguments().getString("key_save_finish_path");
        assertTrue(new File(saved).length() > 0);

        // Robolectric keeps DCIM outside its external storage root; put the root where DCIM is, as on a device.
        ShadowEnvironment.setExternalStorageDirectory(new File(MediaFiles.cameraDirectory).getParentFile().getParentFile().toPath());
        UserTap.tap(activity.findViewById(R.id.ai_effect_load_save_toolbar_share));
        // getNextStartedActivity pops the last intent the activity started, without launching it;
        // the share must wrap an ACTION_SEND in a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is shared as a content URI, not as a file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        UserTap.tap(activity.findViewById(R.id.ai_effect_load_save_thumbnail));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(LargePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The test builds LargePreviewActivity from the same intent the thumbnail tap started, to
        // check it loads the image.
        LargePreviewActivity large = Robolectric.buildActivity(LargePreviewActivity.class, preview).setup().get();
        ImageView image = large.findViewById(R.id.large_preview_image);
        // The image loads asynchronously, so wait until the ImageView has a drawable.
        idleUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void serverDownShowsTheFailureDialogAndTryAgainQueuesNewWork() throws Exception {
        // Stopping the server before open() makes the queued work fail, which should bring up the
        // failure dialog.
        server.stop();
        AiEffectLoadActivity activity = open();
        AiEffectLoadFragment loading = (AiEffectLoadFragment) shown(activity);
        // errorDialog is read straight from the loading fragment; it stays null until the failure
        // arrives.
        idleUntil(() -> loading.errorDialog != null && loading.errorDialog.isShowing());
        AlertDialog dialog = loading.errorDialog;
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // Id the screen was opened with, kept to show that try-again puts a new one into the
        // intent.
        String firstId = activity.getIntent().getStringExtra("key_work_request_id");
        UserTap.tap(dialog.findViewById(R.id.ai_effect_load_failed_tre_again));
        // One idle lets the tap's dismissal and re-queue run on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        String secondId = activity.getIntent().getStringExtra("key_work_request_id");
        assertNotEquals(firstId, secondId);
        // CatalogueDevice.enqueued must find a WorkInfo for the new id, showing fresh work exists
        // for it.
        WorkInfo retry = CatalogueDevice.enqueued(context, UUID.fromString(secondId));
        assertNotNull(retry);
        // The retry keeps the same photo in the intent.
        assertEquals(photo.toString(), activity.getIntent().getStringExtra("key_current_uri"));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of an idle plus a 25 ms sleep, about 7.5 s of sleeping, ending early
        // once done holds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs even after a timeout, so tasks posted by the final step are handled
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
