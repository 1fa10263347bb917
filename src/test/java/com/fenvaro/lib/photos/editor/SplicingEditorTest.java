package com.fenvaro.lib.photos.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.faceunity.camera4.view.HomeActivity;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import sweet.selfie.beauty.camera.ar.R;

/** A splicing strip of two photos (issue 8, job 6): from home's editor page to the saved strip, one photo under the other. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplicingEditorTest {

    private static void settle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean near(int pixel, int r, int g, int b) {
        return Math.abs(Color.red(pixel) - r) < 40 && Math.abs(Color.green(pixel) - g) < 40 && Math.abs(Color.blue(pixel) - b) < 40;
    }

    private static Uri photo(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (InputStream in = SplicingEditorTest.class.getResourceAsStream("/tedit/photo.png")) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Uri.fromFile(file);
    }

    /** Home's editor page gets the photos picked in the gallery for a splicing strip (its request 3); the editor opens on them. */
    private static PhotoEditorActivity openStrip(ArrayList<Uri> photos) throws Exception {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("save_image_size", 120).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(home.findViewById(R.id.list_editor), 1);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        page.onActivityResult(3, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key-select-uris", photos));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), started.getComponent().getClassName());
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, started).setup().get();
        settle(() -> editor.editSession != null);
        return editor;
    }

    /** Taps save and decodes what the editor wrote to the gallery. */
    private static Bitmap save(PhotoEditorActivity editor) throws Exception {
        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        editor.findViewById(R.id.editor_save).performClick();
        settle(() -> !editor.isProcessing);
        return android.graphics.BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
    }

    @Test
    public void twoPhotosAreSavedAsAVerticalStrip() throws Exception {
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(photo("a.png"));
        photos.add(photo("b.png"));
        PhotoEditorActivity editor = openStrip(photos);
        assertNotNull(editor.borderView);
        assertEquals(2, editor.borderView.layers.size());

        Bitmap saved = save(editor);
        assertNotNull(saved);
        // two 8x6 photos at one width: 2:3
        assertEquals(80, saved.getWidth());
        assertEquals(120, saved.getHeight());
        // each photo's red quarter at its top left, its green one at its bottom left
        assertTrue(Integer.toHexString(saved.getPixel(10, 10)), near(saved.getPixel(10, 10), 200, 30, 30));
        assertTrue(Integer.toHexString(saved.getPixel(10, 50)), near(saved.getPixel(10, 50), 30, 200, 30));
        assertTrue(Integer.toHexString(saved.getPixel(10, 70)), near(saved.getPixel(10, 70), 200, 30, 30));
        assertTrue(Integer.toHexString(saved.getPixel(10, 110)), near(saved.getPixel(10, 110), 30, 200, 30));
    }

    @Test
    public void eachPhotoOfAStripIsAsTallAsItsShapeMakesIt() throws Exception {
        // a landscape photo (8x6) over a portrait one (6x8, plain blue)
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(photo("a.png"));
        File portrait = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
        Bitmap blue = Bitmap.createBitmap(6, 8, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.rgb(30, 30, 200));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(portrait)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photos.add(Uri.fromFile(portrait));
        Bitmap saved = save(openStrip(photos));
        assertNotNull(saved);
        // heights 0.75 and 1.33 of the width: the landscape photo takes the top 36%
        assertEquals(120, saved.getHeight());
        assertEquals(58, saved.getWidth());
        assertTrue(Integer.toHexString(saved.getPixel(10, 38)), near(saved.getPixel(10, 38), 30, 200, 30));
        assertTrue(Integer.toHexString(saved.getPixel(10, 50)), near(saved.getPixel(10, 50), 30, 30, 200));
    }
}
