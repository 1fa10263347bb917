package com.fenvaro.lib.photos.editor;

import static com.fenvaro.lib.photos.editor.EditorTestScreens.find;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.openLayouts;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.photo;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.resetTapGuards;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.save;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.settle;
import static com.fenvaro.lib.photos.editor.EditorTestScreens.tapRow;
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
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import sweet.selfie.beauty.camera.ar.R;

/**
 * Templates and backgrounds from the shops, downloaded and applied in the editor (issue 8, jobs 5, 4 and 7): a poster template
 * on two photos (poster panel → poster shop → detail), and a free layout's background (background panel → background shop → detail).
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

    /** The detail's download (its work, tagged with the item's path, run to the end), then its apply: the item goes back through the shop to the editor. */
    private void downloadAndApply(PhotoEditorActivity editor, Activity shop, ShopDetailActivity detail, String tag, BooleanSupplier downloaded) throws Exception {
        detail.findViewById(R.ViewIds.shop_detail_download).performClick();
        assertEquals(WorkInfo.State.SUCCEEDED, CatalogueDevice.runToEnd(context, () -> WorkManager.getInstance(context).getWorkInfosByTag(tag).get()).getState());
        settle(downloaded);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.ViewIds.shop_detail_download_progress).performClick();
        assertTrue(detail.isFinishing());
        shadowOf(shop).receiveResult(detail.getIntent(), Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shop.isFinishing());
        shadowOf(editor).receiveResult(shop.getIntent(), Activity.RESULT_OK, shadowOf(shop).getResultIntent());
    }

    /** The shops' catalogue download, then the editor of a type on two photos, as home's editor page opens it (save size given). */
    private PhotoEditorActivity openEditor(String type, int saveSize) throws Exception {
        CatalogueDevice.downloadCatalogue(context);
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("save_image_size", saveSize).commit();
        ArrayList<Uri> photos = new ArrayList<>();
        for (String name : new String[] {"a.png", "b.png"}) {
            photos.add(photo("photo.png", name));
        }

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

        // layouts page → its poster panel → the poster shop
        openLayouts(editor);
        PosterCoverFragment panel = find(editor.getSupportFragmentManager().getFragments(), PosterCoverFragment.class);
        assertNotNull(panel);
        panel.getView().findViewById(R.id.editor_poster_shop).performClick();
        PosterShopActivity shop = next(editor, PosterShopActivity.class);
        RecyclerView posters = shop.findViewById(R.ViewIds.poster_shop_recycler);
        settle(() -> posters.getAdapter().getItemCount() > 0);
        tapRow(posters, 0);

        // the template's detail: download, then apply
        ShopDetailActivity detail = next(shop, ShopDetailActivity.class);
        settle(() -> detail.detailFragment.posterSticker != null);
        assertEquals("hot_2.png", detail.detailFragment.posterSticker.fileName);
        downloadAndApply(editor, shop, detail, "img/poster.png", () -> detail.detailFragment.posterSticker.downloaded);
        settle(() -> editor.posterBackground != null && editor.posterBackground.drawable != null);
        assertNotNull(editor.posterBackground.drawable);

        Bitmap saved = save(editor);
        // the layout is 100x150
        assertEquals(100, saved.getWidth());
        assertEquals(150, saved.getHeight());
        // the template's orange edge, and a photo through each of its windows (the photo's red top left quarter)
        int edge = saved.getPixel(3, 75);
        assertTrue(Integer.toHexString(edge), Color.red(edge) > 200 && Color.green(edge) > 100 && Color.blue(edge) < 80);
        int top = saved.getPixel(25, 25);
        int bottom = saved.getPixel(25, 95);
        assertTrue(Integer.toHexString(top), Color.red(top) > 150 && Color.green(top) < 90 && Color.blue(top) < 90);
        assertTrue(Integer.toHexString(bottom), Color.red(bottom) > 150 && Color.green(bottom) < 90 && Color.blue(bottom) < 90);
    }

    @Test
    public void aDownloadedBackgroundGoesUnderTheFreeLayout() throws Exception {
        PhotoEditorActivity editor = openEditor("free", 120);
        settle(() -> editor.freeBackgroundLayer != null && editor.freeBackgroundLayer.drawable != null);
        Object bundled = editor.freeBackgroundLayer.drawable;

        // layouts page → its background panel → the background shop
        openLayouts(editor);
        editor.layoutsFragment.getLlLayoutBackground().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FreeBackgroundFragment panel = find(editor.getSupportFragmentManager().getFragments(), FreeBackgroundFragment.class);
        assertNotNull(panel);
        panel.getView().findViewById(R.id.editor_free_shop).performClick();
        FreeBackgroundActivity shop = next(editor, FreeBackgroundActivity.class);
        RecyclerView backgrounds = shop.findViewById(R.id.free_shop_recycler);
        // the catalogue's backgrounds (after the bundled one, when the app start's listing reached this test's database)
        settle(() -> backgrounds.getAdapter().getItemCount() >= 2);
        assertTrue(backgrounds.getAdapter().getItemCount() >= 2);
        int blue = 0;
        while (!"img/blue.png".equals(((app.download.model.PhotoEntry) shop.freeFragment.items.get(blue)).downloadPath)) {
            blue++;
        }
        tapRow(backgrounds, blue);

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
