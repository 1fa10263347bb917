package app.config;

import androidx.lifecycle.g0_2;

public final class LifecycleRemover implements androidx.lifecycle.f_2 {
    public final DownloadStateListener listener;

    public LifecycleRemover(DownloadStateListener listener) {
        this.listener = listener;
    }

    /**
     * Unregisters the listener when its lifecycle owner is destroyed, so it stops receiving map
     * updates.
     */
    @Override
    public final void onDestroy(g0_2 owner) {
        LanguageSplitInstaller.listeners.remove(this.listener);
    }

}
