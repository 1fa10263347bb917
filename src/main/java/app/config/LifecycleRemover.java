/*
 * Ties a DownloadStateListener to a lifecycle: when the owner is destroyed, the listener is
 * removed from the shared list and receives no more progress maps.
 */
package app.config;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleRemover implements androidx.lifecycle.DefaultLifecycleObserver {
    public final DownloadStateListener listener;

    public LifecycleRemover(DownloadStateListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        LanguageSplitInstaller.listeners.remove(this.listener);
    }

}
