/*
 * Drives the photo editor under Robolectric with native graphics, so bitmaps hold real pixels.
 * Each test first opens an editor, either by launching an EditorBuilder from a bare Activity and
 * building the intent it started, or through EditorTestScreens.fromHome, which also records its
 * controllers in opened. It then waits for editSession, taps strip entries and panel buttons, and
 * checks editSession's first item, editorView's current bitmap, editHistory's record count or the
 * bytes written to the gallery. Many assertions rely on the test photo's pixels: (200,30,30) at
 * (1,1), (30,30,200) at (6,1) and (250,250,250) at (1,4), on an 8 by 6 image.
 */
package com.fenvaro.lib.photos.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.editor.callbacks.EditorBuilder;
import com.fenvaro.lib.photos.editor.view.TuneFragment;
import java.io.File;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The photo editor opened through EditorBuilder/EditorLauncher on one small photo, and from home with its multi-photo strip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorActivityTest {
    /**
     * Reset by setUp before every test; openEditor() and the home tests open the editor on it.
     */
    private Uri photo;
    /**
     * Only EditorTestScreens.fromHome adds to this list, so editors built by openEditor are never
     * put in it. JUnit 4 makes a new test instance per test, so the list starts empty each time.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Runs after each test and hands every controller that fromHome recorded to
     * AppScreens.closeAll.
     */
    @org.junit.After
    public void tearDown() {
        com.faceunity.camera4.view.AppScreens.closeAll(opened);
    }

    @Before
    public void setUp() throws Exception {
        // REPLACE_EXISTING in the helper rewrites the cached copy from the resource, so each test
        // starts from the same pixels.
        photo = EditorTestScreens.photo("photo.png", "photo.png");
        // the tool strip's double-tap guard keeps the last tap time in a static field, across tests
        EditorTestScreens.resetTapGuards(com.bumptech.glide.d_2.class);
    }

    /** What the gallery's "edit" does: an EditorBuilder on the photo, launched from the calling screen. */
    private PhotoEditorActivity openEditor() throws Exception {
        return openEditor(photo);
    }

    /**
     * Robolectric records a started activity instead of running it, so the editor is built from
     * the recorded intent after checking that it targets PhotoEditorActivity. The method returns
     * whether or not the photo loaded, and callers assert on editSession or isFinishing
     * themselves.
     */
    private PhotoEditorActivity openEditor(Uri photo) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        EditorBuilder builder = new EditorBuilder(caller);
        builder.imageUri = photo;
        builder.build().launch();
        // Reads the intent that launch() started on the caller; it is null if nothing was started,
        // and the next line would then fail.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<PhotoEditorActivity> controller = Robolectric.buildActivity(PhotoEditorActivity.class, started).setup();
        PhotoEditorActivity editor = controller.get();
        // the photo is decoded on a thread and handed back to the main looper
        for (int i = 0; i < 400 && editor.editSession == null && !editor.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return editor;
    }

    /**
     * The exact colours at (1,1) and (6,1) show that the view holds the photo at its own 8 by 6
     * size, with no scaling or filter applied.
     */
    @Test
    public void opensOnThePhotoWithTheToolStrip() throws Exception {
        PhotoEditorActivity editor = openEditor();
        assertNotNull(editor.editSession);
        Bitmap shown = editor.editorView.getCurrentBitmap();
        assertEquals(8, shown.getWidth());
        assertEquals(6, shown.getHeight());
        assertEquals(Color.rgb(200, 30, 30), shown.getPixel(1, 1));
        assertEquals(Color.rgb(30, 30, 200), shown.getPixel(6, 1));
        assertEquals(View.GONE, editor.loadingView.getVisibility());
        RecyclerView strip = editor.findViewById(R.id.editor_categoryRecyclerView);
        assertNotNull(strip);
        assertTrue(strip.getAdapter().getItemCount() > 0);
    }

    /**
     * Text bytes under a .png name fail to decode, so openEditor's wait ends through isFinishing
     * rather than editSession, and the last toast must be the load-failure string.
     */
    @Test
    public void anUnreadablePhotoClosesTheEditorWithAMessage() throws Exception {
        File notAnImage = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.png");
        Files.write(notAnImage.toPath(), "not an image".getBytes());
        PhotoEditorActivity editor = openEditor(Uri.fromFile(notAnImage));
        assertTrue(editor.isFinishing());
        assertEquals(editor.getString(R.string.editor_image_load_failed), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Taps the tool-strip entry that opens the given tool (CategoryItem.index). */
    private void tapTool(PhotoEditorActivity editor, int tool) {
        RecyclerView strip = editor.findViewById(R.id.editor_categoryRecyclerView);
        java.util.List<com.fenvaro.lib.photos.editor.view.CategoryItem> items = editor.mainCategoryFragment.categoryItems;
        int position = -1;
        // The scan keeps the last row whose index matches, and -1 is left when none does, which
        // the assertion reports with the tool number.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).index == tool) {
                position = i;
            }
        }
        assertTrue("tool " + tool + " is in the strip", position >= 0);
        strip.scrollToPosition(position);
        // the strip ignores taps that come within 200 ms of the last one
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // scroll and the idle above are needed before this call.
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tool 6 opens crop. Mirroring maps column x to 7 - x on this 8-pixel-wide photo, so (1,1)
     * takes the blue of (6,1) and (6,1) takes the red of (1,1). Row 4's near-white stays
     * (250,250,250), and the view shows the mirrored bitmap too.
     */
    @Test
    public void cropMirrorFlipsThePhotoLeftToRight() throws Exception {
        PhotoEditorActivity editor = openEditor();
        tapTool(editor, 6);
        assertNotNull(editor.cropFragment);
        assertEquals(View.VISIBLE, editor.cropControllerView.getVisibility());
        View panel = editor.cropFragment.getView();
        panel.findViewById(R.id.editor_cropMirrorV).performClick();
        panel.findViewById(R.id.editor_cropOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The session's first item is the edited photo; it is read after the OK and an idle, once
        // the crop has been applied.
        Bitmap result = (Bitmap) editor.editSession.getItems().get(0);
        assertEquals(8, result.getWidth());
        assertEquals(Color.rgb(30, 30, 200), result.getPixel(1, 1));
        assertEquals(Color.rgb(200, 30, 30), result.getPixel(6, 1));
        assertEquals(Color.rgb(250, 250, 250), result.getPixel(1, 4));
        assertEquals(Color.rgb(30, 30, 200), editor.editorView.getCurrentBitmap().getPixel(1, 1));
    }

    /**
     * Tool 9 opens the tune panel. Its list of adjustments loads asynchronously, so the test waits
     * up to 400 rounds for currentTune before touching the slider.
     */
    @Test
    public void adjustSliderChangesThePhoto() throws Exception {
        PhotoEditorActivity editor = openEditor();
        tapTool(editor, 9);
        TuneFragment tune = (TuneFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TuneFragment).findFirst().get();
        for (int i = 0; i < 400 && tune.currentTune == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(tune.currentTune);
        // the user drags the slider to its end and lets go
        android.widget.SeekBar slider = tune.getView().findViewById(R.id.editor_tuneSeekBar);
        // A setProgress call from code reports fromUser as false, so the test calls the three
        // listener methods itself, in the order a drag produces them, with fromUser true.
        slider.setProgress(slider.getMax());
        tune.onStartTrackingTouch(slider);
        tune.onProgressChanged(slider, slider.getMax(), true);
        tune.onStopTrackingTouch(slider);
        tune.getView().findViewById(R.id.editor_tuneMenuOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One OK after one slider change leaves exactly one history record, and the view shows the
        // same pixel as the session bitmap.
        assertEquals(1, editor.editHistory.records.size());
        Bitmap result = (Bitmap) editor.editSession.getItems().get(0);
        assertTrue(result.getPixel(1, 1) != Color.rgb(200, 30, 30));
        assertEquals(result.getPixel(1, 1), editor.editorView.getCurrentBitmap().getPixel(1, 1));
    }

    /**
     * Like tapTool, it clicks with performClick and afterwards runs only the tasks already due;
     * idleFor also moves the clock on, which clears the 200 ms tap guard before the click.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tool 17 opens the effects panel. Row 1 of the cover list is tapped before row 1 of the
     * filter list, and after OK the photo's red pixel at (1,1) must have changed.
     */
    @Test
    public void filterFromTheFxPanelChangesThePhoto() throws Exception {
        PhotoEditorActivity editor = openEditor();
        tapTool(editor, 17);
        com.fenvaro.lib.photos.editor.view.EditorFxFragment fx = (com.fenvaro.lib.photos.editor.view.EditorFxFragment) editor.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof com.fenvaro.lib.photos.editor.view.EditorFxFragment).findFirst().get();
        View panel = fx.getView();
        tapRow(panel.findViewById(R.id.editor_fxRecyclerView_cover), 1);
        tapRow(panel.findViewById(R.id.editor_fxRecyclerView), 1);
        panel.findViewById(R.id.editor_fxOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, editor.editHistory.records.size());
        Bitmap result = (Bitmap) editor.editSession.getItems().get(0);
        assertTrue(result.getPixel(1, 1) != Color.rgb(200, 30, 30));
        assertEquals(result.getPixel(1, 1), editor.editorView.getCurrentBitmap().getPixel(1, 1));
    }

    /**
     * The second OK, with no new choice in the reopened panel, must leave the history at the one
     * record from the first pass.
     */
    @Test
    public void filterPanelReopenedAndOkedUnchangedAddsNoEdit() throws Exception {
        PhotoEditorActivity editor = openEditor();
        tapTool(editor, 17);
        View panel = fxPanel(editor).getView();
        tapRow(panel.findViewById(R.id.editor_fxRecyclerView_cover), 1);
        tapRow(panel.findViewById(R.id.editor_fxRecyclerView), 1);
        UserTap.tap(panel.findViewById(R.id.editor_fxOk));
        assertEquals(1, editor.editHistory.records.size());
        tapTool(editor, 17);
        UserTap.tap(fxPanel(editor).getView().findViewById(R.id.editor_fxOk));
        assertEquals(1, editor.editHistory.records.size());
    }

    /**
     * Skips panels that are no longer added or are being removed, so the lookup after the second
     * tapTool finds the newly opened panel and not the one the first OK closed.
     */
    private static com.fenvaro.lib.photos.editor.view.EditorFxFragment fxPanel(PhotoEditorActivity editor) {
        return (com.fenvaro.lib.photos.editor.view.EditorFxFragment) editor.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.fenvaro.lib.photos.editor.view.EditorFxFragment && f.isAdded() && !f.isRemoving()).findFirst().get();
    }

    /**
     * Tool 7 opens the draw panel. Tapping the eraser twice and then the brush must leave the
     * brush drawing, so one horizontal stroke has to change the photo.
     */
    @Test
    public void brushAfterTheEraserTappedTwiceDrawsAgain() throws Exception {
        PhotoEditorActivity editor = openEditor();
        // An immutable copy taken before any edit, so later changes to the session's bitmap cannot
        // change the baseline.
        Bitmap before = ((Bitmap) editor.editSession.getItems().get(0)).copy(Bitmap.Config.ARGB_8888, false);
        tapTool(editor, 7);
        View panel = editor.frameFragment.getView();
        UserTap.tap(panel.findViewById(R.id.editor_draw_eraser));
        UserTap.tap(panel.findViewById(R.id.editor_draw_eraser));
        UserTap.tap(panel.findViewById(R.id.editor_draw_brush));
        android.graphics.RectF frame = editor.editorView.frame;
        long down = android.os.SystemClock.uptimeMillis();
        // All three events share one down time, as one gesture does. The stroke runs along the
        // frame's vertical middle from 2 px inside its left edge to 2 px inside its right edge
        // over 80 ms.
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, frame.left + 2, frame.centerY(), 0));
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 40, android.view.MotionEvent.ACTION_MOVE, frame.centerX(), frame.centerY(), 0));
        editor.editorView.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 80, android.view.MotionEvent.ACTION_UP, frame.right - 2, frame.centerY(), 0));
        UserTap.tap(panel.findViewById(R.id.editor_draw_ok));
        Bitmap result = (Bitmap) editor.editSession.getItems().get(0);
        assertTrue(!result.sameAs(before));
    }

    /**
     * ShadowContentResolver numbers inserted rows from 1, so the first save's bytes go to the
     * stream registered for EXTERNAL_CONTENT_URI/1.
     */
    @Test
    public void saveWritesTheEditedPhotoToTheGallery() throws Exception {
        PhotoEditorActivity editor = openEditor();
        ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        // the bytes written to the gallery's first new row
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        editor.findViewById(R.id.editor_save).performClick();
        // Waits at most 400 rounds of 20 ms while the editor reports that it is still processing
        // the save.
        for (int i = 0; i < 400 && editor.isProcessing; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one insert, into the images table, described as a JPEG 8 pixels wide; the
        // decoded bytes must be the full 8 by 6 photo, and the save page must be showing.
        assertEquals(1, resolver.getInsertStatements().size());
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertEquals("image/jpeg", row.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals(8, (int) row.getAsInteger(MediaStore.Images.Media.WIDTH));
        Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertNotNull(saved);
        assertEquals(8, saved.getWidth());
        assertEquals(6, saved.getHeight());
        assertNotNull(editor.saveFragment);
        assertTrue(editor.saveFragment.isAdded());
    }

    /**
     * After a save, tapping the saved preview must start ZoomImageActivity with the saved Uri's
     * string as "savePath". Built from that intent, the zoom screen must take the same string as
     * imagePath and load the image within 400 rounds.
     */
    @Test
    public void theSavedPreviewOpensTheZoomView() throws Exception {
        PhotoEditorActivity editor = openEditor();
        editor.findViewById(R.id.editor_save).performClick();
        for (int i = 0; i < 400 && editor.isProcessing; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        com.fenvaro.lib.photos.editor.view.SaveFragment saved = (com.fenvaro.lib.photos.editor.view.SaveFragment) editor.saveFragment;
        assertNotNull(saved.savedUri);
        saved.savedImage.performClick();
        Intent zoom = shadowOf(editor).getNextStartedActivity();
        assertNotNull("the preview opens the zoom view", zoom);
        assertEquals(com.fenvaro.lib.photos.editor.activity.ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        assertEquals(saved.savedUri.toString(), zoom.getStringExtra("savePath"));
        com.fenvaro.lib.photos.editor.activity.ZoomImageActivity zoomed =
                Robolectric.buildActivity(com.fenvaro.lib.photos.editor.activity.ZoomImageActivity.class, zoom).setup().get();
        assertEquals(saved.savedUri.toString(), zoomed.imagePath);
        // the saved photo is loaded into the zoom view
        for (int i = 0; i < 400 && !zoomed.zoomImageView.hasImage(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(zoomed.zoomImageView.hasImage());
    }

    /** From home's collage, a filter and an adjustment picked in the multi-photo strip's fold-out menu reach both photos and the save. */
    @Test
    public void filterAndAdjustFromTheMultiPhotoStripReachBothCollagePhotos() throws Exception {
        // Page 3 is home's collage, opened here with two photos. Strip entry 38 unfolds the
        // effects menu and entry 39 the adjust panel, and each OK adds one record, which makes the
        // two history records below.
        PhotoEditorActivity editor = EditorTestScreens.fromHome(3, opened, photo, EditorTestScreens.photo("photo-b.png", "photo-b.png"));
        EditorTestScreens.tapStrip(editor, 38);
        View fx = editor.subMenuPanel.panel.getView();
        assertTrue(fx.isShown());
        EditorTestScreens.touchRow(fx.findViewById(R.id.editor_fxRecyclerView_cover), 1);
        EditorTestScreens.touchRow(fx.findViewById(R.id.editor_fxRecyclerView), 1);
        UserTap.tap(fx.findViewById(R.id.editor_fxOk));
        // its OK folds the menu
        assertTrue(!editor.isSubMenuShown && editor.subMenuPanel.getView().getVisibility() == View.GONE);
        EditorTestScreens.tapStrip(editor, 39);
        TuneFragment tune = (TuneFragment) editor.subMenuPanel.panel;
        EditorTestScreens.settle(() -> tune.currentTune != null);
        com.faceunity.camera4.view.AppScreens.drag(tune.getView().findViewById(R.id.editor_tuneSeekBar), 100);
        UserTap.tap(tune.getView().findViewById(R.id.editor_tuneMenuOk));
        assertEquals(2, editor.editHistory.records.size());
        Bitmap saved = EditorTestScreens.save(editor);
        // the first photo's red quarter and the second's green one, side by side, are neither any more
        int red = saved.getPixel(saved.getWidth() / 8, saved.getHeight() / 8);
        int green = saved.getPixel(saved.getWidth() * 5 / 8, saved.getHeight() / 8);
        // The original red is (200,30,30), a red-minus-green gap of 170, so a gap under 60 shows
        // that the edits reached the first photo. The next line makes the same check, green
        // against red, for the second photo.
        assertTrue(Integer.toHexString(red), Color.red(red) - Color.green(red) < 60);
        assertTrue(Integer.toHexString(green), Color.green(green) - Color.red(green) < 60);
    }

    /** The fold-out menu's sticker entry opens the sticker panel; the sticker picked there is saved on the photo. */
    @Test
    public void stickerFromTheMultiPhotoStripIsSavedOnThePhoto() throws Exception {
        // Entry 40 unfolds the sticker menu. Its first row opens the sticker fragment, and the
        // first sticker in tab 1 must change the rendered result compared with the render taken
        // before.
        PhotoEditorActivity editor = EditorTestScreens.fromHome(1, opened, photo);
        Bitmap before = editor.renderFinalBitmap();
        EditorTestScreens.tapStrip(editor, 40);
        EditorTestScreens.touchRow(editor.subMenuPanel.panel.getView().findViewById(R.id.editor_multiple_sticker_recycler), 0);
        app.sticker.StickerFragment stickers = (app.sticker.StickerFragment) editor.currentFragment;
        // the bundled group's tab, after the custom one
        EditorTestScreens.settle(() -> stickers.tabList.getAdapter().getItemCount() > 1);
        EditorTestScreens.touchRow(stickers.tabList, 1);
        app.sticker.StickerShowFragment page = EditorTestScreens.find(stickers.getChildFragmentManager().getFragments(), app.sticker.StickerShowFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.sticker_show_list);
        EditorTestScreens.settle(() -> list.getAdapter().getItemCount() > 0);
        EditorTestScreens.touchRow(list, 0);
        assertTrue(!editor.renderFinalBitmap().sameAs(before));
        // the header (hidden while the sticker menu showed) is back, with its save
        EditorTestScreens.save(editor);
    }

    /** The header's undo takes the last edit back, its redo brings it back; each is enabled only when it has one. */
    @Test
    public void headerUndoAndRedoTakeBackAndBringBackTheFilter() throws Exception {
        // Page 1 of home opens the editor on one photo. Undo and redo both start disabled. Undo
        // must bring (1,1) back to exactly (200,30,30), and redo must bring back exactly the
        // filtered pixel, with the two buttons swapping their enabled states each time.
        PhotoEditorActivity editor = EditorTestScreens.fromHome(1, opened, photo);
        View undo = editor.findViewById(R.id.editor_undo);
        View redo = editor.findViewById(R.id.editor_redo);
        assertTrue(!undo.isEnabled() && !redo.isEnabled());
        EditorTestScreens.tapStrip(editor, 38);
        View fx = editor.subMenuPanel.panel.getView();
        EditorTestScreens.touchRow(fx.findViewById(R.id.editor_fxRecyclerView_cover), 1);
        EditorTestScreens.touchRow(fx.findViewById(R.id.editor_fxRecyclerView), 1);
        UserTap.tap(fx.findViewById(R.id.editor_fxOk));
        int filtered = editor.editorView.getCurrentBitmap().getPixel(1, 1);
        assertTrue(filtered != Color.rgb(200, 30, 30) && undo.isEnabled());

        UserTap.tap(undo);
        assertEquals(Color.rgb(200, 30, 30), editor.editorView.getCurrentBitmap().getPixel(1, 1));
        assertTrue(!undo.isEnabled() && redo.isEnabled());
        UserTap.tap(redo);
        assertEquals(filtered, editor.editorView.getCurrentBitmap().getPixel(1, 1));
        assertTrue(undo.isEnabled() && !redo.isEnabled());
    }

    /** Adjust reopened after an adjustment shows the photo as it is, and its OK alone records nothing. */
    @Test
    public void adjustReopenedShowsThePhotoAsItIs() throws Exception {
        // A flat 640 by 480 photo of (255,130,130), so every pixel starts the same. After one
        // adjustment, the reopened panel must show the adjusted pixel rather than the original,
        // and its OK alone must keep the record count at one. The saved file is JPEG, which is
        // lossy, so the saved pixel is only checked to lie within 40 of the adjusted one in each
        // channel.
        PhotoEditorActivity editor = EditorTestScreens.fromHome(1, opened, EditorTestScreens.plainPhoto("red.png", 640, 480, Color.rgb(255, 130, 130)));
        TuneFragment tune = openAdjust(editor);
        com.faceunity.camera4.view.AppScreens.drag(tune.getView().findViewById(R.id.editor_tuneSeekBar), 30);
        UserTap.tap(tune.getView().findViewById(R.id.editor_tuneMenuOk));
        int adjusted = editor.editorView.getCurrentBitmap().getPixel(1, 1);
        assertTrue(Integer.toHexString(adjusted), adjusted != Color.rgb(255, 130, 130));
        tune = openAdjust(editor);
        assertEquals(Integer.toHexString(adjusted), editor.editorView.getCurrentBitmap().getPixel(1, 1), adjusted);
        UserTap.tap(tune.getView().findViewById(R.id.editor_tuneMenuOk));
        assertEquals(1, editor.editHistory.records.size());
        EditorTestScreens.assertNear(EditorTestScreens.save(editor), 1, 1, Color.red(adjusted), Color.green(adjusted), Color.blue(adjusted));
    }

    /** The multi-photo strip's adjust entry, once its list shows. */
    private static TuneFragment openAdjust(PhotoEditorActivity editor) throws Exception {
        EditorTestScreens.tapStrip(editor, 39);
        TuneFragment tune = (TuneFragment) editor.subMenuPanel.panel;
        EditorTestScreens.settle(() -> tune.currentTune != null);
        return tune;
    }
}
