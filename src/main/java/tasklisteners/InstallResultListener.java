package tasklisteners;

import android.content.Context;

import app.config.LanguageSplitInstaller;
import kotlin.jvm.functions.Function0;
import tasks.TaskWrapper;

/** Outcome of a language install request: a refused request queues the language and calls onResult. */
public final class InstallResultListener {
    public final Function0 onResult;
    public final String language;

    public InstallResultListener(Function0 onResult, int kind, String language, Context context) {
        this.onResult = onResult;
        this.language = language;
    }

    public void onComplete(TaskWrapper task) {
        if (task.exception != null) {
            LanguageSplitInstaller.pendingLanguages.add(language);
            onResult.invoke();
        }
    }
}
