/*
 * Clicks entries of the settings screen's preference fragment and checks the screen each one
 * starts or the setting it changes. settings() builds the activity and stores its controller in a
 * field that the @After method pauses, stops and destroys. Every test must therefore assign
 * controller, directly or through settings(). click() finds a preference by key, clicks it, idles,
 * and returns the next started intent. The gift test also runs a local content server that it
 * stops itself.
 */
package com.faceunity.fu_ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cdn.ContentServer;
import com.faceunity.camera4.view.HomeActivity;
import com.google.android.gms.internal.measurement.f3_2;
import java.io.File;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import app.config.MmkvStore;
import androidx.preference.SwitchPreference;
import fenvaro.iab.lib.vip.activity.KuxunVipBillingActivity;
import java.util.concurrent.TimeUnit;
import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.gift.GiftWithGameActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** The camera settings screen's entries: Pro (the VIP screen), gifts, privacy policy, the timed-burst switch and its interval. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Assigned by settings() or by the gift test; close() calls it without a null check.
     */
    private ActivityController<SettingsActivity> controller;
    private SettingsActivity activity;

    @After
    public void close() {
        // Runs the activity's full teardown after each test.
        controller.pause().stop().destroy();
    }

    private SettingsFragment settings() {
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The settings fragment is found by the id of the binding's container.
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(activity.binding.getContainer().getId());
    }

    private Intent click(SettingsFragment fragment, String key) {
        Preference preference = fragment.findPreference(key);
        // The key is the assertion message, so a missing preference names itself in the failure.
        assertNotNull(key, preference);
        preference.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // An entry that starts its screen from the application context is recorded on the
        // application's shadow, not the activity's. The method returns null when neither shadow
        // recorded an intent.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next;
    }

    @Test
    public void proEntryOpensTheVipScreen() {
        Intent next = click(settings(), "key_camera_pro");
        assertEquals(KuxunVipBillingActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Home's menu, settings, gifts: the promoted apps the cross-promotion service handed home, a row opens the app's store page. */
    @Test
    public void giftEntryListsThePromotedAppsAndARowOpensItsStorePage() throws Exception {
        // Port 0 lets the server take any free port. The app is pointed at it before the home
        // screen starts loading.
        ContentServer server = ContentServer.start(new File("stubs/cdn"), 0).pointApp();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            // Waits until the field being checked is set, at most 200 rounds of 25 ms each.
            for (int i = 0; i < 200 && f3_2.A == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            UserTap.tap(home.get().findViewById(R.id.home_action_settings));
            Intent open = shadowOf(home.get()).getNextStartedActivity();
            // Settings is opened from home's own intent, unlike in settings().
            controller = Robolectric.buildActivity(SettingsActivity.class, open).setup();
            activity = controller.get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // Assigning controller here means close() also tears down this settings screen.
            Intent next = click((SettingsFragment) activity.getSupportFragmentManager().findFragmentById(activity.binding.getContainer().getId()),
                    "key_setting_gift_title");
            assertEquals(GiftWithGameActivity.class.getName(), next.getComponent().getClassName());

            GiftWithGameActivity gifts = Robolectric.buildActivity(GiftWithGameActivity.class, next).setup().get();
            // The gift list is the first child of the content view.
            RecyclerView list = (RecyclerView) ((ViewGroup) gifts.findViewById(android.R.id.content)).getChildAt(0);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The stub data yields three rows.
            assertEquals(3, list.getAdapter().getItemCount());
            TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.gift_title);
            assertEquals("Quick Notes", title.getText().toString());
            UserTap.tap(list.findViewHolderForAdapterPosition(1).itemView);
            Intent store = shadowOf(gifts).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.example.notes", store.getDataString());
        } finally {
            home.pause().stop().destroy();
            server.stop();
            System.clearProperty("app.content.url");
        }
    }

    @Test
    public void privacyEntryOpensThePolicyPage() {
        Intent next = click(settings(), "key_setting_privacy_policy");
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        // The policy address is passed in the privacy_url extra and loaded unchanged into the
        // page's web view.
        assertEquals("https://policy.example/privacy", next.getStringExtra("privacy_url"));
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        assertEquals("https://policy.example/privacy", shadowOf(privacy.webView).getLastLoadedUrl());
    }

    @Test
    public void timedBurstSwitchEnablesItsIntervalAndCount() {
        SettingsFragment fragment = settings();
        SwitchPreference burst = fragment.findPreference("key_setting_timed_continuous_beat");
        // Forcing the switch off first makes the click always turn it on, whatever value was
        // stored before.
        burst.setChecked(false);
        click(fragment, "key_setting_timed_continuous_beat");
        assertTrue(burst.isChecked());
        // Turning the switch on enables both the interval entry and the shot-count entry.
        assertTrue(fragment.findPreference("key_setting_beat_interval").isEnabled());
        assertTrue(fragment.findPreference("key_setting_number_consecutive_shots").isEnabled());
        click(fragment, "key_setting_timed_continuous_beat");
        // After the second click turns the switch off, the interval entry is disabled again.
        assertFalse(fragment.findPreference("key_setting_beat_interval").isEnabled());
    }

    @Test
    public void rateAndFeedbackEntriesOpenTheStorePageAndTheFeedbackForm() {
        SettingsFragment fragment = settings();
        Intent rate = click(fragment, "key_setting_rate_for_us");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // The rating page is built from the app's own package name.
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
        Intent feedback = click(fragment, "key_setting_feedback");
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback form is opened with ui_mode set to 1.
        assertEquals(1, feedback.getIntExtra("ui_mode", 0));
    }

    /** With timed burst on, the burst interval is picked from its list and kept where the camera's burst reads it. */
    @Test
    public void burstIntervalIsPickedFromItsList() {
        SettingsFragment fragment = settings();
        // This click toggles timed burst on, which enables the interval entry so that its click
        // can open the list dialog.
        click(fragment, "key_setting_timed_continuous_beat");
        click(fragment, "key_setting_beat_interval");
        // The preference library shows its list dialog under this tag, in the fragment's parent
        // manager.
        DialogFragment list = (DialogFragment) fragment.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        // Taps the third option in the dialog's list.
        UserTap.tap(((AlertDialog) list.getDialog()).getListView().getChildAt(2));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // "3" is the fallback the decode returns when nothing is stored. The third option stores
        // "5".
        assertEquals("5", MmkvStore.getMmkv().decodeString("key_setting_beat_interval", "3"));
    }
}
