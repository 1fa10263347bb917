package com.faceunity.fu_ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.permission.PermissionUtils;
import com.faceunity.camera4.view.AppScreens;
import com.faceunity.camera4.view.Camera4Fragment;
import com.faceunity.camera4.view.HomeActivity;
import com.faceunity.fu_ui.widget.camera.PreView;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/**
 * Editing a video in the FaceUnity editor: a video recorded with the camera is reviewed; the review's
 * edit opens FuEditActivity on it (edit_type 1), and ok exports it, with its sound, through the record helpers' MediaCodec
 * and MediaMuxer into MediaStore. The export's progress dialog cancels it.
 */
@RunWith(RobolectricTestRunner.class)
public class FuVideoEditorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowContentResolver resolver = shadowOf(app.getContentResolver());

    @After
    public void closeScreens() {
        AppScreens.closeAll(opened);
        ShadowChoreographer.setPaused(false);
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

    /** The codecs copy their input through; the muxer writes what it gets. */
    private static void copyThroughCodecs() {
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, copy);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, copy);
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_AAC, copy);
    }

    /** The editor on the video the intent names: a clip with a sound track, as the retriever and the extractor read it. */
    private FuEditActivity editor(Intent edit, long durationMillis) throws InterruptedException {
        String video = edit.getStringExtra("path");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMillis));
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video),
                MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1), new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        FuEditActivity editor = open(FuEditActivity.class, edit);
        run(500);
        return editor;
    }

    @Test
    public void aRecordedVideoIsEditedFromTheReviewAndExportedToTheGallery() throws Exception {
        copyThroughCodecs();
        resolver.registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream());
        ByteArrayOutputStream exported = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/2"), exported);
        for (Object permission : PermissionUtils.allPermissions) {
            shadowOf(app).grantPermissions((String) permission);
        }

        // home's video button → record 1.8 s → the review shows the video
        HomeActivity home = open(HomeActivity.class, null);
        Camera4Fragment camera = AppScreens.openCamera(home, R.id.home_btnVideo);
        View record = camera.getView().findViewById(R.id.record_btn);
        AppScreens.tap(record);
        run(1800);
        AppScreens.tap(record);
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
        int before = resolver.getInsertStatements().size();
        FuEditActivity editor = editor(edit, 600);

        // ok (without play first) exports the video into MediaStore
        assertEquals(View.VISIBLE, editor.findViewById(R.id.video_play_btn).getVisibility());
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
        // back in the editor: the video and its play button, no empty cover over them
        assertEquals(View.GONE, editor.findViewById(R.id.edit_preview).getVisibility());
        assertTrue(editor.findViewById(R.id.video_play_btn).isShown());
    }

    @Test
    public void cancelInTheExportDialogSavesNothing() throws Exception {
        copyThroughCodecs();
        // frames only as the test runs the clock: the progress ring's animation would run it to its end at an idle
        ShadowChoreographer.setPaused(true);
        File clip = tmp.newFile("clip.mp4");
        // the extras the camera review's edit sends; a 3 s clip, cancelled near its end (the export is still running)
        FuEditActivity editor = editor(new Intent(app, FuEditActivity.class).putExtra("path", clip.getPath()).putExtra("edit_type", 1), 3000);
        int before = resolver.getInsertStatements().size();
        UserTap.tap(editor.findViewById(R.id.edit_ok));
        editor.getSupportFragmentManager().executePendingTransactions();
        DialogFragment progress = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("ChooseDialogFragment");
        run(2700);
        UserTap.tap(progress.getView().findViewById(R.id.tv_cancel));
        // past the clip's end, when an export that went on (or a play-through that resumed) would be saved
        run(2000);

        assertEquals(before, resolver.getInsertStatements().size());
        assertEquals(View.GONE, editor.findViewById(R.id.edit_preview).getVisibility());
        assertTrue(editor.findViewById(R.id.video_play_btn).isShown());
    }

    @Test
    public void theDialogShownWhileTheExportIsSavedComesBackWhenTheScreenTurns() throws Exception {
        copyThroughCodecs();
        CountDownLatch saving = new CountDownLatch(1);
        CountDownLatch turned = new CountDownLatch(1);
        // the copy into the gallery ends only once the screen has turned
        ByteArrayOutputStream exported = new ByteArrayOutputStream() {
            @Override
            public void close() {
                saving.countDown();
                try {
                    turned.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        };
        resolver.registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), exported);
        File clip = tmp.newFile("clip.mp4");
        FuEditActivity editor = editor(new Intent(app, FuEditActivity.class).putExtra("path", clip.getPath()).putExtra("edit_type", 1), 600);
        UserTap.tap(editor.findViewById(R.id.edit_ok));
        for (int i = 0; i < 800 && saving.getCount() > 0; i++) {
            run(25);
        }
        run(100);
        assertEquals(0, saving.getCount());
        assertNotNull(editor.getSupportFragmentManager().findFragmentByTag("ChooseDialogFragment"));

        ActivityController<?> controller = opened.get(opened.size() - 1);
        controller.recreate();
        turned.countDown();
        run(200);

        // the turned screen shows the dialog again, and its cancel closes it; the video was saved
        FuEditActivity turnedEditor = (FuEditActivity) controller.get();
        DialogFragment progress = (DialogFragment) turnedEditor.getSupportFragmentManager().findFragmentByTag("ChooseDialogFragment");
        UserTap.tap(progress.getView().findViewById(R.id.tv_cancel));
        run(100);
        assertNull(turnedEditor.getSupportFragmentManager().findFragmentByTag("ChooseDialogFragment"));
        assertTrue(exported.size() > 0);
    }
}
