/*
 * Tests CapturePreviewActivity's handling of its launch intent. A photo intent (preview type 1)
 * with a media uri and a PreviewScaffold shows the shot as an image view in the container. Its
 * width, height and top margin are taken from the scaffold's first three values: 300, 400 and 20.
 * Recreating the activity still leaves exactly one image. An intent without a uri makes the
 * activity finish during setup and show a toast.
 */
package com.faceunity.fu_ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import sweet.selfie.beauty.camera.ar.R;

/** The full-screen capture preview: a photo intent shows the shot in a frame of the scaffold's size; an incomplete intent closes it. */
@RunWith(RobolectricTestRunner.class)
public class CapturePreviewActivityTest {

    /**
     * An explicit intent for the preview screen. Each test adds its own extras.
     */
    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), CapturePreviewActivity.class);
    }

    @Test
    public void photoIntentShowsTheShotSizedByTheScaffold() throws Exception {
        Uri shot = Uri.parse("content://sweet.selfie.beauty.camera.ar.fileprovider/cache/shot.jpg");
        // The first three arguments, 300, 400 and 20, are read back below as the image's width,
        // height and top margin. Everything else is zero or false.
        PreviewScaffold scaffold = new PreviewScaffold(300, 400, 20, 0, 0, 0, 0, 0, false, false, false, false, false,
                new PreviewMenuScaffold(0, 0, 0, 0, false, false));
        Intent intent = intent().putExtra("key_preview_type", 1).putExtra("key_media_uri", shot)
                .putExtra("key_scaffold", scaffold);
        CapturePreviewActivity activity = Robolectric.buildActivity(CapturePreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        FrameLayout container = activity.findViewById(R.id.fl_fragment_container_capture_preview);
        // The shot's view is the container's first child.
        AppCompatImageView image = (AppCompatImageView) container.getChildAt(0);
        assertEquals(300, image.getLayoutParams().width);
        assertEquals(400, image.getLayoutParams().height);
        assertEquals(20, ((FrameLayout.LayoutParams) image.getLayoutParams()).topMargin);
        // A complete intent must leave the activity running.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void theShotIsShownOnceAgainWhenTheScreenTurns() {
        Uri shot = Uri.parse("content://sweet.selfie.beauty.camera.ar.fileprovider/cache/shot.jpg");
        PreviewScaffold scaffold = new PreviewScaffold(300, 400, 20, 0, 0, 0, 0, 0, false, false, false, false, false,
                new PreviewMenuScaffold(0, 0, 0, 0, false, false));
        Intent intent = intent().putExtra("key_preview_type", 1).putExtra("key_media_uri", shot)
                .putExtra("key_scaffold", scaffold);
        ActivityController<CapturePreviewActivity> controller = Robolectric.buildActivity(CapturePreviewActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // recreate destroys the activity and creates it again from the same intent.
        controller.recreate();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        FrameLayout container = controller.get().findViewById(R.id.fl_fragment_container_capture_preview);
        // Exactly one child means the recreated screen did not add a second image on top of a
        // restored one.
        assertEquals(1, container.getChildCount());
        AppCompatImageView image = (AppCompatImageView) container.getChildAt(0);
        assertEquals(300, image.getLayoutParams().width);
        assertEquals(400, image.getLayoutParams().height);
    }

    @Test
    public void intentWithoutAMediaUriClosesWithAToast() {
        Intent intent = intent().putExtra("key_preview_type", 1);
        CapturePreviewActivity activity = Robolectric.buildActivity(CapturePreviewActivity.class, intent).setup().get();
        // The activity finishes during setup, and the toast is how the user is told why.
        assertTrue(activity.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());
    }
}
