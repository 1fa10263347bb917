// Merged RecyclerView scroll listeners: Glide's list preloader; the per-screen kinds do nothing here.
package androidx.recyclerview.widget;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;

public final class z_2 extends RecyclerView.OnScrollListener {
    private final ListPreloader<?> preloader;
    private int lastFirst = -1, lastCount = -1;

    public z_2(Object owner, int kind) { preloader = null; }

    public <T> z_2(RequestManager manager, ListPreloader.PreloadModelProvider<T> models, ListPreloader.PreloadSizeProvider<T> sizes, int max) {
        preloader = new ListPreloader<>(manager, models, sizes, max);
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        if (preloader == null || !(rv.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int count = Math.abs(first - lm.findLastVisibleItemPosition());
        if (first != lastFirst || count != lastCount) {
            lastFirst = first;
            lastCount = count;
            preloader.onScroll(null, first, count, lm.getItemCount());
        }
    }
}
