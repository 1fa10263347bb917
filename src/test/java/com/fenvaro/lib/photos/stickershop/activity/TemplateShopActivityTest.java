/*
 * Drives the poster and splicing shop screens under Robolectric against the catalogue that
 * CatalogueDevice provides; setUp starts it for every test and tearDown stops it. The two group
 * tests download the catalogue first, open a shop for the group named in the "groupName" extra,
 * and then poll its RecyclerView until enough items arrive. Each poll sleeps and drains the main
 * looper, for at most 400 rounds of 20 ms, or about 8 s. The third test checks that the
 * all-posters screen keeps exactly one poster-shop fragment in its container, before and after a
 * recreate.
 */
package com.fenvaro.lib.photos.stickershop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sweet.selfie.beauty.camera.ar.R;

/** The poster and splicing template shops: a group's templates from the content server's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class TemplateShopActivityTest {
    /**
     * The application context, taken in setUp before CatalogueDevice.start and reused for intents
     * and the catalogue download.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Started here and stopped in tearDown, so each test works within its own CatalogueDevice
        // session.
        CatalogueDevice.start(context);
    }

    @After
    public void tearDown() {
        CatalogueDevice.stop();
    }

    @Test
    public void aGroupShowsItsPosterTemplates() throws Exception {
        CatalogueDevice.downloadCatalogue(context);

        Intent intent = new Intent(context, PosterShopActivity.class).putExtra("groupName", "posterCollage2");
        // CatalogueDevice.opened receives the controller before setup() runs the lifecycle through
        // resume.
        PosterShopActivity shop = CatalogueDevice.opened(Robolectric.buildActivity(PosterShopActivity.class, intent)).setup().get();
        RecyclerView list = shop.findViewById(R.ViewIds.poster_shop_recycler);
        // The listing arrives asynchronously, so the loop sleeps and drains the looper until three
        // items show or 400 rounds pass. The assertion below, not the loop, decides the outcome.
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the group's catalogue templates (after the bundled one, when the app start's listing reached this test's database)
        assertEquals(java.util.List.of("hot_2.png", "poster_1.png", "poster_2.png"), ((java.util.List<app.download.model.PlaylistEntry>) shop.posterFragment.items).stream()
                .map(item -> item.fileName).filter(name -> !name.startsWith("poster_2_")).sorted().collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void allPostersHoldOnlyThePosterShopAlsoWhenTurned() {
        org.robolectric.android.controller.ActivityController<AllPosterActivity> controller =
                CatalogueDevice.opened(Robolectric.buildActivity(AllPosterActivity.class, new Intent(context, AllPosterActivity.class))).setup();
        // the screen's container holds its poster shop and nothing else, before and after the screen turns
        java.util.function.Supplier<java.util.List<androidx.fragment.app.Fragment>> shops = () -> controller.get().getSupportFragmentManager()
                .getFragments().stream().filter(fragment -> fragment.getId() == R.id.poster_shop_fragment).collect(java.util.stream.Collectors.toList());
        // Drained before each count so that pending fragment transactions are committed first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of(controller.get().posterFragment), shops.get());
        // recreate destroys and rebuilds the activity, and controller.get() then returns the new
        // instance. A restored fragment plus a newly added one would make shops.get() return two
        // elements and fail the check.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.List.of(controller.get().posterFragment), shops.get());
    }

    @Test
    public void aGroupShowsItsSplicingTemplates() throws Exception {
        CatalogueDevice.downloadCatalogue(context);

        Intent intent = new Intent(context, SplicingShopActivity.class).putExtra("groupName", "film");
        SplicingShopActivity shop = CatalogueDevice.opened(Robolectric.buildActivity(SplicingShopActivity.class, intent)).setup().get();
        RecyclerView list = shop.findViewById(R.ViewIds.splicing_shop_recycler);
        // The same bounded polling, stopping once two items are in the adapter.
        for (int i = 0; i < 400 && list.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly two items are required here, so a larger count also fails, which the loop's stop
        // condition alone would not catch.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
