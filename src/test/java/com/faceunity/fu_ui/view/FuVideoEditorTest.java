package com.faceunity.fu_ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import androidx.navigation.fragment.NavHostFragment;
import app.permission.PermissionUtils;
import com.faceunity.camera4.view.Camera4Fragment;
import com.faceunity.camera4.view.HomeActivity;
import com.faceunity.fu_ui.widget.camera.PreView;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import sweet.selfie.beauty.camera.ar.R;

/**
 * Editing a video in the FaceUnity editor (issue 10, job 1): a video recorded with the camera is reviewed; the review's
 * edit opens FuEditActivity on it (edit_type 1); play shows it, and ok exports it, with its sound, through the record
 * helpers' MediaCodec and MediaMuxer into MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
public class FuVideoEditorTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        ShadowLooper.idleMainLooper();
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 25) {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void aRecordedVideoIsEditedFromTheReviewAndExportedToTheGallery() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the codecs copy their input through; the muxer writes what it gets
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, copy);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, copy);
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, copy);
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        resolver.registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream());
        ByteArrayOutputStream exported = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/2"), exported);
        for (Object permission : PermissionUtils.allPermissions) {
            shadowOf(app).grantPermissions((String) permission);
        }

        // home's video button → record 1.8 s → the review shows the video
        HomeActivity home = open(HomeActivity.class, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.home_btnVideo).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Camera4Fragment camera = (Camera4Fragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        View record = camera.getView().findViewById(R.id.record_btn);
        tap(record);
        run(1800);
        tap(record);
        PreView review = camera.binding.cameraPreview;
        for (int i = 0; i < 800 && review.getFilePath() == null; i++) {
            run(25);
        }
        String video = review.getFilePath();
        assertTrue(video.endsWith(".mp4"));

        // the review's edit opens the FaceUnity editor on the video
        review.binding.photoActionIcon.performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(FuEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(video, edit.getStringExtra("path"));
        assertEquals(1, edit.getIntExtra("edit_type", 0));
        // a 0.6 s clip with a sound track, as the retriever and the extractor read it (no real decoder runs here)
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "600");
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        int before = resolver.getInsertStatements().size();
        FuEditActivity editor = open(FuEditActivity.class, edit);
        run(500);

        // play, then ok: the export runs and lands in MediaStore
        View play = editor.findViewById(R.id.video_play_btn);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        run(1000);
        editor.findViewById(R.id.edit_ok).performClick();
        for (int i = 0; i < 800 && resolver.getInsertStatements().size() == before; i++) {
            run(25);
        }
        run(200);

        assertEquals(before + 1, resolver.getInsertStatements().size());
        ShadowContentResolver.InsertStatement saved = resolver.getInsertStatements().get(before);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, saved.getUri());
        assertEquals("video/mp4", saved.getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // the exported file holds the clip's sound track
        assertTrue(exported.size() > 0);
        assertEquals(app.getString(R.string.save_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.edit_preview).getVisibility());
    }
}
