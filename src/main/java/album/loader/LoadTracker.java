/*
 * Holds the mutable loading state that LoadObserver updates: success and error counters, status
 * flags, the collected items and the LiveData that publishes them.
 */
package album.loader;

import androidx.lifecycle.l1_2;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

public final class LoadTracker {
    public static final l1_2 lock = new l1_2();
    public static LoadTracker instance;

    public int loadingCount;
    public int errorCount;
    public boolean isLoading;
    public boolean isLoaded;
    public final ArrayList items = new ArrayList();
    public final MutableLiveData liveData = new MutableLiveData();
}
