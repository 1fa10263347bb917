package com.fenvaro.lib.photos.editor;

import static com.fenvaro.lib.photos.editor.EditorTestScreens.assertNear;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.find;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.near;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.openLayouts;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.photo;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.plainPhoto;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.resetTapGuards;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.save;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.settle;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.tapRow;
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
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.faceunity.camera4.view.HomeActivity;
import editor.adapter.FreeAdapter;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import sweet.selfie.beauty.camera.ar.R;

/**
 * The editors home's editor page opens on the photos picked in the gallery: a splicing strip of two photos, saved
 * one photo under the other, and a free layout, saved with the photos at their places on its background.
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

    /** Two copies of the test photo, a.png and b.png, as the gallery hands them on. */
    private static ArrayList<Uri> twoPhotos() throws Exception {
        return new ArrayList<>(java.util.List.of(photo("photo.png", "a.png"), photo("photo.png", "b.png")));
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

    /** The free layout of the two photos, once its background is drawn. */
    private PhotoEditorActivity openFree() throws Exception {
        PhotoEditorActivity editor = openFromEditorPage(1, twoPhotos());
        settle(() -> editor.freeSplicingLayer != null && editor.freeBackgroundLayer != null && editor.freeBackgroundLayer.drawable != null);
        // the free layer takes a tap only 200 ms after the last one (a static time)
        resetTapGuards(com.bumptech.glide.d_2.class);
        return editor;
    }

    /** A tap on photo 1 (its place centred at 0.3, 0.3 of the frame): it opens the photo's operations. */
    private static void tapFirstFreePhoto(PhotoEditorActivity editor) {
        android.graphics.RectF frame = editor.appHost.bounds;
        float x = frame.left + 0.3f * frame.width();
        float y = frame.top + 0.3f * frame.height();
        long now = android.os.SystemClock.uptimeMillis();
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(editor.freeOperateFragment);
    }

    /** An entry of the free photo's operations. */
    private static void operateFree(PhotoEditorActivity editor, int position) {
        RecyclerView operations = editor.freeOperateFragment.operateRecyclerView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        operations.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_adapter_operate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoPhotosAreSavedAsAVerticalStrip() throws Exception {
        PhotoEditorActivity editor = openStrip(twoPhotos());
        assertNotNull(editor.borderView);
        assertEquals(2, editor.borderView.layers.size());

        Bitmap saved = save(editor);
        // two 8x6 photos at one width: 2:3
        assertEquals(80, saved.getWidth());
        assertEquals(120, saved.getHeight());
        // each photo's red quarter at its top left, its green one at its bottom left
        assertNear(saved, 10, 10, 200, 30, 30);
        assertNear(saved, 10, 50, 30, 200, 30);
        assertNear(saved, 10, 70, 200, 30, 30);
        assertNear(saved, 10, 110, 30, 200, 30);
    }

    /** The layouts page's filmstrip tab lists the bundled strip for two photos and chooses it; the save keeps the photos. */
    @Test
    public void theFilmstripTabChoosesABundledStrip() throws Exception {
        PhotoEditorActivity editor = openStrip(twoPhotos());
        openLayouts(editor);
        com.fenvaro.lib.photos.editor.view.LayoutsFragment layouts = editor.layoutsFragment;
        settle(() -> layouts.splicingAdapter.getItemCount() > 0 && editor.splicingLayout != null);
        assertEquals("file:///android_asset/editor_splicings/splicingCollage2/highRes/splicing_2_1.webp",
                ((app.download.model.ShareEntry) layouts.splicingAdapter.items.get(0)).localPath);
        assertEquals(layouts.getSplicingItemList().get(0).layout, editor.splicingLayout);

        Bitmap saved = save(editor);
        assertNear(saved, 10, 10, 200, 30, 30);
        assertNear(saved, 10, 70, 200, 30, 30);
    }

    @Test
    public void eachPhotoOfAStripIsAsTallAsItsShapeMakesIt() throws Exception {
        // a landscape photo (8x6) over a portrait one (6x8, plain blue)
        ArrayList<Uri> photos = new ArrayList<>(java.util.List.of(photo("photo.png", "a.png"), plainPhoto("portrait.png", 6, 8, Color.rgb(30, 30, 200))));
        Bitmap saved = save(openStrip(photos));
        // heights 0.75 and 1.33 of the width: the landscape photo takes the top 36%
        assertEquals(120, saved.getHeight());
        assertEquals(58, saved.getWidth());
        assertNear(saved, 10, 38, 30, 200, 30);
        assertNear(saved, 10, 50, 30, 30, 200);
    }

    @Test
    public void aFreeLayoutPlacesThePhotosOnItsBackground() throws Exception {
        // editor_frees/layout2.json's first layout: 0.4 of the frame wide, centred at (0.3, 0.3) and (0.7, 0.7)
        PhotoEditorActivity editor = openFree();
        assertEquals(2, editor.freeSplicingLayer.items.size());

        Bitmap saved = save(editor);
        // a square frame, saveImageSize on its side
        assertEquals(120, saved.getWidth());
        assertEquals(120, saved.getHeight());
        // the background (freeCollage1's orange) round the photos
        assertNear(saved, 5, 5, 255, 140, 0);
        assertNear(saved, 114, 30, 255, 140, 0);
        // photo 1 over x 12..60, y 18..54: red at its top left, white at its bottom right
        assertNear(saved, 20, 24, 200, 30, 30);
        assertNear(saved, 52, 48, 255, 255, 255);
        // photo 2 over x 60..108, y 66..102: red at its top left, green at its bottom left
        assertNear(saved, 68, 72, 200, 30, 30);
        assertNear(saved, 68, 96, 30, 200, 30);
    }

    @Test
    public void theLayoutsPageMovesTheFreePhotosAndColoursTheirBackground() throws Exception {
        PhotoEditorActivity editor = openFree();

        // the strip's layouts entry opens the layouts page on the free layouts for two photos; the second puts them one over the other
        openLayouts(editor);
        com.fenvaro.lib.photos.editor.view.LayoutsFragment layouts = editor.layoutsFragment;
        settle(() -> layouts.centerAdapter.getItemCount() == 2);
        tapRow(layouts.getLayoutCenter(), 1);

        // its background button opens the background panel, which lists the bundled background; its colour tab, a colour, OK
        layouts.getLlLayoutBackground().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        com.fenvaro.lib.photos.editor.view.FreeBackgroundFragment panel = find(editor.getSupportFragmentManager().getFragments(),
                com.fenvaro.lib.photos.editor.view.FreeBackgroundFragment.class);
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
        // photo 1 now over x 24..96, y 3..57, photo 2 over x 24..96, y 63..117; the colour round them
        assertNear(saved, 10, 60, Color.red(colour), Color.green(colour), Color.blue(colour));
        assertNear(saved, 30, 10, 200, 30, 30);
        assertNear(saved, 30, 110, 30, 200, 30);
    }

    @Test
    public void aTappedFreePhotoFlipsFromItsOperations() throws Exception {
        PhotoEditorActivity editor = openFree();
        Object first = editor.freeSplicingLayer.items.get(0);
        tapFirstFreePhoto(editor);
        assertEquals(first, editor.selectedItem);
        // its second operation: flip left to right
        operateFree(editor, 1);
        android.graphics.RectF frame = editor.appHost.bounds;
        float x = frame.left + 0.3f * frame.width();
        float y = frame.top + 0.3f * frame.height();

        // then a finger drags it a quarter of the frame to the right
        float dx = 0.25f * frame.width();
        long now = android.os.SystemClock.uptimeMillis();
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_MOVE, x + dx, y, 0));
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 60, android.view.MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // a tap where the photo now is still finds it
        assertTrue(((app.mirror.ImageController) first).contains(x + dx, y));
        assertTrue(!((app.mirror.ImageController) first).contains(x - 0.1f * frame.width(), y));

        Bitmap saved = save(editor);
        // photo 1, dragged from x 12..60 to 42..90 (y 18..54): its red quarter now at its top right, its blue one at its top
        // left; the background shows where it was
        assertNear(saved, 82, 24, 200, 30, 30);
        assertNear(saved, 50, 24, 30, 30, 200);
        assertTrue(Integer.toHexString(saved.getPixel(20, 24)), !near(saved.getPixel(20, 24), 30, 30, 200));
    }

    /** A free photo's "replace" opens the photo picker (request 8); the photo picked is fitted to that photo's place. */
    @Test
    public void aPhotoPickedFromTheFreeOperationsReplacesTheTappedPhoto() throws Exception {
        PhotoEditorActivity editor = openFree();
        tapFirstFreePhoto(editor);
        operateFree(editor, 0);

        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(8, pick.requestCode);
        // a square blue photo
        ArrayList<Uri> picked = new ArrayList<>(java.util.List.of(plainPhoto("square.png", 6, 6, Color.rgb(30, 30, 200))));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key-select-uris", picked));
        shadowOf(Looper.getMainLooper()).idle();

        // photo 1's place (x 12..60 round its centre at 36, 36) now holds the blue square, 48 wide and so 48 high
        Bitmap saved = save(editor);
        assertNear(saved, 20, 24, 30, 30, 200);
        assertNear(saved, 36, 15, 30, 30, 200);
        assertNear(saved, 52, 48, 30, 30, 200);
    }
}
