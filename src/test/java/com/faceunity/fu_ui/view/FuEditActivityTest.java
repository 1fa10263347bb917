package com.faceunity.fu_ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import com.faceunity.camera4.view.HotFeaturesActivity;
import com.faceunity.fu_ui.widget.edit.EditPreview;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;

/** Beauty on an existing photo (issue 10, job 1): the hot-feature beauty page's pick opens the FaceUnity editor, whose ok saves the photo. */
@RunWith(RobolectricTestRunner.class)
public class FuEditActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void beautyPagePickIsEditedAndSavedToTheGallery() throws Exception {
        File photo = tmp.newFile("face.jpg");
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(200, 150, 120));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            source.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // home's hot feature "beauty" (extra 2): try → gallery picker (request 2) → one photo back
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotFeaturesActivity.class)
                .putExtra("key_current_position", 2);
        HotFeaturesActivity hot = Robolectric.buildActivity(HotFeaturesActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        hot.findViewById(R.id.hot_feature_bottom_layout).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult pick = shadowOf(hot).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo));
        shadowOf(hot).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key-select-uris", picked));
        Intent edit = shadowOf(hot).getNextStartedActivity();
        assertEquals(FuEditActivity.class.getName(), edit.getComponent().getClassName());

        FuEditActivity activity = Robolectric.buildActivity(FuEditActivity.class, edit).setup().get();
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(200);
        activity.findViewById(R.id.edit_ok).performClick();
        EditPreview preview = activity.findViewById(R.id.edit_preview);
        for (int i = 0; i < 200 && preview.getImagePath() == null; i++) {
            Thread.sleep(20);
            // the renderer draws a frame every 33 ms of the app's clock
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }

        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertEquals("image/jpeg", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertNotNull(saved);
        assertEquals(8, saved.getWidth());
        assertEquals(6, saved.getHeight());
        // the editor then shows the saved photo
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", preview.getImagePath());
    }
}
