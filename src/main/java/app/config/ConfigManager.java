/*
 * Reads the stored language tag and sets it as the application locale through AppCompatDelegate.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Applies the language the settings screen stored (key_language_tag) before the app restarts. */
public final class ConfigManager {
    /**
     * Lazy singleton, created on first access.
     */
    public static final Lazy a = LazyKt.lazy(ConfigManager::new);

    public void a(Context context) {
        // An empty or missing tag gives the empty locale list, which sends the app back to the
        // system language.
        String tag = MmkvStore.getMmkv().decodeString("key_language_tag", "");
        AppCompatDelegate.setApplicationLocales(TextUtils.isEmpty(tag) ? LocaleListCompat.getEmptyLocaleList() : LocaleListCompat.forLanguageTags(tag));
    }
}
