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
import editor.adapter.FreeAdapter;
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

/**
 * The editors home's editor page opens on the photos picked in the gallery (issue 8): a splicing strip of two photos, saved
 * one photo under the other (job 6), and a free layout, saved with the photos at their places on its background (job 4).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplicingEditorTest {
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> controllers = new ArrayList<>();

    private <T extends Activity> org.robolectric.android.controller.ActivityController<T> opened(org.robolectric.android.controller.ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    @org.junit.After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> c : controllers) c.pause().stop().destroy();
        controllers.clear();
    }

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
    private PhotoEditorActivity openStrip(ArrayList<Uri> photos) throws Exception {
        return openFromEditorPage(3, photos);
    }

    /** Home's editor page gets the photos picked in the gallery for a request (1 free layout, 3 splicing strip); the editor opens on them. */
    private PhotoEditorActivity openFromEditorPage(int request, ArrayList<Uri> photos) throws Exception {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("save_image_size", 120).commit();
        HomeActivity home = opened(Robolectric.buildActivity(HomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(home.findViewById(R.id.list_editor), 1);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        page.onActivityResult(request, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key-select-uris", photos));
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), started.getComponent().getClassName());
        PhotoEditorActivity editor = opened(Robolectric.buildActivity(PhotoEditorActivity.class, started)).setup().get();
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

    @Test
    public void aFreeLayoutPlacesThePhotosOnItsBackground() throws Exception {
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(photo("a.png"));
        photos.add(photo("b.png"));
        PhotoEditorActivity editor = openFromEditorPage(1, photos);
        // editor_frees/layout2.json's first layout: 0.4 of the frame wide, centred at (0.3, 0.3) and (0.7, 0.7)
        settle(() -> editor.freeSplicingLayer != null && editor.freeBackgroundLayer != null && editor.freeBackgroundLayer.drawable != null);
        assertEquals(2, editor.freeSplicingLayer.items.size());

        Bitmap saved = save(editor);
        assertNotNull(saved);
        // a square frame, saveImageSize on its side
        assertEquals(120, saved.getWidth());
        assertEquals(120, saved.getHeight());
        // the background (freeCollage1's orange) round the photos
        assertTrue(Integer.toHexString(saved.getPixel(5, 5)), near(saved.getPixel(5, 5), 255, 140, 0));
        assertTrue(Integer.toHexString(saved.getPixel(114, 30)), near(saved.getPixel(114, 30), 255, 140, 0));
        // photo 1 over x 12..60, y 18..54: red at its top left, white at its bottom right
        assertTrue(Integer.toHexString(saved.getPixel(20, 24)), near(saved.getPixel(20, 24), 200, 30, 30));
        assertTrue(Integer.toHexString(saved.getPixel(52, 48)), near(saved.getPixel(52, 48), 255, 255, 255));
        // photo 2 over x 60..108, y 66..102: red at its top left, green at its bottom left
        assertTrue(Integer.toHexString(saved.getPixel(68, 72)), near(saved.getPixel(68, 72), 200, 30, 30));
        assertTrue(Integer.toHexString(saved.getPixel(68, 96)), near(saved.getPixel(68, 96), 30, 200, 30));
    }

    @Test
    public void theLayoutsPageMovesTheFreePhotosAndColoursTheirBackground() throws Exception {
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(photo("a.png"));
        photos.add(photo("b.png"));
        PhotoEditorActivity editor = openFromEditorPage(1, photos);
        settle(() -> editor.freeBackgroundLayer != null && editor.freeBackgroundLayer.drawable != null);

        // the strip's layouts entry opens the layouts page on the free layouts for two photos; the second puts them one over the other
        RecyclerView strip = editor.findViewById(R.id.editor_categoryRecyclerView);
        int layoutsEntry = 0;
        while (editor.mainCategoryFragment.categoryItems.get(layoutsEntry).index != 37) {
            layoutsEntry++;
        }
        tapRow(strip, layoutsEntry);
        com.fenvaro.lib.photos.editor.view.LayoutsFragment layouts = editor.layoutsFragment;
        settle(() -> layouts.centerAdapter.getItemCount() == 2);
        tapRow(layouts.getLayoutCenter(), 1);

        // its background button opens the background panel, which lists the bundled background; its colour tab, a colour, OK
        layouts.getLlLayoutBackground().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        com.fenvaro.lib.photos.editor.view.FreeBackgroundFragment panel = null;
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.fenvaro.lib.photos.editor.view.FreeBackgroundFragment) {
                panel = (com.fenvaro.lib.photos.editor.view.FreeBackgroundFragment) fragment;
            }
        }
        assertNotNull(panel);
        FreeAdapter shown = (FreeAdapter) ((RecyclerView) panel.getView().findViewById(R.id.editor_free_recycler)).getAdapter();
        java.util.function.BooleanSupplier listsBundled = () -> ((java.util.List<?>) shown.items).stream()
                .anyMatch(item -> "file:///android_asset/editor_frees/freeCollage1/highRes/free_1.png".equals(((app.download.model.PhotoEntry) item).localPath));
        settle(listsBundled);
        assertTrue(listsBundled.getAsBoolean());
        panel.getView().findViewById(R.id.editor_free_color).performClick();
        tapRow(panel.getView().findViewById(R.id.editor_free_color_recycler), 3);
        int colour = editor.freeBackgroundLayer.color;
        panel.getView().findViewById(R.id.editor_freeOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap saved = save(editor);
        assertNotNull(saved);
        // photo 1 now over x 24..96, y 3..57, photo 2 over x 24..96, y 63..117; the colour round them
        assertTrue(Integer.toHexString(saved.getPixel(10, 60)), near(saved.getPixel(10, 60), Color.red(colour), Color.green(colour), Color.blue(colour)));
        assertTrue(Integer.toHexString(saved.getPixel(30, 10)), near(saved.getPixel(30, 10), 200, 30, 30));
        assertTrue(Integer.toHexString(saved.getPixel(30, 110)), near(saved.getPixel(30, 110), 30, 200, 30));
    }

    @Test
    public void aTappedFreePhotoFlipsFromItsOperations() throws Exception {
        ArrayList<Uri> photos = new ArrayList<>();
        photos.add(photo("a.png"));
        photos.add(photo("b.png"));
        PhotoEditorActivity editor = openFromEditorPage(1, photos);
        settle(() -> editor.freeBackgroundLayer != null && editor.freeBackgroundLayer.drawable != null);
        java.lang.reflect.Field lastClick = com.bumptech.glide.d_2.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);

        // a tap on photo 1 (its place centred at 0.3, 0.3 of the frame) opens the photo's operations
        Object first = editor.freeSplicingLayer.items.get(0);
        android.graphics.RectF frame = editor.appHost.bounds;
        float x = frame.left + 0.3f * frame.width();
        float y = frame.top + 0.3f * frame.height();
        long now = android.os.SystemClock.uptimeMillis();
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, editor.selectedItem);
        assertNotNull(editor.freeOperateFragment);
        // its second operation: flip left to right
        RecyclerView operations = editor.freeOperateFragment.operateRecyclerView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        operations.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_adapter_operate).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap saved = save(editor);
        assertNotNull(saved);
        // photo 1 over x 12..60, y 18..54: its red quarter now at its top right, its blue one at its top left
        assertTrue(Integer.toHexString(saved.getPixel(52, 24)), near(saved.getPixel(52, 24), 200, 30, 30));
        assertTrue(Integer.toHexString(saved.getPixel(20, 24)), near(saved.getPixel(20, 24), 30, 30, 200));
    }
}
