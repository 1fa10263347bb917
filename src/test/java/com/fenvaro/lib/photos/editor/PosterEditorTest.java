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
 * Templates and backgrounds from the shops, downloaded and applied in the editor (issue 8, jobs 5, 4 and 7; issue 26, points 4-6): a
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

    /**
     * The detail's download (its work, tagged with the item's path, run to the end), then its apply. An item an earlier test
     * of this class downloaded may show as downloaded already (process-wide statics keep that test's download database).
     */
    private void downloadAndApply(ShopDetailActivity detail, String tag, BooleanSupplier downloaded) throws Exception {
        if (!downloaded.getAsBoolean()) {
            UserTap.tap(detail.findViewById(R.ViewIds.shop_detail_download));
            assertEquals(WorkInfo.State.SUCCEEDED, CatalogueDevice.runToEnd(context, () -> WorkManager.getInstance(context).getWorkInfosByTag(tag).get()).getState());
            settle(downloaded);
        }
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

    /** Issue 26, point 4: the Poster tab of a collage's layouts page (home's Collage, two photos) places the photos in a downloaded poster. */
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
        assertFramed(saveShopPoster(editor), PosterEditorTest::orange);
    }

    /** Issue 26, points 5 and 6: a poster applied from home's hot template hot_2 (its detail, two photos) frames the photos in the bundled poster. */
    @Test
    public void aPosterFromHomesHotTemplateFramesThePhotos() throws Exception {
        CatalogueDevice.downloadCatalogue(context);
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("save_image_size", 150).commit();
        // the detail home's hot template opens (PosterShopLaunchAction's style and extras; home draws its templates at random)
        com.bumptech.glide.c_2.i = "white";
        ShopDetailActivity detail = opened(ShopDetailActivity.class, new Intent(context, ShopDetailActivity.class).putExtra("shop_editor_type", "poster")
                .putExtra("shop_image_size", 2).putExtra("shop_file_name", "hot_2.png").putExtra("shop_style_type", "white").putExtra("shop_request_code", 16));
        settle(() -> detail.detailFragment.posterSticker != null);
        downloadAndApply(detail, "img/poster.png", () -> detail.detailFragment.posterSticker.downloaded);
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key-select-uris", twoPhotos()));
        PhotoEditorActivity editor = opened(PhotoEditorActivity.class, shadowOf(detail).getNextStartedActivity());
        settle(() -> editor.posterBackground != null && editor.posterBackground.drawable != null);

        // the bundled poster's purple edge (editor_posters/posterCollage2/highRes/poster_2_1.webp)
        assertFramed(save(editor), edge -> Color.red(edge) > 100 && Color.red(edge) < 150 && Color.blue(edge) > 170);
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
