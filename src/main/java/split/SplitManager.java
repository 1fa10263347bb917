package split;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.measurement.j3_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import splitinstall.SessionState;
import splitlistener.StateUpdateListener;
import splitrequest.RequestBuilder;
import tasks.PendingTask;
import tasks.TaskWrapper;

/** Play's split-install manager as the app uses it: installed language splits and session listeners. */
public final class SplitManager {
    public final Context context;
    public final List<StateUpdateListener> listeners = new ArrayList<>();

    public SplitManager(Context context) {
        this.context = context;
    }

    /** Languages of the installed "config.<language>" splits. */
    public Set<String> getInstalledLanguages() {
        Set<String> languages = new HashSet<>();
        String[] splitNames = context.getApplicationInfo().splitNames;
        if (splitNames != null) {
            for (String name : splitNames) {
                if (name.matches("config\\.[a-z]{2,3}")) {
                    languages.add(name.substring(7));
                }
            }
        }
        return languages;
    }

    public synchronized void registerListener(StateUpdateListener listener) {
        listeners.add(listener);
    }

    /**
     * No split service here: every language is in the base APK, so the install completes at once
     * and listeners get an INSTALLED session on the main thread.
     */
    public synchronized PendingTask startInstall(j3_2 request) {
        ArrayList<String> languages = new ArrayList<>();
        for (Locale locale : ((RequestBuilder) request.b).languages) {
            languages.add(locale.getLanguage());
        }
        SessionState state = new SessionState(5, 0, 0, languages);
        List<StateUpdateListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (StateUpdateListener listener : targets) {
                listener.onStateUpdate(state);
            }
        });
        return new TaskWrapper(null);
    }
}
