/*
 * Runs each of home's seven AI-effect rows end to end for a paid user. The setup includes a
 * single-thread WorkManager, a local AiServer the app is pointed at, a billing service bound with
 * a vip_yearly subscription, and a small PNG as the picked photo. For each row, the test taps it
 * and answers the picker with the photo's Uri. It checks that the load screen starts with that
 * row's effect type, runs the work request to the end and decodes the file it saved. A second test
 * checks that the seven tiles' images differ in the colour of one pixel.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import aicloud.AiServer;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.android.vending.billing.BillingServiceStandIn;
import com.faceunity.camera4.hilt.VipManager;
import com.fenvaro.lib.photos.stickershop.activity.CatalogueDevice;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** Every AI effect on home, for a VIP user: row, photo picked, the effect's worker through the local AI server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeAiEffectsTest {
    /**
     * Kept so tearDown can stop it; stays null in tests that never start one.
     */
    private AiServer server;

    @After
    public void tearDown() {
        BillingServiceStandIn.clearPurchases();
        if (server != null) server.stop();
        // Also clears the property the app reads for the server address, so the next test starts
        // without it.
        System.clearProperty("app.ai.url");
    }

    @Test
    public void eachEffectRowSendsThePickedPhotoThroughItsWorker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One background thread runs the workers, one request at a time in submission order.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        server = AiServer.start(0).pointApp();
        // Registers the billing service component and its action filter; a bind to it then
        // resolves to the in-process service object given below.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(BillingServiceStandIn.COMPONENT);
        shadowOf(app.getPackageManager()).addIntentFilterForService(BillingServiceStandIn.COMPONENT,
                new IntentFilter(BillingServiceStandIn.ACTION));
        shadowOf(app).setComponentNameAndServiceForBindService(BillingServiceStandIn.COMPONENT, new BillingServiceStandIn());
        // The yearly subscription makes the user VIP once billing has connected, which is why the
        // test waits on isVip before tapping rows.
        BillingServiceStandIn.setPurchase("vip_yearly", "subs");
        // A 32 × 24 single-colour PNG in the cache dir stands as the photo the user picks.
        Bitmap bitmap = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(180, 120, 90));
        File file = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A mutable ArrayList because putParcelableArrayListExtra takes one.
        ArrayList<Uri> picked = new ArrayList<>(List.of(Uri.fromFile(file)));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VipManager vip = (VipManager) home.getInAppBillingAndAdsManager();
        idleUntil(vip::isVip);
        RecyclerView list = home.findViewById(R.id.list_ai_effect);
        // Effect type names in adapter order; their count (7) must match the list.
        String[] rows = {"THREE_D_CARTOON", "HAND_DRAWN", "AI_SKETCH", "ART_STYLE", "SKETCH", "COLORIZE", "FACE_STUDIO"};
        assertEquals(rows.length, list.getAdapter().getItemCount());
        // Scrolls home so the AI-effect list sits below the toolbar; the returned row is not used
        // here.
        HomeVipEntryTest.firstAiEffectRow(home);
        for (int i = 0; i < rows.length; i++) {
            // Scrolling and idling first makes sure row i has a laid-out view holder to tap.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            UserTap.tap(list.findViewHolderForAdapterPosition(i).itemView);
            // The tap starts the picker for a result; answering RESULT_OK under key-select-uris
            // hands it the picked photo.
            ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key-select-uris", picked));
            shadowOf(Looper.getMainLooper()).idle();
            Intent load = shadowOf(home).getNextStartedActivity();
            assertEquals(AiEffectLoadActivity.class.getName(), load.getComponent().getClassName());
            assertEquals(rows[i], load.getStringExtra("key_ai_effect_type"));

            // The load screen's extra names the queued work request; runToEnd waits for its final
            // WorkInfo.
            UUID id = UUID.fromString(load.getStringExtra("key_work_request_id"));
            WorkInfo info = CatalogueDevice.runToEnd(app, id);
            // The row name is the message so a failure names the effect.
            assertEquals(rows[i], WorkInfo.State.SUCCEEDED, info.getState());
            byte[] saved = Files.readAllBytes(new File(info.getOutputData().getString("key_result_file_path")).toPath());
            Bitmap result = BitmapFactory.decodeByteArray(saved, 0, saved.length);
            assertNotNull(rows[i], result);
        }
    }

    /** The seven tiles as a user sees them on home: each its own picture (a colour of its own). */
    @Test
    public void eachEffectTileShowsItsOwnPicture() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = home.findViewById(R.id.list_ai_effect);
        Set<Integer> colours = new HashSet<>();
        // Each row is scrolled into view and polled until its image has loaded as a bitmap.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int row = i;
            idleUntil(() -> tile(list, row) != null);
            Bitmap tile = tile(list, row);
            // Samples pixel (2, 2); seven distinct colours in the set mean no two tiles share a
            // picture.
            colours.add(tile.getPixel(2, 2));
        }
        assertEquals(7, colours.size());
    }

    /**
     * Returns null if the row has no view holder yet or its image is not a BitmapDrawable, which
     * idleUntil treats as not ready.
     */
    private static Bitmap tile(RecyclerView list, int row) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        Drawable image = holder == null ? null : ((ImageView) holder.itemView.findViewById(R.id.ai_effect_main_img)).getDrawable();
        return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : null;
    }

    /**
     * Up to 400 rounds of idle plus 25 ms sleep (about 10 s), then a last idle; it does not fail
     * on timeout, so the caller's checks do.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
