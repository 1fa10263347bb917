package com.fenvaro.lib.photos.editor;

import static com.fenvaro.lib.photos.editor.EditorTestScreens.touchRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.editor.callbacks.EditorBuilder;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The photo editor's tools beyond crop, adjust and filters, each from the tool strip. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorToolsTest {
    private static final int RED = Color.rgb(200, 30, 30);
    private Uri photo;
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.ArrayList<>();

    private <T extends Activity> org.robolectric.android.controller.ActivityController<T> opened(org.robolectric.android.controller.ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    private cdn.ContentServer server;

    @org.junit.After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> c : controllers) c.pause().stop().destroy();
        controllers.clear();
        if (server != null) {
            server.stop();
            System.clearProperty("app.content.url");
            // the download database singleton outlives the test's application
            app.cutout.db.DownloadDatabaseHolder.instance = null;
        }
    }

    /** The catalogue download the app enqueues at start (MyApplication), run against the local content server. */
    private void downloadCatalogue(String folder, String type, Class<? extends androidx.work.ListenableWorker> parser) throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        app.cutout.db.DownloadDatabaseHolder.instance = null;
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new androidx.work.Configuration.Builder().setExecutor(java.util.concurrent.Executors.newSingleThreadExecutor()).build());
        server = cdn.ContentServer.start(new File("stubs/cdn"), 0).pointApp();
        String primary = "https://primary-storage.example/photolib/" + folder + "/" + type + "_1.json";
        com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker.enqueueDownload(context, primary, primary.replace("primary", "mirror"), type, parser);
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, runWork(() -> androidx.work.WorkManager.getInstance(context).getWorkInfosForUniqueWork(primary).get()));
    }

    /** Runs the first work the query finds (once WorkManager's thread has enqueued it) to its end. */
    private static androidx.work.WorkInfo.State runWork(java.util.concurrent.Callable<java.util.List<androidx.work.WorkInfo>> query) throws Exception {
        return com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice.runToEnd(RuntimeEnvironment.getApplication(), query).getState();
    }

    /** A title of the cut-out background panel (its text takes the tap). */
    private static void tapTitle(com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment background, int position) {
        tapInRow(background.getView().findViewById(R.id.editor_cutout_bg_titles), position, R.id.tv_cutout_background_title_adapter);
    }

    /** Scrolls a list to a row and taps a view inside it (the one that takes the tap). */
    private static void tapInRow(RecyclerView list, int position, int child) {
        list.scrollToPosition(position);
        idle();
        tap(list.findViewHolderForAdapterPosition(position).itemView.findViewById(child));
    }

    /** A user's tap on a control of a panel, then the clock runs on. */
    private static void tap(View control) {
        UserTap.tap(control);
        idle();
    }

    @Before
    public void setUp() throws Exception {
        photo = EditorTestScreens.photo("photo.png", "photo.png");
        // the tool strip's double-tap guard keeps the last tap time in a static field, across tests
        EditorTestScreens.resetTapGuards(com.bumptech.glide.d_2.class);
        // the cut-out panel's OK ignores a tap within 500 ms of the last one, kept in a static field
        common.EditorUtils.lastClickTime = 0L;
    }

    private PhotoEditorActivity openEditor() throws Exception {
        Activity caller = opened(Robolectric.buildActivity(Activity.class)).setup().get();
        EditorBuilder builder = new EditorBuilder(caller);
        builder.imageUri = photo;
        builder.build().launch();
        Intent started = shadowOf(caller).getNextStartedActivity();
        PhotoEditorActivity editor = opened(Robolectric.buildActivity(PhotoEditorActivity.class, started)).setup().get();
        waitFor(() -> editor.editSession != null || editor.isFinishing());
        assertNotNull(editor.editSession);
        return editor;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the tool-strip entry that opens the given tool (CategoryItem.index). */
    private static void tapTool(PhotoEditorActivity editor, int tool) {
        RecyclerView strip = editor.findViewById(R.id.editor_categoryRecyclerView);
        java.util.List<com.fenvaro.lib.photos.editor.view.CategoryItem> items = editor.mainCategoryFragment.categoryItems;
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).index == tool) {
                position = i;
            }
        }
        assertTrue("tool " + tool + " is in the strip", position >= 0);
        strip.scrollToPosition(position);
        idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T panel(PhotoEditorActivity editor, Class<T> type) {
        return (T) editor.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    /** Taps the tool-strip entry of a tool (CategoryItem.index) and takes the panel of a type it opens. */
    private static <T extends Fragment> T openPanel(PhotoEditorActivity editor, int tool, Class<T> type) {
        tapTool(editor, tool);
        T panel = panel(editor, type);
        assertNotNull(panel);
        return panel;
    }

    /** The panel's OK button, and the number of edits the history then holds. */
    private static void confirm(PhotoEditorActivity editor, Fragment panel, int ok, int edits) {
        tap(panel.getView().findViewById(ok));
        assertEquals(edits, editor.editHistory.records.size());
    }

    /** The dialog now showing, of a type, answered with one of its buttons. */
    private static void answer(Class<? extends android.app.Dialog> type, int button) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(type.isInstance(dialog));
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(button));
    }

    /** A finger drawn along the points (view coordinates), as the user drags. */
    private static void drag(View view, float[][] points) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 1; i < points.length; i++) {
            SystemClock.sleep(40);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 0));
        }
        float[] last = points[points.length - 1];
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, last[0], last[1], 0));
        idle();
    }

    /** A finger drawn along the points of a view (in its coordinates), through the window as a user's finger goes. */
    private static void dragInWindow(View view, float[][] points) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float[][] inWindow = new float[points.length][];
        for (int i = 0; i < points.length; i++) {
            inWindow[i] = new float[]{points[i][0] + at[0], points[i][1] + at[1]};
        }
        drag(view.getRootView(), inWindow);
    }

    private static Bitmap committed(PhotoEditorActivity editor) {
        return (Bitmap) editor.editSession.getItems().get(0);
    }

    /** Opens the cut-out tool (35), once its view is ready. */
    private static com.fenvaro.lib.photos.editor.view.CutoutFragment openCutout(PhotoEditorActivity editor) throws Exception {
        tapTool(editor, 35);
        com.fenvaro.lib.photos.editor.view.CutoutFragment cutout = (com.fenvaro.lib.photos.editor.view.CutoutFragment)
                editor.getSupportFragmentManager().findFragmentByTag("CutoutFragment");
        assertNotNull(cutout);
        waitFor(() -> cutout.cutoutView.cutoutReady);
        assertTrue(cutout.cutoutView.cutoutReady);
        return cutout;
    }

    /** Opens the cut-out tool (35) and draws a lasso round the photo, margin (a fraction of the view) in from each side. */
    private static com.fenvaro.lib.photos.editor.view.CutoutFragment lassoCut(PhotoEditorActivity editor, float margin) throws Exception {
        com.fenvaro.lib.photos.editor.view.CutoutFragment cutout = openCutout(editor);
        View view = cutout.cutoutView;
        float a = margin;
        float b = 1f - margin;
        float w = view.getWidth();
        float h = view.getHeight();
        drag(view, new float[][]{{w * a, h * a}, {w * b, h * a}, {w * b, h * b}, {w * a, h * b}, {w * a, h * a}});
        return cutout;
    }

    /** The cut-out panel's OK, then the background panel that follows it. */
    private static com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment confirmCut(PhotoEditorActivity editor,
            com.fenvaro.lib.photos.editor.view.CutoutFragment cutout) throws Exception {
        UserTap.tap(cutout.getView().findViewById(R.id.editor_cutout_ok));
        waitFor(() -> panel(editor, com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment.class) != null);
        com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment background = panel(editor, com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment.class);
        assertNotNull(background);
        return background;
    }

    @Test
    public void whiteBalancePickedOnTheRedQuarterChangesIt() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.WhiteBalanceFragment wb = openPanel(editor, 18, com.fenvaro.lib.photos.editor.view.WhiteBalanceFragment.class);
        RectF frame = editor.editorView.frame;
        float x = frame.left + frame.width() / 8f;
        float y = frame.top + frame.height() / 6f;
        drag(editor.editorView, new float[][]{{x, y}});
        confirm(editor, wb, R.id.editor_wbOk, 1);
        assertTrue(committed(editor).getPixel(1, 1) != RED);
        assertEquals(committed(editor).getPixel(1, 1), editor.editorView.getCurrentBitmap().getPixel(1, 1));
    }

    @Test
    public void curveDraggedUpBrightensThePhoto() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.CurveEditorFragment curves = openPanel(editor, 16, com.fenvaro.lib.photos.editor.view.CurveEditorFragment.class);
        View view = editor.curvesView;
        assertEquals(View.VISIBLE, view.getVisibility());
        float w = view.getWidth();
        float h = view.getHeight();
        drag(view, new float[][]{{w / 2, h / 2}, {w / 2, h / 2}, {w / 2, h / 4}, {w / 2, h / 8}});
        confirm(editor, curves, R.id.editor_curveOk, 1);
        assertTrue(committed(editor).getPixel(1, 1) != RED);
    }

    @Test
    public void curveChangedAgainIsANewEditThatUndoTakesBack() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.CurveEditorFragment curves = openPanel(editor, 16, com.fenvaro.lib.photos.editor.view.CurveEditorFragment.class);
        View view = editor.curvesView;
        float w = view.getWidth();
        float h = view.getHeight();
        drag(view, new float[][]{{w / 2, h / 2}, {w / 2, h / 2}, {w / 2, h / 4}, {w / 2, h / 8}});
        confirm(editor, curves, R.id.editor_curveOk, 1);
        int first = committed(editor).getPixel(1, 1);
        // reopened on the saved curve, a second point pulled down is an edit of its own
        curves = openPanel(editor, 16, com.fenvaro.lib.photos.editor.view.CurveEditorFragment.class);
        drag(view, new float[][]{{w / 4, h / 2}, {w / 4, h / 2}, {w / 4, h * 3 / 4}, {w / 4, h * 7 / 8}});
        confirm(editor, curves, R.id.editor_curveOk, 2);
        assertTrue(committed(editor).getPixel(1, 1) != first);
        // undo goes back to the first curve as it was saved
        tap(editor.undoView);
        assertEquals(first, committed(editor).getPixel(1, 1));
    }

    @Test
    public void textAddedWithAColourAndFontIsDrawnOnTheSavedPhoto() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.TextEditorFragment text = openPanel(editor, 8, com.fenvaro.lib.photos.editor.view.TextEditorFragment.class);
        waitFor(() -> text.fontAdapter.getItemCount() > 1);
        View root = text.getView();
        tap(root.findViewById(R.id.editor_text_font));
        touchRow(root.findViewById(R.id.editor_text_font_list), 1);
        tap(root.findViewById(R.id.editor_text_color));
        RecyclerView colors = root.findViewById(R.id.editor_text_color_recycler_view);
        assertTrue(colors.getAdapter().getItemCount() > 2);
        touchRow(colors, 2);
        tap(root.findViewById(R.id.editor_text_confirm));
        app.mirror.TextElement element = editor.textLayer.getSelectedText();
        assertNotNull(element);
        assertTrue(element.textPaint.getTypeface() != android.graphics.Typeface.DEFAULT);
        // palette entry 2 of editor_color.json
        assertEquals(Color.parseColor("#ff3b30"), element.textPaint.getColor());
        Bitmap result = editor.renderFinalBitmap();
        assertTrue(!result.sameAs(committed(editor)));
    }

    @Test
    public void textColourDrawnOnTheCustomPickerColoursTheText() throws Exception {
        PhotoEditorActivity editor = openEditor();
        tapTool(editor, 8);
        com.fenvaro.lib.photos.editor.view.TextEditorFragment text = panel(editor, com.fenvaro.lib.photos.editor.view.TextEditorFragment.class);
        View root = text.getView();
        tap(root.findViewById(R.id.editor_text_color));
        tap(root.findViewById(R.id.editor_text_custom_color));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup instanceof com.fenvaro.lib.photos.editor.view.EditorColorPopup);
        com.fenvaro.lib.photos.editor.widget.EditorColorPickerView picker = ((com.fenvaro.lib.photos.editor.view.EditorColorPopup) popup).pickerView;
        View content = popup.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 400, 600);
        // a touch in the picker's lower right part: full saturation, darker value
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() - 1, picker.getHeight() * 0.7f, 0));
        // the picker reports the colour it draws
        picker.draw(new android.graphics.Canvas(Bitmap.createBitmap(Math.max(1, picker.getWidth()), Math.max(1, picker.getHeight()), Bitmap.Config.ARGB_8888)));
        int drawn = Color.HSVToColor(255, new float[]{picker.customColorItem.hue, picker.customColorItem.saturation, picker.customColorItem.value});
        assertTrue(drawn != Color.WHITE);
        app.mirror.TextElement element = editor.textLayer.getSelectedText();
        assertEquals(drawn, element.textPaint.getColor() | 0xFF000000);
        assertTrue(element.textColorSetting.isCustomColor);
    }

    /** The sticker tool's bundled group (editor_stickers/appsticker.json, imported at app start): its first sticker. */
    private static void addBundledSticker(PhotoEditorActivity editor) throws Exception {
        app.sticker.StickerFragment stickers = openPanel(editor, 5, app.sticker.StickerFragment.class);
        // the bundled group gets a page after the custom one
        waitFor(() -> stickers.tabAdapter.getCount() > 1);
        assertTrue(stickers.tabAdapter.getCount() > 1);
        touchRow(stickers.tabList, 1);
        app.sticker.StickerShowFragment page = (app.sticker.StickerShowFragment) stickers.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.sticker.StickerShowFragment).findFirst().get();
        RecyclerView list = page.getView().findViewById(R.id.sticker_show_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        touchRow(list, 0);
    }

    /** The text tool, confirmed with its default text. */
    private static void addText(PhotoEditorActivity editor) {
        tapTool(editor, 8);
        com.fenvaro.lib.photos.editor.view.TextEditorFragment text = panel(editor, com.fenvaro.lib.photos.editor.view.TextEditorFragment.class);
        tap(text.getView().findViewById(R.id.editor_text_confirm));
    }

    /** The header's layers button; the popup's list laid out, with its rows. */
    private static com.fenvaro.lib.photos.editor.view.LayerPopupWindow openLayers(PhotoEditorActivity editor, int rows) throws Exception {
        editor.findViewById(R.id.editor_layer).performClick();
        com.fenvaro.lib.photos.editor.view.LayerPopupWindow layers = editor.layerPopup;
        assertTrue(layers.isShowing());
        waitFor(() -> layers.adapter.getItemCount() >= rows);
        assertEquals(rows, layers.adapter.getItemCount());
        RecyclerView list = layers.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        return layers;
    }

    @Test
    public void bundledStickerGoesOnThePhoto() throws Exception {
        PhotoEditorActivity editor = openEditor();
        addBundledSticker(editor);
        Bitmap result = editor.renderFinalBitmap();
        assertTrue(!result.sameAs(committed(editor)));
    }

    @Test
    public void lassoCutoutGetsAColouredBackground() throws Exception {
        PhotoEditorActivity editor = openEditor();
        // a lasso round the middle of the photo
        com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment background = confirmCut(editor, lassoCut(editor, 0.4f));
        // the photo is now the cut-out: trimmed to the lasso, transparent at its edge
        Bitmap cut = committed(editor);
        assertTrue(cut.getWidth() < 8 && cut.getHeight() < 6);
        int edge = cut.getPixel(0, 0);
        assertTrue(Color.alpha(edge) < 255);
        // the "colour" title (its text takes the tap)
        tapTitle(background, 1);
        touchRow(background.getView().findViewById(R.id.editor_cutout_bg_colors), 2);
        tap(background.getView().findViewById(R.id.editor_cutout_bg_ok));
        // the chosen colour (editor_color.json entry 2) fills in behind it
        int filled = committed(editor).getPixel(0, 0);
        assertEquals(255, Color.alpha(filled));
        assertTrue(Color.green(filled) > Color.green(edge) && Color.blue(filled) > Color.blue(edge));
    }

    @Test
    public void customStickerCutFromAPhotoGoesOnThePhoto() throws Exception {
        PhotoEditorActivity editor = openEditor();
        tapTool(editor, 5);
        app.sticker.StickerFragment stickers = panel(editor, app.sticker.StickerFragment.class);
        waitFor(() -> stickers.tabAdapter.getCount() > 0);
        // the first tab (the photo button) slides the pager to the custom page as frames are drawn
        touchRow(stickers.tabList, 0);
        Bitmap frame = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; i++) {
            stickers.viewPager.getRootView().draw(new android.graphics.Canvas(frame));
            idle();
        }
        app.sticker.StickerCustomFragment custom = (app.sticker.StickerCustomFragment) stickers.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.sticker.StickerCustomFragment).findFirst().get();
        RecyclerView list = custom.getView().findViewById(R.id.sticker_custom_recycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        tapInRow(list, 0, R.id.sticker_adapter_custom_add);
        // the gallery picker answers with the photo
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull(pick);
        Intent picked = new Intent();
        // the second test photo (the first upside down): its cut differs from the photo under it (the saved picture has no selection frame)
        picked.putStringArrayListExtra("key-select-paths", new java.util.ArrayList<>(java.util.Collections.singletonList(EditorTestScreens.photo("photo-b.png", "picked.png").getPath())));
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        idle();
        Fragment shown = editor.getSupportFragmentManager().findFragmentByTag("CutoutDialogFragment");
        if (shown == null) {
            shown = stickers.getChildFragmentManager().findFragmentByTag("CutoutDialogFragment");
        }
        if (shown == null) {
            shown = custom.getChildFragmentManager().findFragmentByTag("CutoutDialogFragment");
        }
        app.cutout.ui.CutoutDialogFragment cutout = (app.cutout.ui.CutoutDialogFragment) shown;
        assertNotNull(cutout);
        waitFor(() -> cutout.cutoutView.ready);
        tap(cutout.getView().findViewById(R.id.cutout_shape));
        touchRow(cutout.getView().findViewById(R.id.cutout_recycler), 0);
        UserTap.tap(cutout.getView().findViewById(R.id.cutoutOk));
        waitFor(() -> !editor.renderFinalBitmap().sameAs(committed(editor)));
        assertTrue(!editor.renderFinalBitmap().sameAs(committed(editor)));
    }

    @Test
    public void drawingOnThePhotoIsKeptOnOk() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.EditorFrameFragment draw = openPanel(editor, 7, com.fenvaro.lib.photos.editor.view.EditorFrameFragment.class);
        RectF frame = editor.editorView.frame;
        drag(editor.editorView, new float[][]{{frame.left + 2, frame.centerY()}, {frame.centerX(), frame.centerY()}, {frame.right - 2, frame.centerY()}});
        confirm(editor, draw, R.id.editor_draw_ok, 1);
        Bitmap result = committed(editor);
        assertTrue(result.getPixel(1, 3) != RED || result.getPixel(6, 3) != Color.rgb(30, 30, 200));
    }

    /** The mosaic panel opened on the photo, its second style tapped. */
    private static com.fenvaro.lib.photos.editor.view.MosaicFragment openMosaicStyle(PhotoEditorActivity editor) throws Exception {
        com.fenvaro.lib.photos.editor.view.MosaicFragment mosaic = openPanel(editor, 36, com.fenvaro.lib.photos.editor.view.MosaicFragment.class);
        RecyclerView styles = mosaic.getView().findViewById(R.id.editor_mosaic_recycler);
        waitFor(() -> styles.getAdapter().getItemCount() > 1);
        touchRow(styles, 1);
        return mosaic;
    }

    @Test
    public void mosaicBrushPixelatesThePhoto() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.MosaicFragment mosaic = openMosaicStyle(editor);
        RectF frame = editor.editorView.frame;
        drag(editor.editorView, new float[][]{{frame.left + 2, frame.top + 2}, {frame.centerX(), frame.centerY()}, {frame.right - 2, frame.bottom - 2}});
        confirm(editor, mosaic, R.id.editor_mosaic_ok, 1);
        assertTrue(!committed(editor).sameAs(editor.editSession.sources.get(0)));
    }

    @Test
    public void mosaicDegreeBarSetsTheStrengthNotTheBrushSize() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.MosaicFragment mosaic = openMosaicStyle(editor);
        float size = editor.mosaicLayer.paintSize;
        tap(mosaic.getView().findViewById(R.id.editor_mosaic_more));
        com.faceunity.camera4.view.AppScreens.drag(mosaic.getView().findViewById(R.id.editor_mosaic_degree_seekbar), 80);
        assertEquals(size, editor.mosaicLayer.paintSize, 0f);
        RectF frame = editor.editorView.frame;
        drag(editor.editorView, new float[][]{{frame.left + 2, frame.top + 2}, {frame.centerX(), frame.centerY()}});
        confirm(editor, mosaic, R.id.editor_mosaic_ok, 1);
        assertEquals(80f, editor.editHistory.records.get(0).processParams.brushValue, 1f);
    }

    @Test
    public void mosaicOkWithoutBrushingLeavesThePhoto() throws Exception {
        PhotoEditorActivity editor = openEditor();
        tapTool(editor, 36);
        com.fenvaro.lib.photos.editor.view.MosaicFragment mosaic = panel(editor, com.fenvaro.lib.photos.editor.view.MosaicFragment.class);
        confirm(editor, mosaic, R.id.editor_mosaic_ok, 0);
        assertTrue(committed(editor).sameAs(editor.editSession.sources.get(0)));
        assertTrue(panel(editor, com.fenvaro.lib.photos.editor.view.MosaicFragment.class) == null);
    }

    @Test
    public void dualExposureBlendIsKeptOnOk() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.DualExposureFragment dual = openPanel(editor, 24, com.fenvaro.lib.photos.editor.view.DualExposureFragment.class);
        touchRow(dual.getView().findViewById(R.id.editor_dual_list), 1);
        confirm(editor, dual, R.id.editor_dual_ok, 1);
        assertTrue(committed(editor).getPixel(1, 1) != RED);
    }

    @Test
    public void layersListHidesAndDeletesTheText() throws Exception {
        PhotoEditorActivity editor = openEditor();
        addText(editor);
        assertTrue(!editor.renderFinalBitmap().sameAs(committed(editor)));

        com.fenvaro.lib.photos.editor.view.LayerPopupWindow layers = openLayers(editor, 1);
        View row = layers.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        // the eye hides the text: the photo is saved without it
        tap(row.findViewById(R.id.editor_adapter_layer_eye));
        assertTrue(editor.renderFinalBitmap().sameAs(committed(editor)));
        tap(row.findViewById(R.id.editor_adapter_layer_eye));
        assertTrue(!editor.renderFinalBitmap().sameAs(committed(editor)));
        // the cross deletes it
        tap(row.findViewById(R.id.editor_adapter_layer_close));
        assertEquals(0, editor.textLayer.elements.size());
        assertTrue(editor.renderFinalBitmap().sameAs(committed(editor)));
    }

    @Test
    public void backWithAnEditAsksBeforeLeaving() throws Exception {
        PhotoEditorActivity editor = openEditor();
        tapTool(editor, 24);
        com.fenvaro.lib.photos.editor.view.DualExposureFragment dual = panel(editor, com.fenvaro.lib.photos.editor.view.DualExposureFragment.class);
        touchRow(dual.getView().findViewById(R.id.editor_dual_list), 1);
        tap(dual.getView().findViewById(R.id.editor_dual_ok));
        editor.findViewById(R.id.editor_back).performClick();
        idle();
        answer(com.fenvaro.lib.photos.editor.view.ExitDialog.class, R.id.ll_discard);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveSettingsChosenInTheSettingScreenAreUsedBySave() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.activity.EditorSettingActivity settings = openSettings(editor);
        tapSetting(settings.findViewById(R.id.editor_setting_format), settings.formatItems, "PNG");
        tapSetting(settings.findViewById(R.id.editor_setting_quality), settings.qualityItems, settings.getString(R.string.editor_setting_low));
        backToEditor(editor, settings);

        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        // the bytes written to the gallery's first new row
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        save(editor);
        assertEquals("image/png", resolver.getInsertStatements().get(0).getContentValues().getAsString(android.provider.MediaStore.Images.Media.MIME_TYPE));
        byte[] bytes = written.toByteArray();
        assertTrue(bytes.length > 8 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G');
        assertEquals(30, editor.saveQuality);
    }

    /** The editor's settings button, and the save settings screen it starts. */
    private com.fenvaro.lib.photos.editor.activity.EditorSettingActivity openSettings(PhotoEditorActivity editor) {
        editor.findViewById(R.id.editor_setting).performClick();
        Intent open = shadowOf(editor).getNextStartedActivity();
        return opened(Robolectric.buildActivity(com.fenvaro.lib.photos.editor.activity.EditorSettingActivity.class, open)).setup().get();
    }

    /** Back on the settings screen, and its result handed to the editor as the system does. */
    private static void backToEditor(PhotoEditorActivity editor, com.fenvaro.lib.photos.editor.activity.EditorSettingActivity settings) {
        settings.onBackPressed();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(request.intent, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
    }

    private static void save(PhotoEditorActivity editor) throws Exception {
        editor.findViewById(R.id.editor_save).performClick();
        waitFor(() -> !editor.isProcessing);
    }

    @Test
    public void saveFolderPickedInTheStorageScreenIsWhereSaveWrites() throws Exception {
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "Edits");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.activity.EditorSettingActivity settings = openSettings(editor);
        settings.findViewById(R.id.iv_setting_select_path).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(33, pick.requestCode);
        com.fenvaro.lib.photos.editor.activity.StorageActivity storage =
                opened(Robolectric.buildActivity(com.fenvaro.lib.photos.editor.activity.StorageActivity.class, pick.intent)).setup().get();
        // the folder's box, then OK in the dialog it opens
        RecyclerView folders = storage.findViewById(R.id.storage_list);
        int row = storage.folderList.indexOf(folder.getAbsolutePath());
        assertTrue(row >= 0);
        tapInRow(folders, row, R.id.storage_list_item_checkbox);
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(asked instanceof com.fenvaro.lib.photos.editor.view.EditorTipDialog);
        tap(asked.findViewById(R.id.btn_tip_ok));
        assertTrue(storage.isFinishing());
        shadowOf(settings).receiveResult(pick.intent, shadowOf(storage).getResultCode(), shadowOf(storage).getResultIntent());
        backToEditor(editor, settings);

        save(editor);
        org.robolectric.shadows.ShadowContentResolver resolver = shadowOf(editor.getContentResolver());
        assertEquals("Edits", resolver.getInsertStatements().get(0).getContentValues().getAsString(android.provider.MediaStore.Images.Media.RELATIVE_PATH));
    }

    /** Back in a folder of the storage screen goes up to the folder above it. */
    @Test
    public void backInAFolderOfTheStorageScreenGoesBackUp() throws Exception {
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "Edits");
        assertTrue(folder.mkdirs() || folder.isDirectory());
        com.fenvaro.lib.photos.editor.activity.StorageActivity storage = openStorage(openEditor());
        RecyclerView folders = storage.findViewById(R.id.storage_list);
        tapRowOf(folders, storage.folderList.indexOf(folder.getAbsolutePath()));
        assertTrue(storage.folderList.isEmpty());
        storage.onBackPressed();
        idle();
        assertTrue(storage.folderList.contains(folder.getAbsolutePath()));
    }

    /** The storage screen's path label follows the folder opened, and back to the folder above. */
    @Test
    public void storageScreenPathLabelShowsTheOpenedFolder() throws Exception {
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "Trips");
        File sub = new File(folder, "Day1");
        assertTrue(sub.mkdirs() || sub.isDirectory());
        com.fenvaro.lib.photos.editor.activity.StorageActivity storage = openStorage(openEditor());
        RecyclerView folders = storage.findViewById(R.id.storage_list);
        android.widget.TextView label = storage.findViewById(R.id.storage_current_path);
        tapRowOf(folders, storage.folderList.indexOf(folder.getAbsolutePath()));
        assertEquals("/sdcard/Trips", label.getText().toString());
        tapRowOf(folders, storage.folderList.indexOf(sub.getAbsolutePath()));
        assertEquals("/sdcard/Trips/Day1", label.getText().toString());
        storage.onBackPressed();
        idle();
        assertEquals("/sdcard/Trips", label.getText().toString());
    }

    /** The storage screen, opened from the save settings' folder row. */
    private com.fenvaro.lib.photos.editor.activity.StorageActivity openStorage(PhotoEditorActivity editor) {
        com.fenvaro.lib.photos.editor.activity.EditorSettingActivity settings = openSettings(editor);
        settings.findViewById(R.id.iv_setting_select_path).performClick();
        return opened(Robolectric.buildActivity(
                com.fenvaro.lib.photos.editor.activity.StorageActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent)).setup().get();
    }

    private static void tapRowOf(RecyclerView list, int row) {
        assertTrue(row >= 0);
        list.scrollToPosition(row);
        idle();
        tap(list.findViewHolderForAdapterPosition(row).itemView);
    }

    private static void tapSetting(RecyclerView list, java.util.List items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (name.equals(((app.editor.item.SettingItem) items.get(i)).name)) {
                touchRow(list, i);
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    @Test
    public void eraserAfterALassoCutClearsWhereItIsDrawn() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.CutoutFragment cutout = lassoCut(editor, 0.05f);
        eraseDownTheMiddle(cutout);
        confirmCut(editor, cutout);
        Bitmap cut = committed(editor);
        // thinned down the middle (the brush is under a photo pixel wide), kept whole beside it
        int mid = cut.getHeight() / 2;
        assertTrue(Color.alpha(cut.getPixel(cut.getWidth() / 2, mid)) < 250);
        assertEquals(255, Color.alpha(cut.getPixel(1, mid)));
    }

    /** The eraser button, then one stroke of the default brush straight down the middle of the cut-out view. */
    private static void eraseDownTheMiddle(com.fenvaro.lib.photos.editor.view.CutoutFragment cutout) {
        strokeWith(cutout, R.id.editor_cutout_eraser, 1, (w, h) -> new float[][]{{w / 2f, 0f}, {w / 2f, h * 0.5f}, {w / 2f, h - 1f}});
    }

    /** A cut-out brush's button (the mode it sets checked), then one stroke of the default brush through points of the cut-out view (given its width and height). */
    private static void strokeWith(com.fenvaro.lib.photos.editor.view.CutoutFragment cutout, int button, int mode,
            java.util.function.BiFunction<Float, Float, float[][]> points) {
        tap(cutout.getView().findViewById(button));
        assertEquals(mode, cutout.cutoutView.operateMode);
        View view = cutout.cutoutView;
        drag(view, points.apply((float) view.getWidth(), (float) view.getHeight()));
    }

    /** The least alpha across the middle of the cut-out as the view shows it (photo coordinates). */
    private static int middleAlpha(com.fenvaro.lib.photos.editor.view.CutoutFragment cutout) {
        Bitmap shown = cutout.cutoutView.lassoBitmap;
        int y = shown.getHeight() / 2;
        return Math.min(Color.alpha(shown.getPixel(shown.getWidth() / 2 - 1, y)), Color.alpha(shown.getPixel(shown.getWidth() / 2, y)));
    }

    @Test
    public void undoAndRedoInTheCutoutTakeBackAndPutBackAStroke() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.CutoutFragment cutout = lassoCut(editor, 0.05f);
        eraseDownTheMiddle(cutout);
        assertTrue(middleAlpha(cutout) < 250);
        View undo = cutout.getView().findViewById(R.id.editor_cutout_last);
        View redo = cutout.getView().findViewById(R.id.editor_cutout_next);
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        tap(undo);
        assertEquals(255, middleAlpha(cutout));
        assertTrue(redo.isEnabled());
        tap(redo);
        assertTrue(middleAlpha(cutout) < 250);
        assertTrue(!redo.isEnabled());
    }

    @Test
    public void cancellingALassoCutAsksThenDiscardsIt() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.CutoutFragment cutout = lassoCut(editor, 0.4f);
        tap(cutout.getView().findViewById(R.id.editor_cutout_cancel));
        answer(com.fenvaro.lib.photos.editor.view.CancelOperateDialog.class, R.id.editor_cancel_discard);
        // the cut-out panel is gone and the photo is as it was
        assertEquals(null, editor.getSupportFragmentManager().findFragmentByTag("CutoutFragment"));
        assertEquals(0, editor.editHistory.records.size());
        assertEquals(8, committed(editor).getWidth());
        assertEquals(6, committed(editor).getHeight());
    }

    @Test
    public void repairAfterALassoCutPaintsThePhotoBack() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.CutoutFragment cutout = lassoCut(editor, 0.4f);
        // a stroke of the default brush across the whole width, outside the lasso at both ends
        strokeWith(cutout, R.id.editor_cutout_repair, 3, (w, h) -> new float[][]{{0f, h / 2f}, {w / 2f, h / 2f}, {w - 1f, h / 2f}});
        confirmCut(editor, cutout);
        // the lasso alone keeps the middle (narrower than the photo); the repaired row reaches both edges
        Bitmap cut = committed(editor);
        assertEquals(8, cut.getWidth());
        int row = -1;
        for (int y = 0; y < cut.getHeight(); y++) {
            if (Color.alpha(cut.getPixel(0, y)) > 0) {
                row = y;
            }
        }
        assertTrue(row >= 0);
        assertTrue(Color.alpha(cut.getPixel(7, row)) > 0);
    }

    @Test
    public void shapePickedInTheCutoutIsWhatIsKept() throws Exception {
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.CutoutFragment cutout = openCutout(editor);
        tap(cutout.getView().findViewById(R.id.editor_cutout_shape));
        assertEquals(View.VISIBLE, cutout.cutoutShapeView.getVisibility());
        // the second shape of the first group: a triangle standing on its base (res/values/arrays.xml)
        touchRow(cutout.getView().findViewById(R.id.editor_cutout_recycler), 1);
        confirmCut(editor, cutout);
        // cut at the view's scale round the shape: its lower middle is the photo, beside its apex is empty
        Bitmap cut = committed(editor);
        int w = cut.getWidth();
        int h = cut.getHeight();
        assertTrue(w > 8 && h > 6);
        assertEquals(255, Color.alpha(cut.getPixel(w / 2, h * 3 / 4)));
        assertEquals(0, Color.alpha(cut.getPixel(w / 4, h / 3)));
        assertEquals(0, Color.alpha(cut.getPixel(w * 3 / 4, h / 3)));
    }

    @Test
    public void layerDraggedDownInTheLayersListGoesUnderTheOther() throws Exception {
        PhotoEditorActivity editor = openEditor();
        addText(editor);
        addBundledSticker(editor);
        com.fenvaro.lib.photos.editor.view.LayerPopupWindow layers = openLayers(editor, 2);
        RecyclerView rows = layers.recyclerView;
        // the list runs from the top layer down: the sticker, then the text
        app.editor.layer.EditorLayer top = ((editor.model.LayerItemData) layers.layers.get(0)).layer;
        app.editor.layer.EditorLayer under = ((editor.model.LayerItemData) layers.layers.get(1)).layer;
        // the list's ItemTouchHelper drags row 0 onto row 1 and lets go
        androidx.recyclerview.widget.ItemTouchHelper helper = null;
        for (int i = 0; i < rows.getItemDecorationCount(); i++) {
            if (rows.getItemDecorationAt(i) instanceof androidx.recyclerview.widget.ItemTouchHelper) {
                helper = (androidx.recyclerview.widget.ItemTouchHelper) rows.getItemDecorationAt(i);
            }
        }
        java.lang.reflect.Field field = androidx.recyclerview.widget.ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        androidx.recyclerview.widget.ItemTouchHelper.Callback callback = (androidx.recyclerview.widget.ItemTouchHelper.Callback) field.get(helper);
        RecyclerView.ViewHolder dragged = rows.findViewHolderForAdapterPosition(0);
        assertTrue(callback.onMove(rows, dragged, rows.findViewHolderForAdapterPosition(1)));
        callback.clearView(rows, dragged);
        idle();
        // the sticker now lies under the text (the save draws the layers in this order)
        java.util.List<?> order = editor.appHost.layers;
        assertTrue(order.indexOf(top) < order.indexOf(under));
    }

    @Test
    public void backgroundPictureFromTheCatalogueGoesBehindTheCutout() throws Exception {
        downloadCatalogue("background_cutout", "cutout_background", com.fenvaro.lib.photos.stickershop.prepare.CutoutBackgroundConfigParserWorker.class);
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment background = confirmCut(editor, lassoCut(editor, 0.4f));
        int edgeBefore = committed(editor).getPixel(0, 0);
        assertTrue(Color.alpha(edgeBefore) < 255);
        // the "background" title lists its group's pictures (stubs/cdn background_cutout), not yet downloaded
        tapTitle(background, 2);
        // the tap downloads the picture (img/blue.png); the list's refresh puts it behind the cut-out
        downloadFirst(editor, background.backgroundRecycler, 2, "img/blue.png");
        int filled = committed(editor).getPixel(0, 0);
        assertEquals(255, Color.alpha(filled));
        assertTrue(Color.blue(filled) > Color.blue(edgeBefore));
    }

    @Test
    public void backgroundPictureTheServerNoLongerHasFailsToDownload() throws Exception {
        downloadCatalogue("background_cutout", "cutout_background", com.fenvaro.lib.photos.stickershop.prepare.CutoutBackgroundConfigParserWorker.class);
        // the content server, now without the first picture (img/blue.png): it answers 404
        java.nio.file.Path from = new File("stubs/cdn").toPath();
        java.nio.file.Path to = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cdn").toPath();
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from)) {
            for (java.nio.file.Path f : (Iterable<java.nio.file.Path>) files::iterator) {
                if (!f.endsWith("img/blue.png")) {
                    java.nio.file.Files.copy(f, to.resolve(from.relativize(f).toString()), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        server.stop();
        server = cdn.ContentServer.start(to.toFile(), 0).pointApp();
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment background = confirmCut(editor, lassoCut(editor, 0.4f));
        tapTitle(background, 2);
        waitFor(() -> background.backgroundRecycler.getAdapter().getItemCount() == 2);
        touchRow(background.backgroundRecycler, 0);
        assertEquals(androidx.work.WorkInfo.State.FAILED, runWork(() -> androidx.work.WorkManager.getInstance(editor).getWorkInfosByTag("img/blue.png").get()));
    }

    /**
     * A catalogue list of the cut-out's background panel, once it shows its rows: a tap on the first downloads it (the work
     * tagged with a picture's path, run to the end), and the list's refresh fills the cut-out's transparent edge.
     */
    private static void downloadFirst(PhotoEditorActivity editor, RecyclerView list, int rows, String tag) throws Exception {
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        assertEquals(rows, list.getAdapter().getItemCount());
        touchRow(list, 0);
        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, runWork(() -> androidx.work.WorkManager.getInstance(editor).getWorkInfosByTag(tag).get()));
        waitFor(() -> Color.alpha(committed(editor).getPixel(0, 0)) == 255);
    }

    @Test
    public void stencilFromTheCatalogueFramesTheCutout() throws Exception {
        downloadCatalogue("cutout_stencil", "cutout_stencil", com.fenvaro.lib.photos.stickershop.prepare.CutoutStencilConfigParserWorker.class);
        PhotoEditorActivity editor = openEditor();
        com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment background = confirmCut(editor, lassoCut(editor, 0.4f));
        Bitmap cut = committed(editor);
        // the stencil list (the first title: every stencil) shows the catalogue's stencil
        // its cover, background and thumb are downloaded; the list's refresh applies it
        downloadFirst(editor, background.stencilRecycler, 1, "img/red.png");
        Bitmap framed = committed(editor);
        // its background fills the cut-out's transparent edge; its cover (a frame) lies over the middle
        assertEquals(255, Color.alpha(framed.getPixel(0, 0)));
        int x = cut.getWidth() / 2;
        int y = cut.getHeight() / 2;
        assertTrue(framed.getPixel(x, y) != cut.getPixel(x, y));
    }

    /** The gallery's edit on a photo, a crop to 1:1, then a doodle stroke and a mosaic stroke are each one more edit; the strokes are in the save, the mosaic one from edge to edge. */
    @Test
    public void doodleAndMosaicAfterACropToARatioAreKept() throws Exception {
        // a photo of black and white rows (1 px each): the mosaic's cells make them one colour
        Bitmap rows = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        rows.eraseColor(Color.WHITE);
        int[] black = new int[640];
        java.util.Arrays.fill(black, Color.BLACK);
        for (int y = 0; y < 480; y += 2) {
            rows.setPixels(black, 0, 640, 0, y, 640, 1);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rows.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            rows.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo = Uri.fromFile(file);
        PhotoEditorActivity editor = openEditor();
        EditorTestScreens.tapStrip(editor, 6);
        tap(editor.cropFragment.getView().findViewById(R.id.editor_cropPreset));
        RecyclerView ratios = editor.cropFragment.getView().findViewById(R.id.editor_crop_recycler);
        // the ratio entries (here the photo's own and 1:1) tell themselves apart
        assertTrue(!CollageEditorTest.pixels(ratios.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.editor_ratio_icon))
                .sameAs(CollageEditorTest.pixels(ratios.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.editor_ratio_icon))));
        touchRow(ratios, 2);
        tap(editor.cropFragment.getView().findViewById(R.id.editor_cropOk));
        assertEquals(1, editor.editHistory.records.size());
        EditorTestScreens.tapStrip(editor, 7);
        RectF frame = editor.editorView.frame;
        dragInWindow(editor.editorView, new float[][]{{frame.left + 2, frame.centerY()}, {frame.centerX(), frame.centerY()}, {frame.right - 2, frame.centerY()}});
        confirm(editor, panel(editor, com.fenvaro.lib.photos.editor.view.EditorFrameFragment.class), R.id.editor_draw_ok, 2);
        EditorTestScreens.tapStrip(editor, 36);
        // the mosaic styles load off the main thread; the brush is on once they show
        waitFor(() -> editor.mosaicEditorPanel.brushEnabled);
        // a stroke across the photo, three quarters down, from edge to edge (as the photo shows now, its panel open)
        float[][] stroke = new float[11][];
        for (int i = 0; i <= 10; i++) {
            stroke[i] = new float[]{frame.left + 2 + (frame.width() - 4) * i / 10, frame.top + frame.height() * 3 / 4};
        }
        dragInWindow(editor.editorView, stroke);
        View mosaicOk = panel(editor, com.fenvaro.lib.photos.editor.view.MosaicFragment.class).getView().findViewById(R.id.editor_mosaic_ok);
        confirm(editor, panel(editor, com.fenvaro.lib.photos.editor.view.MosaicFragment.class), R.id.editor_mosaic_ok, 3);
        // the OK closes the panel as Draw's does
        assertTrue(!mosaicOk.isShown() && editor.findViewById(R.id.editor_save).isShown());
        Bitmap saved = EditorTestScreens.save(editor);
        EditorTestScreens.assertNear(saved, saved.getWidth() / 4, saved.getHeight() / 2, 255, 0, 0);
        // near both ends of the stroke the rows are pixelated: of three rows, two next to each other share a cell
        int y = saved.getHeight() * 3 / 4;
        for (int x : new int[]{saved.getWidth() / 10, saved.getWidth() * 9 / 10}) {
            assertTrue(x + " not pixelated", likeBelow(saved, x, y) || likeBelow(saved, x, y + 1));
        }
        // the rows below the stroke are kept; after the header's Undo the save holds no mosaic
        assertRows(saved, saved.getHeight() * 7 / 8);
        tap(editor.saveFragment.getView().findViewById(R.id.editor_save_edit));
        tap(editor.undoView);
        // the save again, into the gallery's second new row
        Bitmap undone = EditorTestScreens.save(editor, 2);
        assertRows(undone, y);
        assertRows(undone, saved.getHeight() * 7 / 8);
    }

    /** The photo's rows are all there (not pixelated) along a row of a picture. */
    private static void assertRows(Bitmap picture, int y) {
        for (int x = 2; x < picture.getWidth() - 2; x += 8) {
            assertTrue(x + "," + y + " pixelated", !likeBelow(picture, x, y) && !likeBelow(picture, x, y + 1));
        }
    }

    /** Whether a picture's pixel is within 40 of the one below it in each channel. */
    private static boolean likeBelow(Bitmap picture, int x, int y) {
        int below = picture.getPixel(x, y + 1);
        return EditorTestScreens.near(picture.getPixel(x, y), Color.red(below), Color.green(below), Color.blue(below));
    }

    /** A sticker just placed (selected, with its frame on screen) is saved without the white frame. */
    @Test
    public void theStickersSelectionFrameIsNotSaved() throws Exception {
        PhotoEditorActivity editor = EditorTestScreens.fromHome(1, controllers, EditorTestScreens.plainPhoto("blue.png", 600, 600, Color.BLUE));
        EditorTestScreens.addSticker(editor);
        Bitmap saved = EditorTestScreens.save(editor);
        // the sticker covers the middle half; its left edge is at x 150
        for (int x = 135; x < 165; x++) {
            assertTrue(x + ": " + Integer.toHexString(saved.getPixel(x, 300)), !EditorTestScreens.near(saved.getPixel(x, 300), 255, 255, 255));
        }
        int heart = EditorTestScreens.heart();
        EditorTestScreens.assertNear(saved, 300, 300, Color.red(heart), Color.green(heart), Color.blue(heart));
    }

    /** From home, a sticker of a pack the editor's shop downloads (its Use), on a landscape photo, is saved where it shows once its panel closes: centred. */
    @Test
    public void aShopStickerIsSavedWhereItShowsOnThePhoto() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice.start(context);
        try {
            com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice.downloadCatalogue(context);
            PhotoEditorActivity editor = EditorTestScreens.fromHome(1, controllers, EditorTestScreens.plainPhoto("blue.png", 640, 480, Color.BLUE));
            EditorTestScreens.tapStrip(editor, 40);
            touchRow(editor.subMenuPanel.panel.getView().findViewById(R.id.editor_multiple_sticker_recycler), 0);
            app.sticker.StickerFragment stickers = (app.sticker.StickerFragment) editor.currentFragment;
            tap(stickers.getView().findViewById(R.id.sticker_shop));
            org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
            com.fenvaro.lib.photos.stickershop.activity.StickerShopActivity shop = com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice
                    .opened(Robolectric.buildActivity(com.fenvaro.lib.photos.stickershop.activity.StickerShopActivity.class, open.intent)).setup().get();
            RecyclerView packs = shop.findViewById(R.id.sticker_shop_list);
            EditorTestScreens.settle(() -> packs.getAdapter().getItemCount() > 0);
            int cute = 0;
            while (!"cute".equals(((app.download.model.TrashEntry) ((app.sticker.ui.ShopAdapter) packs.getAdapter()).items.get(cute)).groupName)) {
                cute++;
            }
            touchRow(packs, cute);
            android.widget.TextView title = shop.findViewById(R.ViewIds.sticker_detail_title);
            EditorTestScreens.settle(() -> "Cute".contentEquals(title.getText()));
            tap(shop.findViewById(R.ViewIds.sticker_detail_download));
            runWork(() -> androidx.work.WorkManager.getInstance(context).getWorkInfosByTag("cute").get());
            View use = shop.findViewById(R.ViewIds.sticker_detail_use);
            EditorTestScreens.settle(() -> use.getVisibility() == View.VISIBLE);
            tap(use);
            shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(shop).getResultIntent());
            idle();
            // the pack's page, its first sticker (a red square) centred on the photo, then the panel's OK
            Fragment page = stickers.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof app.sticker.StickerShowFragment && "cute".equals(((app.sticker.StickerShowFragment) f).groupName)).findFirst().get();
            RecyclerView list = page.getView().findViewById(R.id.sticker_show_list);
            EditorTestScreens.settle(() -> list.getAdapter().getItemCount() > 0);
            touchRow(list, 0);
            tap(stickers.getView().findViewById(R.id.sticker_confirm));
            Bitmap saved = EditorTestScreens.save(editor);
            EditorTestScreens.assertNear(saved, 320, 240, 230, 60, 60);
            EditorTestScreens.assertNear(saved, 320, 40, 0, 0, 255);
        } finally {
            com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice.stop();
        }
    }
}
