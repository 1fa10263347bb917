/*
 * Records task results into a shared LoadTracker, counting successes and failures and appending
 * non-null tasks to its list.
 */
package album.loader;

import app.task.Task;

import app.callback.ViewErrorCallback;

import java.util.ArrayList;

public final class LoadObserver implements ViewErrorCallback {
    public final LoadTracker state;

    public LoadObserver(LoadTracker state) {
        this.state = state;
    }

    @Override
    public void onNext(Object o) {
        Task t = (Task) o;
        state.loadingCount++;
        ArrayList items = state.items;
        if (t != null) {
            items.add(t);
        }
        // True only on the first callback of either kind (counts 1 and 0), so later results are
        // appended without a new post.
        if (state.loadingCount + state.errorCount == 1) {
            state.isLoading = false;
            state.isLoaded = true;
            state.liveData.postValue(items);
        }
    }

    @Override
    public void onError(String msg) {
        if (++state.errorCount + state.loadingCount == 1) {
            state.isLoading = false;
            state.isLoaded = true;
            state.liveData.postValue(state.items);
        }
    }
}
