package com.fenvaro.lib.photos.editor;

import static com.fenvaro.lib.photos.editor.EditorTestScreens.find;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.openLayouts;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.photo;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.resetTapGuards;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.save;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.settle;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.tapRow;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.touchRow;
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
import androidx.recyclerview.widget.RecyclerView;
import com.fenvaro.lib.photos.editor.view.BackgroundFragment;
import com.fenvaro.lib.photos.editor.view.BorderEditFragment;
import com.fenvaro.lib.photos.editor.view.MultipleCollageFragment;
import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import sweet.selfie.beauty.camera.ar.R;

/** A collage of two photos: from the hot-feature page's picked photos to the saved collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageEditorTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private <T extends Activity> ActivityController<T> opened(ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        controllers.clear();
    }

    /** The collage layouts of the layouts page. */
    private static MultipleCollageFragment collage(PhotoEditorActivity editor) {
        return find(editor.layoutsFragment.getChildFragmentManager().getFragments(), MultipleCollageFragment.class);
    }

    /** The collage page's "try" with two photos, through the gallery's hand-back, to the collage editor. */
    private PhotoEditorActivity openEditor() throws Exception {
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("save_image_size", 120).commit();
        resetTapGuards(com.bumptech.glide.d_2.class);
        // the collage page's "try" picks photos in the gallery, which hands them back; the second photo is the first
        // upside down (green and white on top)
        PhotoEditorActivity editor = EditorTestScreens.fromHome(3, controllers, photo("photo.png", "photo.png"), photo("photo-b.png", "photo-b.png"));
        assertNotNull(editor.borderController);
        return editor;
    }

    /** The collage editor's layouts page. */
    private PhotoEditorActivity openCollage() throws Exception {
        PhotoEditorActivity editor = openEditor();
        // the strip's layouts entry opens the layouts page on the collage layouts for two photos
        openLayouts(editor);
        assertNotNull(editor.layoutsFragment);
        MultipleCollageFragment collage = collage(editor);
        settle(() -> collage.collageAdapter.getItemCount() == 5);
        assertEquals(5, collage.collageAdapter.getItemCount());
        return editor;
    }

    /** The collage of the two photos in the side-by-side layout (the layouts page's fourth). */
    private PhotoEditorActivity openSideBySide() throws Exception {
        PhotoEditorActivity editor = openCollage();
        tapRow(collage(editor).collageRecycler, 3);
        assertEquals(2, editor.borderController.cells.size());
        return editor;
    }

    /** The collage opens in the layout its list shows selected (side by side), so a save at once keeps the photos. */
    @Test
    public void aCollageSavedAtOnceKeepsThePhotosInItsFirstLayout() throws Exception {
        PhotoEditorActivity editor = openEditor();
        settle(() -> editor.borderController.cells.size() == 2);
        Bitmap saved = save(editor);
        assertRed(saved.getPixel(saved.getWidth() / 6, saved.getHeight() / 4));
        assertGreen(saved.getPixel(saved.getWidth() / 2 + saved.getWidth() / 6, saved.getHeight() / 4));
    }

    /** The layouts page's free tab makes the collage a free layout; its second layout, tapped, is the editor's layout position and puts the photos one over the other. */
    @Test
    public void theFreeTabPlacesThePhotosInTheLayoutTapped() throws Exception {
        PhotoEditorActivity editor = openCollage();
        com.fenvaro.lib.photos.editor.view.LayoutsFragment layouts = editor.layoutsFragment;
        tapTitle(layouts, 2);
        settle(() -> editor.freeBackgroundLayer != null && editor.freeBackgroundLayer.drawable != null && layouts.centerAdapter.getItemCount() == 2);
        resetTapGuards(com.bumptech.glide.d_2.class);
        touchRow(layouts.getLayoutCenter(), 1);
        assertEquals(1, editor.layoutPosition);

        // photo 1 over x 24..96, y 3..57 (its red quarter at its top left), the bundled orange background round the photos
        Bitmap saved = save(editor);
        assertEquals(120, saved.getWidth());
        assertRed(saved.getPixel(30, 10));
        int background = saved.getPixel(10, 60);
        assertTrue(Integer.toHexString(background), Color.red(background) > 200 && Math.abs(Color.green(background) - 140) < 40 && Color.blue(background) < 60);
    }


    /** The size tapped in the save settings (720, the list's last) is the collage's longer side when saved. */
    @Test
    public void theSizeTappedInTheSaveSettingsIsTheSizeSaved() throws Exception {
        PhotoEditorActivity editor = openEditor();
        settle(() -> editor.borderController.cells.size() == 2);
        editor.findViewById(R.id.editor_setting).performClick();
        com.fenvaro.lib.photos.editor.activity.EditorSettingActivity settings = opened(org.robolectric.Robolectric.buildActivity(
                com.fenvaro.lib.photos.editor.activity.EditorSettingActivity.class, shadowOf(editor).getNextStartedActivity())).setup().get();
        touchRow(settings.findViewById(R.id.editor_setting_resolution), 5);
        settings.onBackPressed();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        Bitmap saved = save(editor);
        assertEquals(720, Math.max(saved.getWidth(), saved.getHeight()));
    }

    /** A tap on a title of the layouts page's top row (0 poster, 1 collage, 2 free, 3 filmstrip). */
    static void tapTitle(com.fenvaro.lib.photos.editor.view.LayoutsFragment layouts, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        sweet.selfie.beauty.camera.ar.UserTap.tap(layouts.getLayoutTop().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.editor_adapter_layout_title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void twoPhotosBecomeACollageSavedAtItsRatio() throws Exception {
        PhotoEditorActivity editor = openSideBySide();
        MultipleCollageFragment collage = collage(editor);
        // the next border preset and the next ratio (3:4)
        tapRow(collage.collageRecycler, 0);
        assertEquals(40, editor.borderController.borderWidth);
        tapRow(collage.collageRecycler, 1);

        // advanced edit, background tab, a colour
        tapRow(collage.collageRecycler, 2);
        BorderEditFragment edit = editor.borderEditFragment;
        assertNotNull(edit);
        tapRow(edit.getView().findViewById(R.id.editor_collage_edit_recycler), 1);
        BackgroundFragment background = find(editor.getSupportFragmentManager().getFragments(), BackgroundFragment.class);
        assertNotNull(background);
        sweet.selfie.beauty.camera.ar.UserTap.tap(background.getView().findViewById(R.id.editor_background_color));
        tapRow(background.colorRecyclerView, 3);
        int colour = editor.collageSettings.backgroundColor;
        edit.getView().findViewById(R.id.editor_collage_edit_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap saved = save(editor);
        assertEquals(90, saved.getWidth());
        assertEquals(120, saved.getHeight());
        // the border shows the background colour; the cells show the photos
        int corner = saved.getPixel(1, 1);
        assertTrue(Math.abs(Color.red(corner) - Color.red(colour)) < 12 && Math.abs(Color.green(corner) - Color.green(colour)) < 12
                && Math.abs(Color.blue(corner) - Color.blue(colour)) < 12);
        // left cell, upper half: the photo's red quarter, just left of the cell's middle
        int cell = saved.getPixel(12, 30);
        assertTrue(Integer.toHexString(cell), Color.red(cell) > 150 && Color.blue(cell) < 90);
    }

    /** Job 8: a tap on a cell opens the operate panel on it; its flip turns that cell's photo, its swap trades photos with the next cell tapped. */
    @Test
    public void aTappedCellIsFlippedThenSwappedFromTheOperatePanel() throws Exception {
        PhotoEditorActivity editor = openSideBySide();
        app.mirror.TransformOverlay left = editor.borderController.cells.get(0);

        tapCell(editor, left);
        assertNotNull("no operate panel", editor.operateFragment);
        assertTrue(editor.operateFragment.isAdded() && editor.operateFragment.getView().isShown());
        assertEquals(8, editor.operateFragment.recyclerView.getAdapter().getItemCount());
        assertEquals(left, editor.borderController.selectedCell);

        // flip horizontally: just left of the left cell's middle (upper half), the red quarter gives way to the blue
        Bitmap before = editor.renderFinalBitmap();
        int x = before.getWidth() / 6;
        int y = before.getHeight() / 4;
        assertRed(before.getPixel(x, y));
        operate(editor, 2);
        int flipped = editor.renderFinalBitmap().getPixel(x, y);
        assertTrue(Integer.toHexString(flipped), Color.blue(flipped) > 150 && Color.red(flipped) < 90);

        // swap, then a tap on the right cell: it takes the first photo (red there), the flipped left cell the second (white there)
        assertGreen(before.getPixel(before.getWidth() / 2 + x, y));
        operate(editor, 1);
        tapCell(editor, editor.borderController.cells.get(1));
        Bitmap saved = save(editor);
        int leftTop = saved.getPixel(x, y);
        assertTrue(Integer.toHexString(leftTop), Color.red(leftTop) > 200 && Color.green(leftTop) > 200 && Color.blue(leftTop) > 200);
        assertRed(saved.getPixel(saved.getWidth() / 2 + x, y));
    }

    /** Job 8, replace: the operate panel's first entry opens the photo picker (request 4); the photo picked fills the tapped cell. */
    @Test
    public void aPhotoPickedFromTheOperatePanelReplacesTheTappedCell() throws Exception {
        PhotoEditorActivity editor = openSideBySide();
        tapCell(editor, editor.borderController.cells.get(0));
        Bitmap before = editor.renderFinalBitmap();
        int x = before.getWidth() / 6;
        int y = before.getHeight() / 4;
        assertRed(before.getPixel(x, y));

        operate(editor, 0);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(4, pick.requestCode);
        assertEquals(CGallerySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<Uri> picked = new ArrayList<>(List.of(photo("photo-b.png", "picked.png")));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key-select-uris", picked));
        shadowOf(Looper.getMainLooper()).idle();

        // the left cell now shows the second photo, as the right cell does: green there instead of red
        Bitmap saved = save(editor);
        assertGreen(saved.getPixel(x, y));
        assertGreen(saved.getPixel(saved.getWidth() / 2 + x, y));
    }

    /** Rules of the operate panel's rotate and zoom: each press turns the cell by 5 degrees; zooming in stops at 3x, with its toast. */
    @Test
    public void rotateTurnsTheTappedCellAndZoomStopsAtThreeTimes() throws Exception {
        PhotoEditorActivity editor = openSideBySide();
        app.mirror.TransformOverlay right = editor.borderController.cells.get(1);
        tapCell(editor, right);
        Bitmap before = editor.renderFinalBitmap();

        operate(editor, 4);
        operate(editor, 4);
        assertEquals(10f, right.degree, 0.01f);
        assertTrue("the turned cell looks the same", !before.sameAs(editor.renderFinalBitmap()));

        for (int i = 0; i < 41; i++) {
            operate(editor, 6);
        }
        assertEquals(3f, right.scaleX, 0.001f);
        assertEquals(editor.getString(R.string.editor_operate_zoom_in_max), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(0f, editor.borderController.cells.get(0).degree, 0.01f);
    }

    /** That a pixel shows the photos' red quarter. */
    private static void assertRed(int pixel) {
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 150 && Color.green(pixel) < 90);
    }

    /** That a pixel shows the photos' green quarter. */
    private static void assertGreen(int pixel) {
        assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 150 && Color.red(pixel) < 90);
    }

    /** A finger down and up in the middle of a cell of the editor's view. */
    private static void tapCell(PhotoEditorActivity editor, app.mirror.TransformOverlay cell) {
        float x = cell.viewBounds.centerX();
        float y = cell.viewBounds.centerY();
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        editor.editorView.dispatchTouchEvent(down);
        editor.editorView.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void operate(PhotoEditorActivity editor, int position) {
        RecyclerView list = editor.operateFragment.recyclerView;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_adapter_operate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The layouts page folded by the header's back opens again from the strip; after a save and "edit", back folds it. */
    @Test
    public void theLayoutsPageOpensAgainAfterBackAndFoldsAfterASave() throws Exception {
        PhotoEditorActivity editor = openCollage();
        sweet.selfie.beauty.camera.ar.UserTap.tap(editor.findViewById(R.id.editor_back));
        EditorTestScreens.tapStrip(editor, 37);
        assertTrue(collage(editor).collageRecycler.isShown());
        save(editor);
        sweet.selfie.beauty.camera.ar.UserTap.tap(editor.saveFragment.getView().findViewById(R.id.editor_save_edit));
        assertTrue(collage(editor).collageRecycler.isShown());
        sweet.selfie.beauty.camera.ar.UserTap.tap(editor.findViewById(R.id.editor_back));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        assertTrue(!editor.layoutsFragment.isAdded() && editor.findViewById(R.id.editor_categoryRecyclerView).isShown());
    }

    /** A sticker on a collage stays over the photos when the layouts page switches it to a free layout. */
    @Test
    public void aStickerStaysOverThePhotosInAFreeLayout() throws Exception {
        resetTapGuards(com.bumptech.glide.d_2.class);
        PhotoEditorActivity editor = EditorTestScreens.fromHome(3, controllers, EditorTestScreens.plainPhoto("green.png", 480, 640, Color.GREEN),
                EditorTestScreens.plainPhoto("blue.png", 600, 600, Color.BLUE));
        EditorTestScreens.addSticker(editor);
        sweet.selfie.beauty.camera.ar.UserTap.tap(editor.currentFragment.getView().findViewById(R.id.sticker_confirm));
        openLayouts(editor);
        com.fenvaro.lib.photos.editor.view.LayoutsFragment layouts = editor.layoutsFragment;
        tapTitle(layouts, 2);
        settle(() -> editor.freeBackgroundLayer != null && editor.freeBackgroundLayer.drawable != null);
        // the sticker's middle, from the view to the saved picture
        android.graphics.RectF sticker = ((app.mirror.StickerElement) editor.appHost.layers.stream()
                .filter(l -> l instanceof app.editor.layer.StickerLayer).findFirst().get().elements.get(0)).getRect();
        android.graphics.RectF frame = new android.graphics.RectF(editor.appHost.bounds);
        Bitmap saved = save(editor);
        int heart = EditorTestScreens.heart();
        EditorTestScreens.assertNear(saved, (int) ((sticker.centerX() - frame.left) / frame.width() * saved.getWidth()),
                (int) ((sticker.centerY() - frame.top) / frame.height() * saved.getHeight()), Color.red(heart), Color.green(heart), Color.blue(heart));
    }

    /** The layouts page's collage layouts (side by side, one over the other) show thumbnails that differ. */
    @Test
    public void theCollageLayoutThumbnailsTellTheLayoutsApart() throws Exception {
        PhotoEditorActivity editor = openCollage();
        RecyclerView list = collage(editor).collageRecycler;
        android.widget.ImageView first = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.editor_multiple_layoutItem);
        android.widget.ImageView second = list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.editor_multiple_layoutItem);
        for (int i = 0; i < 100 && (first.getDrawable() == null || second.getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(!pixels(first).sameAs(pixels(second)));
    }

    /** What an image view shows, drawn at its size. */
    static Bitmap pixels(android.widget.ImageView view) {
        Bitmap shown = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        view.getDrawable().setBounds(0, 0, 48, 48);
        view.getDrawable().draw(new android.graphics.Canvas(shown));
        return shown;
    }

    /** A free layout as the templates page's background opens it; its background tool shows its panel and its OK gives the header's save back. */
    @Test
    public void theFreeBackgroundToolShowsItsPanelAndItsOkGivesTheSaveBack() throws Exception {
        resetTapGuards(com.bumptech.glide.d_2.class);
        Activity caller = opened(org.robolectric.Robolectric.buildActivity(Activity.class)).setup().get();
        app.editor.callbacks.EditorBuilder builder = new app.editor.callbacks.EditorBuilder(caller);
        builder.imageUris = new ArrayList<>(List.of(photo("photo.png", "photo.png"), photo("photo-b.png", "photo-b.png")));
        builder.editorType = "free";
        builder.editorStyle = "default";
        builder.build().launch();
        PhotoEditorActivity editor = opened(org.robolectric.Robolectric.buildActivity(PhotoEditorActivity.class, shadowOf(caller).getNextStartedActivity())).setup().get();
        settle(() -> editor.editSession != null && editor.freeBackgroundLayer != null);
        EditorTestScreens.tapStrip(editor, 32);
        settle(() -> editor.freeFragmentContainer.getAlpha() == 1f);
        assertEquals(1f, editor.freeFragmentContainer.getAlpha(), 0f);
        sweet.selfie.beauty.camera.ar.UserTap.tap(editor.freeBackgroundFragment.getView().findViewById(R.id.editor_freeOk));
        EditorTestScreens.tapStrip(editor, 32);
        sweet.selfie.beauty.camera.ar.UserTap.tap(editor.freeBackgroundFragment.getView().findViewById(R.id.editor_freeOk));
        // the first photo's red quarter on the bundled orange background
        Bitmap saved = save(editor);
        assertRed(saved.getPixel(saved.getWidth() / 5, saved.getHeight() / 5));
        EditorTestScreens.assertNear(saved, 10, 10, 255, 139, 0);
    }
}
