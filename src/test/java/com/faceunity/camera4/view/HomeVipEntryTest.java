/*
 * Checks three routes from home to the VIP billing screen for an unpaid user: the subscribe
 * button, the template page's pro button and the first AI-effect row. home builds the activity and
 * idles a second. started reads the next started intent from the activity, or failing that from
 * the application, and requires one.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** Home's ways into the VIP screen for a user who has not paid: the subscribe button, the template page and an AI-effect row. */
@RunWith(RobolectricTestRunner.class)
public class HomeVipEntryTest {

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return home;
    }

    /** Home scrolled (as a finger would) until the AI-effect list is below the toolbar; its first row. */
    static View firstAiEffectRow(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.list_ai_effect);
        home.findViewById(R.id.home_scrollView).scrollTo(0, list.getTop() - home.findViewById(R.id.home_toolbar).getHeight());
        return list.getChildAt(0);
    }

    private static Intent started(HomeActivity home) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(home).getNextStartedActivity();
        // A start made through the application context is recorded on the application, not the
        // activity, so both are checked.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void subscribeButtonOpensTheVipScreen() {
        HomeActivity home = home();
        UserTap.tap(home.findViewById(R.id.btn_subscribe));
        Intent next = started(home);
        assertEquals(KuxunVipBillingActivity.class.getName(), next.getComponent().getClassName());
        // The VIP screen must receive the platinum background; 0 is the default if the extra is
        // missing.
        assertEquals(R.mipmap.platinum_bg, next.getIntExtra("background", 0));
    }

    @Test
    public void templatePageProButtonOpensTheVipScreen() {
        HomeActivity home = home();
        RecyclerView editors = home.findViewById(R.id.list_editor);
        // Position 1 of the editor list opens the template page, whose toolbar has the pro button.
        UserTap.tap(editors.findViewHolderForAdapterPosition(1).itemView);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UserTap.tap(home.findViewById(R.id.template_toolbar_pro));
        Intent next = started(home);
        assertEquals(KuxunVipBillingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aiEffectRowSendsAnUnpaidUserToTheVipScreen() {
        HomeActivity home = home();
        // An unpaid user tapping an AI-effect row must be sent to the VIP screen rather than the
        // photo picker.
        UserTap.tap(firstAiEffectRow(home));
        Intent next = started(home);
        assertEquals(KuxunVipBillingActivity.class.getName(), next.getComponent().getClassName());
    }
}
