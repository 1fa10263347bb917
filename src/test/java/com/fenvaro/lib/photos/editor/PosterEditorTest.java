package com.fenvaro.lib.photos.editor;

import static com.fenvaro.lib.photos.editor.EditorTestScreens.find;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.openLayouts;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.photo;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.resetTapGuards;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.save;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.editor.callbacks.EditorBuilder;
import com.fenvaro.lib.photos.editor.view.FreeBackgroundFragment;
import com.fenvaro.lib.photos.editor.view.PosterCoverFragment;
import com.fenvaro.lib.photos.stickershop.activity.FreeBackgroundActivity;
import com.fenvaro.lib.photos.stickershop.activity.PosterShopActivity;
import com.fenvaro.lib.photos.stickershop.activity.ShopDetailActivity;
import com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/**
 * Templates and backgrounds from the shops, downloaded and applied in the editor: a
 * poster template on two photos (poster panel → poster shop → detail), also from a collage's Poster tab and from home's hot template,
 * and a free layout's background (background panel → background shop → detail).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterEditorTest {
    private Context context;

    private <T extends Activity> T opened(Class<T> type, Intent intent) {
        return CatalogueDevice.opened(Robolectric.buildActivity(type, intent)).setup().get();
    }

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        CatalogueDevice.start(context);
        resetTapGuards(com.bumptech.glide.c_2.class, com.bumptech.glide.d_2.class);
    }

    @After
    public void tearDown() {
        CatalogueDevice.stop();
        com.fenvaro.photos.gallery.select.GalleryDevice.tearDown();
    }

    private WorkInfo runWork(UUID id) throws Exception {
        return CatalogueDevice.runToEnd(context, id);
    }

    /** The screen an activity started for a result, opened. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return opened(type, started.intent);
    }

    /** The detail's download (its work, tagged with the item's path, run to the end), then its apply. */
    private void downloadAndApply(ShopDetailActivity detail, String tag, BooleanSupplier downloaded) throws Exception {
        UserTap.tap(detail.findViewById(R.ViewIds.shop_detail_download));
        assertEquals(WorkInfo.State.SUCCEEDED, CatalogueDevice.runToEnd(context, () -> WorkManager.getInstance(context).getWorkInfosByTag(tag).get()).getState());
        settle(downloaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTap.tap(detail.findViewById(R.ViewIds.shop_detail_download_progress));
    }

    /** {@link #downloadAndApply(ShopDetailActivity, String, BooleanSupplier)} from a shop the editor opened: the item goes back through the shop to the editor. */
    private void downloadAndApply(PhotoEditorActivity editor, Activity shop, ShopDetailActivity detail, String tag, BooleanSupplier downloaded) throws Exception {
        downloadAndApply(detail, tag, downloaded);
        assertTrue(detail.isFinishing());
        shadowOf(shop).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shop.isFinishing());
        shadowOf(editor).receiveResult(shop.getIntent(), Activity.RESULT_OK, shadowOf(shop).getResultIntent());
    }

    /** The layouts page's poster panel → the poster shop → hot_2's detail, downloaded and applied; then the save. */
    private Bitmap saveShopPoster(PhotoEditorActivity editor) throws Exception {
        PosterCoverFragment panel = find(editor.getSupportFragmentManager().getFragments(), PosterCoverFragment.class);
        assertNotNull(panel);
        UserTap.tap(panel.getView().findViewById(R.id.editor_poster_shop));
        PosterShopActivity shop = next(editor, PosterShopActivity.class);
        RecyclerView posters = shop.findViewById(R.ViewIds.poster_shop_recycler);
        settle(() -> shop.posterFragment.items.stream().anyMatch(item -> "hot_2.png".equals(((app.download.model.PlaylistEntry) item).fileName)));
        int hot = 0;
        while (!"hot_2.png".equals(((app.download.model.PlaylistEntry) shop.posterFragment.items.get(hot)).fileName)) {
            hot++;
        }
        EditorTestScreens.touchRow(posters, hot);

        ShopDetailActivity detail = next(shop, ShopDetailActivity.class);
        settle(() -> detail.detailFragment.posterSticker != null);
        downloadAndApply(editor, shop, detail, "img/poster.png", () -> detail.detailFragment.posterSticker.downloaded);
        // the template's orange edge
        settle(() -> orange(editor.renderFinalBitmap().getPixel(3, 75)));
        return save(editor);
    }

    private static boolean orange(int pixel) {
        return Color.red(pixel) > 200 && Color.green(pixel) > 100 && Color.blue(pixel) < 80;
    }

    /** A poster of the two photos, 100x150 (its layout's size): the edge given, and a photo through each of its windows (the photo's red top left quarter). */
    private static void assertFramed(Bitmap saved, java.util.function.IntPredicate edge) {
        assertEquals(100, saved.getWidth());
        assertEquals(150, saved.getHeight());
        assertTrue(Integer.toHexString(saved.getPixel(3, 75)), edge.test(saved.getPixel(3, 75)));
        for (int y : new int[] {25, 95}) {
            int photo = saved.getPixel(25, y);
            assertTrue(Integer.toHexString(photo), Color.red(photo) > 150 && Color.green(photo) < 90 && Color.blue(photo) < 90);
        }
    }

    private static ArrayList<Uri> twoPhotos() throws Exception {
        return new ArrayList<>(java.util.List.of(photo("photo.png", "a.png"), photo("photo.png", "b.png")));
    }

    /** The shops' catalogue download, then the editor of a type on two photos, as home's editor page opens it (save size given). */
    private PhotoEditorActivity openEditor(String type, int saveSize) throws Exception {
        CatalogueDevice.downloadCatalogue(context);
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("save_image_size", saveSize).commit();
        ArrayList<Uri> photos = twoPhotos();

        // what home's editor page does with two photos picked for a poster or a free layout (its requests 2 and 1)
        Activity caller = opened(Activity.class, null);
        EditorBuilder builder = new EditorBuilder(caller);
        builder.imageUris = photos;
        builder.editorType = type;
        builder.editorStyle = "default";
        builder.immersiveStatusBar = true;
        builder.isNewMultiple = true;
        builder.build().launch();
        return opened(PhotoEditorActivity.class, shadowOf(caller).getNextStartedActivity());
    }

    @Test
    public void aDownloadedPosterTemplateFramesThePhotos() throws Exception {
        PhotoEditorActivity editor = openEditor("poster", 150);
        settle(() -> editor.posterLayer != null);
        assertEquals(2, editor.posterLayer.cells.size());
        openLayouts(editor);
        assertFramed(saveShopPoster(editor), PosterEditorTest::orange);
    }

    /** The Poster tab of a collage's layouts page (home's Collage, two photos) places the photos in a downloaded poster. */
    @Test
    public void thePosterTabOfACollagePlacesThePhotosInADownloadedPoster() throws Exception {
        CatalogueDevice.downloadCatalogue(context);
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("save_image_size", 150).commit();
        List<ActivityController<?>> screens = new ArrayList<>();
        PhotoEditorActivity editor = EditorTestScreens.fromHome(3, screens, twoPhotos().toArray(new Uri[0]));
        screens.forEach(CatalogueDevice::opened);

        openLayouts(editor);
        CollageEditorTest.tapTitle(editor.layoutsFragment, 0);
        settle(() -> editor.posterLayer != null);
        assertThumbnails(find(editor.getSupportFragmentManager().getFragments(), PosterCoverFragment.class));
        assertFramed(saveShopPoster(editor), PosterEditorTest::orange);
    }

    /** The device's photos the picker lists (tgal/two-albums.csv's a.jpg, b.jpg and s.png, each the test photo); the editor's save goes to the uri EditorTestScreens.save reads. */
    public static class DevicePhotos extends com.fenvaro.photos.gallery.select.GalleryDevice.MediaStoreWithRequests {
        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        }

        /** The saved picture's row: no file path (the uri above names no listed file). */
        @Override
        public android.database.Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return projection == null ? null : super.query(uri, projection, selection, args, order);
        }
    }

    /**
     * Home's editor page, its poster tab's "count Pic" row, a template of that group (downloaded and applied on its detail), the
     * picker the detail opens, where the user taps that many of the device's photos and Next: the editor the detail then starts.
     */
    private PhotoEditorActivity fromTemplatePage(int count, String file, String download, int taps) throws Exception {
        com.fenvaro.photos.gallery.select.GalleryDevice.freshEventBus();
        for (String name : new String[] {"DCIM/a.jpg", "DCIM/b.jpg", "Pictures/Screenshots/s.png", "DCIM/v.mp4"}) {
            java.io.File photo = new java.io.File(context.getCacheDir(), name);
            photo.getParentFile().mkdirs();
            try (java.io.InputStream in = getClass().getResourceAsStream("/tedit/photo.png")) {
                java.nio.file.Files.copy(in, photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES, android.Manifest.permission.READ_MEDIA_VIDEO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.fenvaro.photos.gallery.data.MediaIndexTest.MediaStoreProvider.rows = "/tgal/two-albums.csv";
        Robolectric.buildContentProvider(DevicePhotos.class).create("media");
        CatalogueDevice.downloadCatalogue(context);
        // the app start's listing of the bundled templates (MyApplication's PreloadTask), into this test's fresh database
        new preload.PreloadTask((Object) null).execute().get();
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("save_image_size", 150).commit();

        com.faceunity.camera4.view.HomeActivity home = CatalogueDevice.opened(Robolectric.buildActivity(com.faceunity.camera4.view.HomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditorTestScreens.touchRow(home.findViewById(R.id.list_editor), 1);
        EditorTestScreens.touchRow(home.findViewById(R.ViewIds.edit_poster_recycle_view), count);
        app.sticker.PosterShopFragment page = find(home.getSupportFragmentManager().getFragments(), app.sticker.PosterShopFragment.class);
        settle(() -> page.items.stream().anyMatch(item -> file.equals(((app.download.model.PlaylistEntry) item).fileName)));
        int row = 0;
        while (!file.equals(((app.download.model.PlaylistEntry) page.items.get(row)).fileName)) {
            row++;
        }
        // each template of the group shows its picture, not the loading one
        for (int i = 0; i < page.items.size(); i++) {
            int at = i;
            page.recyclerView.scrollToPosition(at);
            settle(() -> page.recyclerView.findViewHolderForAdapterPosition(at) != null
                    && loaded(((app.sticker.ui.PosterBackgroundHolder) page.recyclerView.findViewHolderForAdapterPosition(at)).previewImage, R.drawable.ic_no_date));
            assertTrue(file + " row " + at, loaded(((app.sticker.ui.PosterBackgroundHolder) page.recyclerView.findViewHolderForAdapterPosition(at)).previewImage, R.drawable.ic_no_date));
        }
        EditorTestScreens.touchRow(page.recyclerView, row);
        Intent shown = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shown.getComponent().getClassName());
        ShopDetailActivity detail = opened(ShopDetailActivity.class, shown);
        settle(() -> detail.detailFragment.posterSticker != null);
        downloadAndApply(detail, download, () -> detail.detailFragment.posterSticker.downloaded);

        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity picker = opened(com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity.class, pick.intent);
        com.fenvaro.photos.gallery.simple.ui.select.fragment.MediaSelectFragment2 grid = find(picker.getSupportFragmentManager().getFragments(),
                com.fenvaro.photos.gallery.simple.ui.select.fragment.MediaSelectFragment2.class);
        settle(() -> grid.getView() != null && com.fenvaro.photos.gallery.select.GalleryDevice.mediaIds(grid).size() == 3);
        for (int photo = 0, tapped = 0; tapped < taps; photo++) {
            if (grid.adapter.getItemAt(photo) instanceof com.fenvaro.photos.gallery.data.bean.MediaItem) {
                UserTap.tap(com.fenvaro.photos.gallery.select.GalleryDevice.tappableImage(grid.recyclerView, photo));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                tapped++;
            }
        }
        // the picked photos lie side by side in the picker's strip, each its 64 dp thumbnail
        RecyclerView strip = picker.findViewById(R.id.cgallery_select_picked_list);
        int thumb = Math.round(64 * picker.getResources().getDisplayMetrics().density);
        assertEquals(strip.getAdapter().getItemCount(), strip.getChildCount());
        for (int i = 0; i < strip.getChildCount(); i++) {
            assertEquals("row " + i, thumb, strip.getChildAt(i).getWidth());
            assertEquals("row " + i, i * thumb, strip.getChildAt(i).getLeft());
        }
        UserTap.tap(picker.findViewById(R.id.cgallery_select_multi_next));
        settle(picker::isFinishing);
        shadowOf(detail).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        PhotoEditorActivity editor = opened(PhotoEditorActivity.class, shadowOf(detail).getNextStartedActivity());
        settle(() -> editor.posterBackground != null && editor.posterBackground.drawable != null);
        return editor;
    }

    /**
     * Home's template page, "2 Pic", hot_2 downloaded and applied; the
     * picker asked for two photos takes two of the user's three taps; the editor shows hot_2 round them, and after a tap on the
     * bundled poster in its poster list, the save is that poster round the two photos.
     */
    @Test
    public void aTemplateFromHomesTemplatePageFramesTwoPickedPhotosAndAnotherCanBePicked() throws Exception {
        PhotoEditorActivity editor = fromTemplatePage(2, "hot_2.png", "img/poster.png", 3);
        assertEquals(2, editor.imageUris.size());
        settle(() -> orange(editor.renderFinalBitmap().getPixel(3, 75)));
        assertTrue(Integer.toHexString(editor.renderFinalBitmap().getPixel(3, 75)) + " " + editor.selectPath, orange(editor.renderFinalBitmap().getPixel(3, 75)));

        PosterCoverFragment panel = editor.posterFragment;
        assertThumbnails(panel);
        int bundled = 0;
        while (!panel.posterItems.get(bundled).resource.localPath.contains("android_asset")) {
            bundled++;
        }
        EditorTestScreens.touchRow(panel.posterRecycler, bundled);
        // the bundled poster's purple edge (editor_posters/posterCollage2/highRes/poster_2_1.webp)
        settle(() -> purple(editor.renderFinalBitmap().getPixel(3, 75)));
        assertFramed(save(editor), PosterEditorTest::purple);
    }

    /** Popular on home's template page, the catalogue's poster_2 on two picked photos: the editor shows it and saves it (its blue edge), not the bundled poster. */
    @Test
    public void aPopularCatalogueTemplateIsTheOneShownAndSaved() throws Exception {
        PhotoEditorActivity editor = fromTemplatePage(0, "poster_2.png", "img/poster_2.png", 2);
        settle(() -> blue(editor.renderFinalBitmap().getPixel(3, 75)));
        // its row in the editor's poster list shows its own (blue) thumbnail, not hot_2's
        PosterCoverFragment panel = editor.posterFragment;
        assertThumbnails(panel);
        int row = 0;
        while (!"poster_2.png".equals(panel.posterItems.get(row).resource.fileName)) {
            row++;
        }
        panel.posterRecycler.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        int thumbnail = CollageEditorTest.pixels(((editor.adapter.PosterCoverHolder) panel.posterRecycler.findViewHolderForAdapterPosition(row)).iconView).getPixel(24, 24);
        assertTrue(Integer.toHexString(thumbnail), blue(thumbnail));
        assertFramed(save(editor), PosterEditorTest::blue);
    }

    private static boolean blue(int pixel) {
        return Color.red(pixel) < 60 && Color.green(pixel) < 130 && Color.blue(pixel) > 120;
    }

    /** "3 Pic" on home's template page, hot_3 on three picked photos: the poster's edge, a photo through each of its three windows. */
    @Test
    public void aThreePhotoTemplateFramesThreePhotos() throws Exception {
        PhotoEditorActivity editor = fromTemplatePage(3, "hot_3.png", "img/hot_3.png", 3);
        assertEquals(3, editor.posterLayer.cells.size());
        settle(() -> EditorTestScreens.near(editor.renderFinalBitmap().getPixel(3, 75), 0x28, 0xc8, 0xc8));
        Bitmap saved = save(editor);
        assertEquals(100, saved.getWidth());
        assertEquals(150, saved.getHeight());
        EditorTestScreens.assertNear(saved, 3, 75, 0x28, 0xc8, 0xc8);
        for (int[] window : new int[][] {{19, 26}, {62, 26}, {19, 93}}) {
            EditorTestScreens.assertNear(saved, window[0], window[1], 0xc8, 0x1e, 0x1e);
        }
    }

    /**
     * The cut-out's background panel (the editor on a photo, a lasso round it, OK) lists the catalogue's
     * backgrounds (its "background" title) with their pictures from the content server, blue.png first.
     */
    @Test
    public void cutoutBackgroundsShowTheirPictures() throws Exception {
        String catalogue = "https://primary-storage.example/photolib/background_cutout/cutout_background_1.json";
        com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker.enqueueDownload(context, catalogue, catalogue.replace("primary", "mirror"),
                "cutout_background", com.fenvaro.lib.photos.stickershop.prepare.CutoutBackgroundConfigParserWorker.class);
        assertEquals(WorkInfo.State.SUCCEEDED, CatalogueDevice.runToEnd(context, () -> WorkManager.getInstance(context).getWorkInfosForUniqueWork(catalogue).get()).getState());
        common.EditorUtils.lastClickTime = 0L;
        Activity caller = opened(Activity.class, null);
        EditorBuilder builder = new EditorBuilder(caller);
        builder.imageUri = photo("photo.png", "photo.png");
        builder.build().launch();
        PhotoEditorActivity editor = opened(PhotoEditorActivity.class, shadowOf(caller).getNextStartedActivity());
        settle(() -> editor.editSession != null);

        EditorTestScreens.tapStrip(editor, 35);
        com.fenvaro.lib.photos.editor.view.CutoutFragment cutout = (com.fenvaro.lib.photos.editor.view.CutoutFragment) editor.getSupportFragmentManager().findFragmentByTag("CutoutFragment");
        settle(() -> cutout.cutoutView.cutoutReady);
        android.view.View view = cutout.cutoutView;
        float w = view.getWidth();
        float h = view.getHeight();
        long down = android.os.SystemClock.uptimeMillis();
        float[][] lasso = {{w * .4f, h * .4f}, {w * .6f, h * .4f}, {w * .6f, h * .6f}, {w * .4f, h * .6f}, {w * .4f, h * .4f}};
        for (int i = 0; i < lasso.length; i++) {
            android.os.SystemClock.sleep(40);
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == lasso.length - 1 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, lasso[i][0], lasso[i][1], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTap.tap(cutout.getView().findViewById(R.id.editor_cutout_ok));
        settle(() -> find(editor.getSupportFragmentManager().getFragments(), com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment.class) != null);
        com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment panel = find(editor.getSupportFragmentManager().getFragments(),
                com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment.class);
        RecyclerView titles = panel.getView().findViewById(R.id.editor_cutout_bg_titles);
        titles.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTap.tap(titles.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_cutout_background_title_adapter));
        settle(() -> panel.backgroundRecycler.getAdapter().getItemCount() == 2 && panel.backgroundRecycler.findViewHolderForAdapterPosition(0) != null
                && EditorTestScreens.near(picture(panel.backgroundRecycler), 0x3c, 0x5a, 0xdc));
        assertTrue(Integer.toHexString(picture(panel.backgroundRecycler)), EditorTestScreens.near(picture(panel.backgroundRecycler), 0x3c, 0x5a, 0xdc));
    }

    /** The middle of the first row's picture, as it shows. */
    private static int picture(RecyclerView backgrounds) {
        android.widget.ImageView image = backgrounds.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cutout_background_image);
        return image.getDrawable() == null ? 0 : CollageEditorTest.pixels(image).getPixel(24, 24);
    }

    /** Whether an image shows another picture than the loading one given. */
    private static boolean loaded(android.widget.ImageView image, int loading) {
        android.widget.ImageView placeholder = new android.widget.ImageView(image.getContext());
        placeholder.setImageResource(loading);
        return image.getDrawable() != null && !CollageEditorTest.pixels(image).sameAs(CollageEditorTest.pixels(placeholder));
    }

    /** Each poster of a poster list shows its thumbnail, not the loading picture. */
    private static void assertThumbnails(PosterCoverFragment panel) throws Exception {
        settle(() -> panel.posterRecycler.getAdapter().getItemCount() == panel.posterItems.size() && panel.posterItems.size() > 0);
        for (int i = 0; i < panel.posterItems.size(); i++) {
            int at = i;
            panel.posterRecycler.scrollToPosition(at);
            settle(() -> panel.posterRecycler.findViewHolderForAdapterPosition(at) != null
                    && loaded(((editor.adapter.PosterCoverHolder) panel.posterRecycler.findViewHolderForAdapterPosition(at)).iconView, R.mipmap.icon_photo6));
            assertTrue("poster " + at, loaded(((editor.adapter.PosterCoverHolder) panel.posterRecycler.findViewHolderForAdapterPosition(at)).iconView, R.mipmap.icon_photo6));
        }
    }

    private static boolean purple(int pixel) {
        return Color.red(pixel) > 100 && Color.red(pixel) < 150 && Color.blue(pixel) > 170;
    }

    @Test
    public void aDownloadedBackgroundGoesUnderTheFreeLayout() throws Exception {
        PhotoEditorActivity editor = openEditor("free", 120);
        settle(() -> editor.freeBackgroundLayer != null && editor.freeBackgroundLayer.drawable != null);
        Object bundled = editor.freeBackgroundLayer.drawable;

        // layouts page → its background panel → the background shop
        openLayouts(editor);
        UserTap.tap(editor.layoutsFragment.getLlLayoutBackground());
        shadowOf(Looper.getMainLooper()).idle();
        FreeBackgroundFragment panel = find(editor.getSupportFragmentManager().getFragments(), FreeBackgroundFragment.class);
        assertNotNull(panel);
        UserTap.tap(panel.getView().findViewById(R.id.editor_free_shop));
        FreeBackgroundActivity shop = next(editor, FreeBackgroundActivity.class);
        RecyclerView backgrounds = shop.findViewById(R.id.free_shop_recycler);
        // the catalogue's backgrounds (after the bundled one, when the app start's listing reached this test's database)
        settle(() -> backgrounds.getAdapter().getItemCount() >= 2);
        assertTrue(backgrounds.getAdapter().getItemCount() >= 2);
        int blue = 0;
        while (!"img/blue.png".equals(((app.download.model.PhotoEntry) shop.freeFragment.items.get(blue)).downloadPath)) {
            blue++;
        }
        EditorTestScreens.touchRow(backgrounds, blue);

        // the background's detail: download, then apply
        ShopDetailActivity detail = next(shop, ShopDetailActivity.class);
        settle(() -> detail.detailFragment.freeSticker != null);
        assertEquals("img/blue.png", detail.detailFragment.freeSticker.downloadPath);
        downloadAndApply(editor, shop, detail, "img/blue.png", () -> detail.detailFragment.freeSticker.downloaded);
        settle(() -> editor.freeBackgroundLayer.drawable != bundled);
        assertEquals(detail.detailFragment.freeSticker.localPath, editor.freeBackgroundLayer.path);

        // the downloaded blue picture round the photos
        Bitmap saved = save(editor);
        assertEquals(120, saved.getWidth());
        int corner = saved.getPixel(5, 5);
        assertTrue(Integer.toHexString(corner), Math.abs(Color.red(corner) - 60) < 40 && Math.abs(Color.green(corner) - 90) < 40 && Math.abs(Color.blue(corner) - 220) < 40);
    }
}
