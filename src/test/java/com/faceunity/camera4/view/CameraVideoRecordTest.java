/*
 * Records a video from home's video button, with Robolectric codecs that copy input straight to
 * output. Inserted rows are collected by CameraCaptureTest's MediaStore provider. openVideoCamera
 * sets up encoders, the provider, an output stream for the video Uri and permissions, then opens
 * the camera. recordAVideo taps record, lets about 1.8 s pass, taps stop, and polls until a row
 * appears. The stream sets copiedUnfinished if any byte reaches MediaStore while the muxer's
 * started flag is still true. Two AudioRecord shadows make the microphone fail to open or to
 * start, and those tests expect the same outcome. One test stops too early and expects a toast and
 * no row.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.net.Uri;
import android.provider.MediaStore;
import app.permission.PermissionUtils;
import com.faceunity.fu_ui.widget.custom.RecordBtn;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;
import record.VideoMuxer;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** Home's video button opens the camera in video mode; a tap records, a second tap stops, and the MP4 goes to MediaStore. */
@RunWith(RobolectricTestRunner.class)
public class CameraVideoRecordTest {
    @Rule public final AppScreens.Opened screens = new AppScreens.Opened();

    /**
     * Advances looper and wall-clock time together in 50 ms steps so background encoding keeps up.
     * For example, run(1800) makes 36 steps and run(100) makes 2.
     */
    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * File that receives whatever the app writes to the MediaStore video Uri; its length shows
     * whether anything was written.
     */
    private File stored;
    private Camera4Fragment camera;
    /** The recording's muxer, and whether MediaStore's copy was taken while it was still writing the file. */
    private volatile VideoMuxer recording;
    /**
     * Both fields are volatile so a value set on one thread is seen by the thread writing to the
     * stream.
     */
    private volatile boolean copiedUnfinished;

    /** Home's video button: the camera opens in video mode with the codecs, microphone and MediaStore ready. */
    private RecordBtn openVideoCamera() {
        Application app = RuntimeEnvironment.getApplication();
        // The codecs copy their input through; the muxer writes what it gets to the file.
        ShadowMediaCodec.CodecConfig copy = new ShadowMediaCodec.CodecConfig(1 << 16, 1 << 16, (in, out) -> out.put(in));
        // Video (AVC) and audio (AAC) encoders share the same pass-through config.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, copy);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, copy);
        // rows is static and shared with other tests, so it is emptied first; a leftover row would
        // break the size-1 check.
        CameraCaptureTest.MediaStoreProvider.rows.clear();
        Robolectric.buildContentProvider(CameraCaptureTest.MediaStoreProvider.class).create("media");
        // Writes to item 1 of the external video collection go to the stream below; with rows just
        // cleared, that is the Uri the first insert is expected to yield.
        Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1);
        stored = new File(app.getCacheDir(), "video.mp4");
        try {
            shadowOf(app.getContentResolver()).registerOutputStream(uri, new FileOutputStream(stored) {
                @Override
                public void write(byte[] bytes, int offset, int length) throws java.io.IOException {
                    // The |= keeps the flag once set: a single write seen while the muxer is still
                    // started marks the copy as unfinished.
                    copiedUnfinished |= recording != null && recording.started;
                    super.write(bytes, offset, length);
                }
            });
        } catch (java.io.IOException e) {
            // The file-open IOException is turned into a test failure, since the helper declares
            // no checked exception.
            throw new AssertionError(e);
        }
        // The list's elements are typed Object, hence the cast to String for each grant.
        for (Object permission : PermissionUtils.allPermissions) {
            shadowOf(app).grantPermissions((String) permission);
        }

        HomeActivity home = screens.open(Robolectric.buildActivity(HomeActivity.class));
        camera = AppScreens.openCamera(home, R.id.home_btnVideo);
        RecordBtn record = camera.getView().findViewById(R.id.record_btn);
        // Camera mode 1 is what the video button must open with.
        assertEquals(1, record.getCameraMode());
        return record;
    }

    /** Taps record and, past the shortest kept length, stop: the file was being written meanwhile and MediaStore gets the MP4. */
    private void recordAVideo() throws Exception {
        RecordBtn record = openVideoCamera();
        UserTap.tap(record);
        // 1.8 s of recording; progress must reach at least 1100, past the shortest length that is
        // kept.
        run(1800);
        assertTrue(record.getVideoProgress() >= 1100);
        // Taken only after recording has begun, so the stream's write check can tell whether
        // MediaStore copies while the muxer is live.
        recording = camera.videoRecorder.muxer;
        assertTrue(recording.started);
        UserTap.tap(record);
        // Polls up to 400 × 100 ms (40 s of looper time) for the row, stopping as soon as one
        // arrives.
        for (int i = 0; i < 400 && CameraCaptureTest.MediaStoreProvider.rows.isEmpty(); i++) {
            run(100);
        }

        assertEquals(1, CameraCaptureTest.MediaStoreProvider.rows.size());
        ContentValues row = CameraCaptureTest.MediaStoreProvider.rows.get(0);
        assertEquals("video/mp4", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".mp4"));
        assertFalse(copiedUnfinished);
    }

    @Test
    public void videoButtonRecordsAVideoIntoMediaStore() throws Exception {
        recordAVideo();
        assertTrue(stored.length() > 0);
    }

    /** The microphone can't be opened: no record-audio permission. */
    @Implements(AudioRecord.class)
    public static class MicrophoneNotOpened {
        @Implementation
        protected int getState() {
            // Only getState is replaced; reporting uninitialized makes the recorder see a
            // microphone that did not open.
            return AudioRecord.STATE_UNINITIALIZED;
        }
    }

    /** The microphone opens but won't start: another app is recording. */
    @Implements(AudioRecord.class)
    public static class MicrophoneBusy {
        @Implementation
        protected int getRecordingState() {
            // Only getRecordingState is replaced; the recorder sees a microphone that opened but
            // stays stopped.
            return AudioRecord.RECORDSTATE_STOPPED;
        }
    }

    @Test
    @Config(shadows = MicrophoneNotOpened.class)
    public void withoutMicrophonePermissionTheVideoIsRecordedWithoutSound() throws Exception {
        // Same expectations as with a working microphone: a video without sound still reaches
        // MediaStore.
        recordAVideo();
    }

    @Test
    @Config(shadows = MicrophoneBusy.class)
    public void withTheMicrophoneBusyTheVideoIsRecordedWithoutSound() throws Exception {
        recordAVideo();
    }

    @Test
    public void aRecordingShorterThanASecondIsDroppedWithATip() throws Exception {
        RecordBtn record = openVideoCamera();
        UserTap.tap(record);
        // Waits, at most 400 × 50 ms, until progress first turns non-zero, then stops at once,
        // well short of the kept length.
        for (int i = 0; i < 400 && record.getVideoProgress() == 0; i++) {
            run(50);
        }
        assertTrue(record.getVideoProgress() > 0);
        UserTap.tap(record);
        String tip = RuntimeEnvironment.getApplication().getString(R.string.video_store_too_short);
        // Polls up to 40 s of looper time for the too-short tip to become the latest toast.
        for (int i = 0; i < 400 && !tip.equals(ShadowToast.getTextOfLatestToast()); i++) {
            run(100);
        }
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
        assertTrue(CameraCaptureTest.MediaStoreProvider.rows.isEmpty());
        // A dropped recording also resets the button's progress to 0.
        assertEquals(0, record.getVideoProgress());
    }
}
