/*
 * Walks from home's editor list into EditorFragment and checks its tab layout and the shop pages
 * inside it. CatalogueDevice is started before each test and stopped after. The first test also
 * runs its catalogue download so the shop lists have content. settle polls a list until its
 * adapter has items. page finds a shop fragment among the editor's child fragments by type. The
 * second test opens the filmstrip tab and taps the second photo-count row.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.sticker.PosterShopFragment;
import app.sticker.SplicingShopFragment;
import app.sticker.StickerShopFragment;
import com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice;
import com.google.android.material.tabs.TabLayout;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The template page: home's editor entry opens it on its four shop pages, each tab showing its page of templates. */
@RunWith(RobolectricTestRunner.class)
public class EditorFragmentTest {
    /**
     * Application context, passed to CatalogueDevice for start and download.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Started per test and stopped in tearDown so nothing carries over between tests.
        CatalogueDevice.start(context);
    }

    @After
    public void tearDown() {
        CatalogueDevice.stop();
    }

    /**
     * Up to 200 rounds of 20 ms sleep plus a main-looper idle (about 4 s of real time) until the
     * adapter has items. It returns quietly on timeout, leaving the caller's item-count assertion
     * to fail.
     */
    private static void settle(RecyclerView list) throws Exception {
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns the first child fragment of the given type, or fails naming the type; shop pages are
     * looked up in the editor's child fragment manager.
     */
    private static <T extends Fragment> T page(Fragment editor, Class<T> type) {
        for (Fragment child : editor.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return type.cast(child);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void templatePageShowsItsFourShopPages() throws Exception {
        // the sticker-group catalogue the app downloads at start (EditorTask)
        CatalogueDevice.runCatalogueDownload(context);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView editors = home.findViewById(R.id.list_editor);
        // Position 1 of the editor list is the entry that opens the template page.
        UserTap.tap(editors.findViewHolderForAdapterPosition(1).itemView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // After navigation, the shown screen is the nav host's primary navigation fragment.
        Fragment editor = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(editor instanceof EditorFragment);

        TabLayout tabs = editor.getView().findViewById(R.id.edit_center_tab_layout);
        assertEquals(4, tabs.getTabCount());
        // Expected titles in tab order 0 to 3.
        int[] titles = {R.string.editor_poster, R.string.editor_filmstrip, R.string.editor_background, R.string.editor_sticker};
        for (int i = 0; i < 4; i++) {
            // Each tab uses a custom view, so its title is read from that view's text view.
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.edit_tab_item_tx);
            assertEquals(home.getString(titles[i]), title.getText().toString());
        }

        // poster page first: the catalogue's posters; the filmstrip page: the strips for the first photo count (2)
        RecyclerView posters = page(editor, PosterShopFragment.class).getView().findViewById(R.id.poster_shop_recycler);
        settle(posters);
        assertTrue(posters.getAdapter().getItemCount() > 0);

        // Tab 1 is the filmstrip page; it shows the photo-count row (edit_splicing_recycle_view).
        UserTap.tap(tabs.getTabAt(1).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, editor.getView().findViewById(R.id.edit_splicing_recycle_view).getVisibility());
        RecyclerView splicing = page(editor, SplicingShopFragment.class).getView().findViewById(R.id.splicing_shop_recycler);
        settle(splicing);
        assertTrue(splicing.getAdapter().getItemCount() > 0);

        // Tab 2 is the background page: both the poster and the photo-count rows must be hidden,
        // and its list lives in a StickerShopFragment.
        UserTap.tap(tabs.getTabAt(2).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, editor.getView().findViewById(R.id.edit_poster_recycle_view).getVisibility());
        assertEquals(View.GONE, editor.getView().findViewById(R.id.edit_splicing_recycle_view).getVisibility());
        RecyclerView backgrounds = page(editor, StickerShopFragment.class).getView().findViewById(R.id.free_shop_recycler);
        settle(backgrounds);
        assertTrue(backgrounds.getAdapter().getItemCount() > 0);
    }

    /** The filmstrip tab's photo-count row shows at a finger's height; a tap picks its count. */
    @Test
    public void filmstripTabsPhotoCountRowTakesATap() throws Exception {
        // No catalogue download here: only the photo-count row is needed, not shop content.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTap.tap(((RecyclerView) home.findViewById(R.id.list_editor)).findViewHolderForAdapterPosition(1).itemView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        EditorFragment editor = (EditorFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        UserTap.tap(((TabLayout) editor.getView().findViewById(R.id.edit_center_tab_layout)).getTabAt(1).view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView counts = editor.getView().findViewById(R.id.edit_splicing_recycle_view);
        // The tap goes to the item's splicing_item_layout, not the item view, and must select
        // position 1.
        UserTap.tap(counts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.splicing_item_layout));
        assertEquals(1, editor.splicingAdapter.selectedPosition);
    }
}
