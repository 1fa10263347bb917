// Merged RecyclerView scroll listeners: Glide's list preloader; kind 10 is the media grid's fast-scroll bar, whose thumb
// follows the grid and whose data view shows the date of the first row shown; the other per-screen kinds do nothing here.
package androidx.recyclerview.widget;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestManager;
import com.fenvaro.photos.gallery.simple.ui.media.BaseMediaFragment;
import com.fenvaro.photos.gallery.simple.widget.FastScrollBar;

public final class z_2 extends RecyclerView.OnScrollListener {
    private final ListPreloader<?> preloader;
    private int lastFirst = -1, lastCount = -1;
    private final Object owner;
    private final int kind;

    public z_2(Object owner, int kind) { preloader = null; this.owner = owner; this.kind = kind; }

    public <T> z_2(RequestManager manager, ListPreloader.PreloadModelProvider<T> models, ListPreloader.PreloadSizeProvider<T> sizes, int max) {
        preloader = new ListPreloader<>(manager, models, sizes, max);
        owner = null;
        kind = 0;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        if (kind == 10) {
            FastScrollBar bar = ((BaseMediaFragment) owner).scrollBarLayout;
            // while the finger holds the thumb, the thumb gives the place (a2_2 kind 4)
            if (bar.scrollBar.isPressed()) return;
            int first = ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
            if (first != RecyclerView.NO_POSITION) bar.dataView.setText(bar.keyAt(first));
            int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
            if (range > 0) {
                bar.scrollBar.setTranslationY((bar.scrollBarTrack.getHeight() - bar.scrollBar.getHeight()) * (float) Math.min(rv.computeVerticalScrollOffset(), range) / (float) range);
            }
            return;
        }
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
