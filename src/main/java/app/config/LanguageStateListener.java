/*
 * Reacts to split install session updates for the first language in each session: it turns the
 * status into a DownloadState, stores it in LanguageSplitInstaller.languageMap under the language
 * tag, and passes the whole map to every registered listener. When a language finishes installing,
 * the next tag from pendingLanguages is started, so queued languages install one after another.
 */
package app.config;

import android.content.Context;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.collections.CollectionsKt;

import splitinstall.SessionState;
import splitlistener.StateUpdateListener;

public final class LanguageStateListener implements StateUpdateListener {
    public final Context context;

    public LanguageStateListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onStateUpdate(Object obj) {
        SessionState state = (SessionState) obj;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(state, "state");
        // Only the first language of the session is tracked; CollectionsKt.first throws
        // NoSuchElementException if the session lists none.
        String languageTag = CollectionsKt.first(state.languages());
        // "id" is stored under the legacy tag "in"
        if (Intrinsics.areEqual(languageTag, "id")) {
            languageTag = "in";
        }
        ArrayList listeners = LanguageSplitInstaller.listeners;
        LinkedHashMap languageMap = LanguageSplitInstaller.languageMap;
        int status = state.status;
        // Status codes 1, 2 and 4 report progress, 5 reports completion, 0, 6, 7 and 9 fall
        // through to the not-installed entry below, and any other code is ignored.
        if (status != 0) {
            if (status == 1 || status == 2 || status == 4) {
                float downloaded = state.bytesDownloaded;
                float unit = 1024;
                // Byte counts are turned into mebibytes by dividing twice by 1024: 5242880
                // downloaded of 10485760 gives a ParamValue with value 5.0 and ratio 10.0.
                float total = state.totalBytes / unit / unit;
                Intrinsics.checkNotNull(languageTag);
                languageMap.put(languageTag, new ParamValue(downloaded / unit / unit, total));
                for (DownloadStateListener listener : (ArrayList<DownloadStateListener>) listeners) {
                    listener.updateProgress(languageMap);
                }
                return;
            }
            if (status == 5) {
                ArrayList languages = state.languages();
                ConcurrentLinkedQueue pendingLanguages = LanguageSplitInstaller.pendingLanguages;
                Log.e("AppConfiguration",
                        "INSTALLED  language=" + languages + "  languageTag=" + languageTag + "  languageDownQueue: " + pendingLanguages);
                Intrinsics.checkNotNull(languageTag);
                languageMap.put(languageTag, InstalledState.INSTANCE);
                for (DownloadStateListener listener : (ArrayList<DownloadStateListener>) listeners) {
                    listener.updateProgress(languageMap);
                }
                // Start the next queued language, if any
                if (!pendingLanguages.isEmpty()) {
                    String nextLanguage = (String) pendingLanguages.poll();
                    // poll can still return null if another thread emptied the queue after the
                    // isEmpty check.
                    if (nextLanguage != null) {
                        LanguageSplitInstaller.installLanguage(context, nextLanguage, InstallLimitCallback.INSTANCE);
                        return;
                    }
                }
                return;
            }
            if (status != 6 && status != 7 && status != 9) {
                return;
            }
        }
        Intrinsics.checkNotNull(languageTag);
        languageMap.put(languageTag, NotInstalledState.INSTANCE);
        for (DownloadStateListener listener : (ArrayList<DownloadStateListener>) listeners) {
            listener.updateProgress(languageMap);
        }
    }
}
