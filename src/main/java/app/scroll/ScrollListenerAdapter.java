/*
 * Adapts RecyclerView scroll callbacks to an AbsListView.OnScrollListener, here a Glide
 * ListPreloader, passing null where the list view would go. State changes are mapped to the list
 * constants. Scroll positions are read from a LinearLayoutManager and forwarded only when they
 * differ from the last forwarded values.
 */
package app.scroll;

import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;

public final class ScrollListenerAdapter extends RecyclerView.OnScrollListener {
    public final AbsListView.OnScrollListener listener;

    // used to track when onScroll should be forwarded to the list listener
    public int lastFirstVisible = -1;
    public int lastVisibleCount = -1;
    public int lastItemCount = -1;

    public ScrollListenerAdapter(@NonNull ListPreloader scrollListener) {
        this.listener = scrollListener;
    }

    // RecyclerView.OnScrollListener
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Any state other than idle, dragging or settling is forwarded as Integer.MIN_VALUE.
        int scrollState = Integer.MIN_VALUE;
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            scrollState = AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL;
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            scrollState = AbsListView.OnScrollListener.SCROLL_STATE_FLING;
        }
        listener.onScrollStateChanged(null, scrollState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        // Requires a LinearLayoutManager and an attached adapter: any other manager throws
        // ClassCastException, and a missing adapter throws NullPointerException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        int itemCount = recyclerView.getAdapter().getItemCount();
        // Items from first to last inclusive: first 3 and last 7 give 5.
        int visibleCount = firstVisible == RecyclerView.NO_POSITION ? 0 : Math.abs(firstVisible - lastVisible) + 1;
        // The -1 starting values make the first call forward, since visibleCount is never -1; even
        // an empty list gives -1, 0, n against -1, -1, -1.
        if (firstVisible != lastFirstVisible || visibleCount != lastVisibleCount || itemCount != lastItemCount) {
            listener.onScroll(null, firstVisible, visibleCount, itemCount);
            lastFirstVisible = firstVisible;
            lastVisibleCount = visibleCount;
            lastItemCount = itemCount;
        }
    }
}
