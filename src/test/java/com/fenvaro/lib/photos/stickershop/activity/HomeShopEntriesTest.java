package com.fenvaro.lib.photos.stickershop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import org.robolectric.annotation.GraphicsMode;
import java.util.List;
import java.io.File;
import app.serial.ContextUtils;
import android.widget.ImageView;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.BitmapFactory;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.download.model.MediaEntry;
import app.download.model.TrashEntry;
import app.effect.data.HotTemplateData;
import app.effect.data.HotTemplateKind;
import app.sticker.StickerDetailFragment;
import app.sticker.StickerShopFragment3;
import app.sticker.ui.ShopAdapter;
import com.faceunity.camera4.adapter.HotTemplateAdapter;
import com.faceunity.camera4.view.HomeActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/**
 * Home's ways into the shops: its editor page's sticker groups open a group on StickerShowActivity, its hot
 * templates (posters and a strip) open the template on ShopDetailActivity, whose download marks that template downloaded.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShopEntriesTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        CatalogueDevice.start(context);
    }

    @After
    public void tearDown() {
        CatalogueDevice.stop();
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

    /** A tap on a row of a list on home: the screen it opens, of the type given. */
    private <T extends android.app.Activity> T openRow(HomeActivity home, RecyclerView list, int row, Class<T> type) {
        tapRow(list, row);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return CatalogueDevice.opened(Robolectric.buildActivity(type, started)).setup().get();
    }

    @Test
    public void aStickerGroupOnHomesEditorPageOpensOnStickerShow() throws Exception {
        CatalogueDevice.downloadCatalogue(context);
        HomeActivity home = CatalogueDevice.opened(Robolectric.buildActivity(HomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // home's editor entry (the second item of its edit list) opens the editor page
        tapRow(home.findViewById(R.id.list_editor), 1);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals(R.id.editorFragment, host.getNavController().getCurrentDestination().getId());
        Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
        // its fourth tab: the sticker groups
        com.google.android.material.tabs.TabLayout tabs = page.getView().findViewById(R.id.edit_center_tab_layout);
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StickerShopFragment3 groups = null;
        for (Fragment child : page.getChildFragmentManager().getFragments()) {
            if (child instanceof StickerShopFragment3) {
                groups = (StickerShopFragment3) child;
            }
        }
        assertNotNull(groups);
        RecyclerView list = groups.getView().findViewById(R.id.sticker_shop_list);
        settle(() -> list.getAdapter().getItemCount() > 0);
        java.util.List items = ((ShopAdapter) list.getAdapter()).items;
        int cute = 0;
        while (!"cute".equals(((TrashEntry) items.get(cute)).groupName)) {
            cute++;
        }
        StickerShowActivity show = openRow(home, list, cute, StickerShowActivity.class);
        android.widget.TextView title = show.findViewById(R.ViewIds.sticker_detail_title);
        settle(() -> "Cute".contentEquals(title.getText()));
        assertEquals("Cute", title.getText().toString());
    }

    @Test
    public void aHotTemplateOnHomeOpensItsShopDetail() throws Exception {
        CatalogueDevice.downloadCatalogue(context);
        HomeActivity home = CatalogueDevice.opened(Robolectric.buildActivity(HomeActivity.class)).setup().get();
        RecyclerView templates = home.findViewById(R.id.list_template);
        settle(() -> templates.getAdapter().getItemCount() > 0);
        // each poster group home draws from holds one hot poster
        openHotTemplate(home, templates, 0, HotTemplateKind.POSTER, page -> page.posterSticker, "posterCollage");

        // the strip home puts second (each strip group holds one) opens ShopDetailActivity with that strip
        openHotTemplate(home, templates, 1, HotTemplateKind.SPLICING, page -> page.splicingSticker, "splicingCollage");
    }

    /** A tap on home's hot template at that row (of that kind): ShopDetailActivity shows it in the field given, from group prefix + its size. */
    private void openHotTemplate(HomeActivity home, RecyclerView templates, int row, HotTemplateKind kind,
            Function<StickerDetailFragment, MediaEntry> sticker, String groupPrefix) throws Exception {
        HotTemplateData template = (HotTemplateData) ((HotTemplateAdapter) templates.getAdapter()).getCurrentList().get(row);
        assertEquals(kind, template.kind);
        ShopDetailActivity detail = openRow(home, templates, row, ShopDetailActivity.class);
        settle(() -> sticker.apply(detail.detailFragment) != null);
        assertEquals(template.stickerFileName, sticker.apply(detail.detailFragment).fileName);
        assertEquals(groupPrefix + template.imageSize, sticker.apply(detail.detailFragment).groupName);
        // a template bundled with the app (a group's poster_N_1) is downloaded already: its detail offers no download
        if (sticker.apply(detail.detailFragment).localPath != null && sticker.apply(detail.detailFragment).localPath.startsWith("file:///android_asset/")) {
            assertEquals(android.view.View.GONE, detail.findViewById(R.ViewIds.shop_detail_download).getVisibility());
            return;
        }
        // its download marks this template downloaded, so the detail offers to apply it
        UserTap.tap(detail.findViewById(R.ViewIds.shop_detail_download));
        String path = sticker.apply(detail.detailFragment).downloadPath;
        assertEquals(WorkInfo.State.SUCCEEDED, CatalogueDevice.runToEnd(context, () -> WorkManager.getInstance(context).getWorkInfosByTag(path).get()).getState());
        settle(() -> sticker.apply(detail.detailFragment).downloaded);
        assertTrue(sticker.apply(detail.detailFragment).downloaded);
    }

    /** Home's hot templates from the catalogue: each tile shows its thumbnail, the content server's placeholder file. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void catalogueTemplateTilesShowTheServersThumbnails() throws Exception {
        CatalogueDevice.downloadCatalogue(context);
        HomeActivity home = CatalogueDevice.opened(Robolectric.buildActivity(HomeActivity.class)).setup().get();
        RecyclerView templates = home.findViewById(R.id.list_template);
        settle(() -> templates.getAdapter().getItemCount() > 0);
        List<?> rows = ((HotTemplateAdapter) templates.getAdapter()).getCurrentList();
        int shown = 0;
        for (int i = 0; i < rows.size(); i++) {
            String path = ((HotTemplateData) rows.get(i)).imgPath;
            if (path.contains("android_asset")) continue; // a template bundled with the app, not a catalogue row
            assertTrue(path, path.startsWith(ContextUtils.getBaseUrl()));
            Bitmap served = BitmapFactory.decodeFile(new File("stubs/cdn/photolib", path.substring(ContextUtils.getBaseUrl().length())).getPath());
            int row = i;
            templates.scrollToPosition(row);
            // the tile shows its loading picture until the thumbnail has come
            settle(() -> image(templates, row) != null && image(templates, row).getWidth() == served.getWidth());
            Bitmap tile = image(templates, row);
            assertEquals(path, served.getWidth(), tile.getWidth());
            assertEquals(path, served.getPixel(served.getWidth() / 2, served.getHeight() / 2), tile.getPixel(tile.getWidth() / 2, tile.getHeight() / 2));
            shown++;
        }
        assertTrue("no catalogue template on home", shown > 0);
    }

    /** The poster bundled with the app: its tile on home and its detail page show its own picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBundledPostersTileAndDetailShowItsPicture() throws Exception {
        String asset = "file:///android_asset/editor_posters/posterCollage2/highRes/poster_2_1.webp";
        // the bundled poster in each poster group home draws from, so home lists it whichever group it picks
        for (int n = 1; n <= 9; n++) {
            app.cutout.db.DownloadDatabaseHolder.getInstance(context).database.getOpenHelper().getWritableDatabase().execSQL(
                    "INSERT INTO PosterSticker (fileName, groupName, thumbPath, localPath, downloaded) VALUES ('poster_2_1.webp', ?, ?, ?, 1)",
                    new Object[] {"posterCollage" + n, asset, asset});
        }
        Bitmap bundled = BitmapFactory.decodeStream(context.getAssets().open(asset.substring(22)));
        HomeActivity home = CatalogueDevice.opened(Robolectric.buildActivity(HomeActivity.class)).setup().get();
        RecyclerView templates = home.findViewById(R.id.list_template);
        settle(() -> templates.getAdapter().getItemCount() > 0);
        List<?> rows = ((HotTemplateAdapter) templates.getAdapter()).getCurrentList();
        int row = 0;
        while (!"poster_2_1.webp".equals(((HotTemplateData) rows.get(row)).stickerFileName)) row++;
        int tile = row;
        settle(() -> image(templates, tile) != null && image(templates, tile).getWidth() == bundled.getWidth());
        assertEquals(bundled.getPixel(0, 0), image(templates, tile).getPixel(0, 0));
        ImageView preview = openRow(home, templates, tile, ShopDetailActivity.class).detailFragment.previewImage;
        settle(() -> preview.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) preview.getDrawable()).getBitmap().getWidth() == bundled.getWidth());
        assertEquals(bundled.getPixel(0, 0), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }

    private static Bitmap image(RecyclerView templates, int row) {
        RecyclerView.ViewHolder holder = templates.findViewHolderForAdapterPosition(row);
        Drawable image = holder == null ? null : ((ImageView) holder.itemView.findViewById(R.id.hot_template_main_img)).getDrawable();
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : null;
    }
}
