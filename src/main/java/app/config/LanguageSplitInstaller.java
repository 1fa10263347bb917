/*
 * Shared static state for on-demand language split installs: installLanguage starts one install
 * through splitManager, and LanguageStateListener writes each language's progress into
 * languageMap, notifies listeners, and drains pendingLanguages one tag at a time as installs
 * finish. splitManager must be assigned before the first call.
 */
package app.config;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.j3_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import split.SplitManager;
import splitrequest.RequestBuilder;
import tasklisteners.InstallResultListener;
import tasks.PendingTask;
import tasks.TaskDispatchers;
import tasks.TaskWrapper;

public abstract class LanguageSplitInstaller {
    /**
     * Latest DownloadState per language tag, kept in first-insertion order; listeners receive this
     * whole map on every update.
     */
    public static final LinkedHashMap<String, DownloadState> languageMap = new LinkedHashMap<>();
    public static final ArrayList listeners = new ArrayList();
    public static final ConcurrentLinkedQueue pendingLanguages = new ConcurrentLinkedQueue();
    public static SplitManager splitManager;

    /**
     * 安装语言分包
     */
    public static void installLanguage(Context context, String language, Function0<Unit> onResult) {
        Intrinsics.checkNotNullParameter(onResult, "limitCallback");
        RequestBuilder builder = new RequestBuilder();
        // One Locale parsed from the BCP 47 tag is added to the request.
        Locale forLanguageTag = Locale.forLanguageTag(language);
        ((List) builder.languages).add(forLanguageTag);
        j3_2 request = new j3_2(builder);
        SplitManager splitManager = LanguageSplitInstaller.splitManager;
        // Throws UninitializedPropertyAccessException naming mSplitManager when splitManager was
        // never assigned; the throw null only satisfies the compiler.
        if (splitManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSplitManager");
            throw null;
        }
        PendingTask pendingTask = splitManager.startInstall(request);
        InstallResultListener listener = new InstallResultListener(onResult, 1, language, context);
        TaskWrapper task = (TaskWrapper) pendingTask;
        task.addListener(TaskDispatchers.DEFAULT, listener);
    }


}
