/*
 * Robolectric tests of the sticker shop screen against the local content server. Each test begins
 * with CatalogueDevice.start, which gives it an empty download database, a single-thread test
 * WorkManager and a running server, and ends with stop, which closes every screen registered
 * through opened. The tests download the group catalogue first, then open StickerShopActivity as
 * the editor does, wait for its list to fill and check the listed groups, text contrast, the
 * fragment count after recreation, the detail page and a group download that succeeds or fails as
 * recorded in the database.
 */
package com.fenvaro.lib.photos.stickershop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.sticker.ui.ShopAdapter;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.concurrent.Executors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sweet.selfie.beauty.camera.ar.R;

/** The sticker shop: the groups the editor downloads from the content server, listed in the shop. */
@RunWith(RobolectricTestRunner.class)
public class StickerShopActivityTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Must run before anything touches the database or WorkManager, since both are replaced
        // here for this test.
        CatalogueDevice.start(context);
        // the detail's double-tap guard keeps the last tap time in a static field, across tests
        java.lang.reflect.Field lastClick = com.bumptech.glide.c_2.class.getDeclaredField("lastClick");
        // setAccessible lets reflection write the field whatever its declared access.
        lastClick.setAccessible(true);
        // The null receiver works because the field is static; zero means no earlier test's tap
        // time is left in place when this test taps.
        lastClick.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        CatalogueDevice.stop();
    }

    /**
     * Set by openShop and read afterwards to find the shop's views; null until openShop has run.
     */
    private StickerShopActivity shop;

    /**
     * Builds the intent, takes the activity through setup and registers it so stop closes it, then
     * waits for the list to fill.
     */
    private RecyclerView openShop() throws Exception {
        // as the editor's sticker panel opens it (its shop button, the default style)
        android.content.Intent intent = new android.content.Intent(context, StickerShopActivity.class).putExtra("key-background-type", 0)
                .putExtra("key_shop_style_type", "default").putExtra("key_is_from_editor", true);
        shop = CatalogueDevice.opened(Robolectric.buildActivity(StickerShopActivity.class, intent)).setup().get();
        RecyclerView list = shop.findViewById(R.id.sticker_shop_list);
        // At most 400 × 20 ms, about 8 s; the sleep lets background threads progress and idle runs
        // what they posted to the main looper. The list is returned even if it is still empty.
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    @Test
    public void downloadedGroupsAreListed() throws Exception {
        // The catalogue must be stored before the shop opens, or the shop has no groups to list.
        assertEquals(WorkInfo.State.SUCCEEDED, CatalogueDevice.runCatalogueDownload(context).getState());
        RecyclerView list = openShop();
        java.util.List<String> names = new java.util.ArrayList<>();
        // The adapter's items are untyped, so each is cast to TrashEntry to read its group name.
        for (Object group : ((ShopAdapter) list.getAdapter()).items) {
            names.add(((app.download.model.TrashEntry) group).groupName);
        }
        assertTrue(names.toString(), names.contains("cute") && names.contains("star"));
        assertEquals(View.GONE, list.getRootView().findViewById(R.id.sticker_shop_tips).getVisibility());
        // the title reads on the shop's dark background
        java.util.ArrayList<View> title = new java.util.ArrayList<>();
        shop.findViewById(R.id.sticker_shop_toolbar).findViewsWithText(title, shop.getString(R.string.sticker_shop), View.FIND_VIEWS_WITH_TEXT);
        // calculateContrast gives a ratio from 1 to 21; 4.5 is the usual minimum contrast for
        // normal-sized text.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((android.widget.TextView) title.get(0)).getCurrentTextColor(),
                ((android.graphics.drawable.ColorDrawable) shop.findViewById(R.id.sticker_shop).getBackground()).getColor()) >= 4.5);
        // each row's name and its Open show, light on the shop's dark background
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            View item = list.findViewHolderForAdapterPosition(row).itemView;
            for (int text : new int[] {R.id.sticker_adapter_shop_name, R.id.sticker_adapter_ripple}) {
                android.widget.TextView words = item.findViewById(text);
                assertTrue("row " + row + " has no words: " + ((app.download.model.TrashEntry) ((ShopAdapter) list.getAdapter()).items.get(row)).groupName, words.getText().length() > 0);
                // Row text is measured against the detail's default background colour resource,
                // and must exceed 4.5 rather than just reach it.
                assertTrue(Integer.toHexString(words.getCurrentTextColor()), androidx.core.graphics.ColorUtils.calculateContrast(words.getCurrentTextColor(),
                        shop.getResources().getColor(R.color.sticker_shop_detail_default_bg_color)) > 4.5);
            }
        }
    }

    @Test
    public void theShopKeepsOneListWithItsToolbarWhenTurned() throws Exception {
        // Built here instead of through openShop because the test needs the controller itself to
        // call recreate.
        android.content.Intent intent = new android.content.Intent(context, StickerShopActivity.class).putExtra("key-background-type", 0)
                .putExtra("key_shop_style_type", "default").putExtra("key_is_from_editor", true);
        org.robolectric.android.controller.ActivityController<StickerShopActivity> controller =
                CatalogueDevice.opened(Robolectric.buildActivity(StickerShopActivity.class, intent)).setup();
        // recreate destroys and rebuilds the activity as a configuration change does; the fragment
        // manager restores its fragments, so a second StickerShopFragment3 would appear if the
        // activity also added a new one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<app.sticker.StickerShopFragment3> lists = new java.util.ArrayList<>();
        for (androidx.fragment.app.Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.sticker.StickerShopFragment3) {
                lists.add((app.sticker.StickerShopFragment3) fragment);
            }
        }
        assertEquals(1, lists.size());
        assertEquals(View.VISIBLE, lists.get(0).getView().findViewById(R.id.sticker_shop_toolbar).getVisibility());
    }

    private void settle(java.util.function.BooleanSupplier done) throws Exception {
        // At most 800 × 25 ms, about 20 s; on timeout it returns quietly so the caller's assertion
        // reports the failure.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The catalogue downloaded, the shop opened and its "cute" group tapped: the detail's title, once it shows the group. */
    private android.widget.TextView openCuteDetail() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, CatalogueDevice.runCatalogueDownload(context).getState());
        RecyclerView list = openShop();
        java.util.List items = ((ShopAdapter) list.getAdapter()).items;
        int cute = 0;
        // A linear scan for the "cute" row; it throws an index error if the catalogue holds no
        // such group.
        while (!"cute".equals(((app.download.model.TrashEntry) items.get(cute)).groupName)) {
            cute++;
        }
        // The row needs a laid-out view holder before it can be clicked, so the list scrolls to it
        // and idles first.
        list.scrollToPosition(cute);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(cute).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView title = shop.findViewById(sweet.selfie.beauty.camera.ar.R.ViewIds.sticker_detail_title);
        // The title fills asynchronously after the tap, so the test waits for its text instead of
        // reading it at once.
        settle(() -> "Cute".contentEquals(title.getText()));
        return title;
    }

    @Test
    public void aGroupOpensItsDetailAndDownloadsItsStickers() throws Exception {
        android.widget.TextView title = openCuteDetail();
        // The detail is added through a fragment transaction on the shop's back stack under the
        // name "shop2detail".
        assertEquals("shop2detail", shop.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        assertEquals("Cute", title.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shop.findViewById(sweet.selfie.beauty.camera.ar.R.ViewIds.sticker_detail_download).performClick();
        // The group download's work is found by its tag, the group name.
        WorkInfo info = CatalogueDevice.runToEnd(context, () -> WorkManager.getInstance(context).getWorkInfosByTag("cute").get());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // the detail's Use shows once the group is downloaded; it hands the group back to the shop's caller
        android.view.View use = shop.findViewById(R.ViewIds.sticker_detail_use);
        settle(() -> use.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        sweet.selfie.beauty.camera.ar.UserTap.tap(use);
        assertTrue(shop.isFinishing());
        assertEquals("cute", shadowOf(shop).getResultIntent().getStringExtra("key-group-name"));
        // The DAO is queried on its own thread because Robolectric runs the test on the main
        // thread, where Room refuses queries by default.
        java.util.concurrent.ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            app.cutout.db.DownloadDao dao = app.cutout.db.DownloadDatabaseHolder.getInstance(context).getStickerDao();
            assertTrue(worker.submit(() -> dao.getStickerGroupByFileName("cute").downloaded).get());
            // Two is the number of stickers the stub server's "cute" list holds.
            assertEquals(2, (int) worker.submit(() -> dao.getStickersByGroupName("cute").size()).get());
        } finally {
            worker.shutdown();
        }
    }

    @Test
    public void aGroupWhoseStickerListLacksAFieldFailsAndStaysUndownloaded() throws Exception {
        openCuteDetail();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // a server whose "cute" list has a sticker without its position
        java.nio.file.Path root = java.nio.file.Files.createTempDirectory("cdn");
        java.nio.file.Path json = root.resolve("photolib/STICKER/cute/sticker.json");
        java.nio.file.Files.createDirectories(json.getParent());
        java.nio.file.Files.writeString(json, java.nio.file.Files.readString(java.nio.file.Paths.get("stubs/cdn/photolib/STICKER/cute/sticker.json"))
                .replace("\"position\": 2, ", ""));
        // pointApp redirects the app to this server; it starts after the detail has opened, so
        // only the sticker download reaches it.
        cdn.ContentServer broken = cdn.ContentServer.start(root.toFile(), 0).pointApp();
        java.util.concurrent.ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            shop.findViewById(sweet.selfie.beauty.camera.ar.R.ViewIds.sticker_detail_download).performClick();
            WorkInfo info = CatalogueDevice.runToEnd(context, () -> WorkManager.getInstance(context).getWorkInfosByTag("cute").get());
            assertEquals(WorkInfo.State.FAILED, info.getState());
            app.cutout.db.DownloadDao dao = app.cutout.db.DownloadDatabaseHolder.getInstance(context).getStickerDao();
            // A failed download must leave the group's downloaded flag false.
            assertFalse(worker.submit(() -> dao.getStickerGroupByFileName("cute").downloaded).get());
        } finally {
            worker.shutdown();
            // Only this server is stopped here; CatalogueDevice.stop still stops the first one.
            broken.stop();
        }
    }
}
