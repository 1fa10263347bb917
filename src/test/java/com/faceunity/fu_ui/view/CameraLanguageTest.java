/*
 * Tests the language setting. It opens SettingsActivity, clicks the "key_language_tag" preference,
 * and picks "en" in the list dialog. It then checks that the tag and the language-changed flag are
 * stored in MMKV, that the application locales are "en", and that LaunchActivity is started with
 * FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.faceunity.fu_ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.preference.ListPreference;
import app.config.MmkvStore;
import com.faceunity.camera4.view.AppScreens;
import com.faceunity.camera4.view.LaunchActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Settings' language: the chosen pack goes through the download dialog (installed on the split stand-in), then the app restarts in it. */
@RunWith(RobolectricTestRunner.class)
public class CameraLanguageTest {
    /**
     * The rule tracks the screens opened through it and closes them after the test.
     */
    @Rule public final AppScreens.Opened screens = new AppScreens.Opened();

    @After
    public void resetLocales() {
        // Application locales apply to the whole process, so they are reset to the empty list to
        // keep "en" out of later tests.
        AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.getEmptyLocaleList());
    }

    @Test
    public void choosingALanguageStoresItAndRestartsTheAppInIt() {
        SettingsActivity activity = screens.open(Robolectric.buildActivity(SettingsActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SettingsFragment settings = (SettingsFragment)
                activity.getSupportFragmentManager().findFragmentById(activity.binding.getContainer().getId());
        ListPreference language = settings.findPreference("key_language_tag");
        assertNotNull(language);

        language.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The list dialog is found under the tag the preference fragment uses for its dialogs.
        DialogFragment list = (DialogFragment) settings.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        assertNotNull(list);
        ListView items = ((AlertDialog) list.getDialog()).getListView();
        // The position comes from findIndexOfValue("en"), so the test follows the order of the
        // preference's entries. A null view is enough for the click.
        items.performItemClick(null, language.findIndexOfValue("en"), 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("en", MmkvStore.getMmkv().decodeString("key_language_tag", ""));
        assertTrue(MmkvStore.getMmkv().decodeBool("key_is_language_changed", false));
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        // A restart launched from the application context is queued on the application's shadow.
        if (restart == null) restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(restart);
        assertEquals(LaunchActivity.class.getName(), restart.getComponent().getClassName());
        // Checks the CLEAR_TASK bit alone, whatever other flags are set.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
