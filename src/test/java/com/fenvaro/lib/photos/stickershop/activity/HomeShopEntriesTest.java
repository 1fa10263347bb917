package com.fenvaro.lib.photos.stickershop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;
import app.download.model.TrashEntry;
import app.sticker.StickerShopFragment3;
import app.sticker.ui.ShopAdapter;
import cdn.ContentServer;
import com.faceunity.camera4.view.HomeActivity;
import com.fenvaro.lib.photos.download.remote.DownLoadConfigFileWorker;
import com.fenvaro.lib.photos.stickershop.prepare.StickerGroupConfigFileParserWork;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sweet.selfie.beauty.camera.ar.R;

/**
 * Home's ways into the shops (issue 8, job 7): its editor page's sticker groups open a group on StickerShowActivity, its hot
 * templates (posters and a strip) open the template on ShopDetailActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShopEntriesTest {
    private static final String GROUPS = "https://cdn-global.example/photolib/STICKER/sticker_groups.json";
    private ContentServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // the download database is a process-wide singleton: each test starts on its own, empty one
        app.cutout.db.DownloadDatabaseHolder.instance = null;
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        server = ContentServer.start(new File("stubs/cdn"), 0).pointApp();
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> controllers = new java.util.ArrayList<>();

    private <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> opened(org.robolectric.android.controller.ActivityController<T> controller) {
        controllers.add(controller);
        return controller;
    }

    @After
    public void tearDown() {
        for (org.robolectric.android.controller.ActivityController<?> c : controllers) c.pause().stop().destroy();
        controllers.clear();
        server.stop();
        System.clearProperty("app.content.url");
    }

    /** The sticker-group catalogue download that EditorTask enqueues. */
    private void downloadCatalogue() throws Exception {
        DownLoadConfigFileWorker.enqueueDownload(context, GROUPS, GROUPS.replace("cdn-global", "downloads"), "sticker", StickerGroupConfigFileParserWork.class);
        WorkManager workManager = WorkManager.getInstance(context);
        WorkInfo info = firstWork(() -> workManager.getWorkInfosForUniqueWork(GROUPS).get());
        WorkManagerTestInitHelper.getTestDriver(context).setAllConstraintsMet(info.getId());
        for (int i = 0; i < 200 && !info.getState().isFinished(); i++) {
            Thread.sleep(50);
            info = workManager.getWorkInfoById(info.getId()).get();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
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
        return opened(Robolectric.buildActivity(type, started)).setup().get();
    }

    /** The first work the query finds, once WorkManager's own thread has enqueued it. */
    private static WorkInfo firstWork(java.util.concurrent.Callable<java.util.List<WorkInfo>> query) throws Exception {
        java.util.List<WorkInfo> infos = query.call();
        for (int i = 0; i < 100 && infos.isEmpty(); i++) {
            Thread.sleep(20);
            infos = query.call();
        }
        return infos.get(0);
    }

    @Test
    public void aStickerGroupOnHomesEditorPageOpensOnStickerShow() throws Exception {
        downloadCatalogue();
        HomeActivity home = opened(Robolectric.buildActivity(HomeActivity.class)).setup().get();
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
        downloadCatalogue();
        HomeActivity home = opened(Robolectric.buildActivity(HomeActivity.class)).setup().get();
        RecyclerView templates = home.findViewById(R.id.list_template);
        settle(() -> templates.getAdapter().getItemCount() > 0);
        // each poster group home draws from holds one hot poster
        com.faceunity.camera4.adapter.HotTemplateAdapter adapter = (com.faceunity.camera4.adapter.HotTemplateAdapter) templates.getAdapter();
        app.effect.data.HotTemplateData first = (app.effect.data.HotTemplateData) adapter.getCurrentList().get(0);
        assertEquals(app.effect.data.HotTemplateKind.POSTER, first.kind);
        ShopDetailActivity detail = openRow(home, templates, 0, ShopDetailActivity.class);
        settle(() -> detail.detailFragment.posterSticker != null);
        assertEquals(first.stickerFileName, detail.detailFragment.posterSticker.fileName);
        assertEquals("posterCollage" + first.imageSize, detail.detailFragment.posterSticker.groupName);

        // the strip home puts second (each strip group holds one) opens ShopDetailActivity with that strip
        app.effect.data.HotTemplateData second = (app.effect.data.HotTemplateData) adapter.getCurrentList().get(1);
        assertEquals(app.effect.data.HotTemplateKind.SPLICING, second.kind);
        ShopDetailActivity stripDetail = openRow(home, templates, 1, ShopDetailActivity.class);
        settle(() -> stripDetail.detailFragment.splicingSticker != null);
        assertEquals(second.stickerFileName, stripDetail.detailFragment.splicingSticker.fileName);
        assertEquals("splicingCollage" + second.imageSize, stripDetail.detailFragment.splicingSticker.groupName);
    }
}
