// AsyncListDiffer under its shortened name: f is the current list, d the listeners, b submits a list.
package androidx.recyclerview.widget;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class h_2 {
    public final AsyncListDiffer<Object> r;
    public final List<f_2> d = new CopyOnWriteArrayList<>();
    public List<Object> f = Collections.emptyList();

    @SuppressWarnings("unchecked")
    public h_2(RecyclerView.Adapter<?> adapter, DiffUtil.ItemCallback<?> callback) {
        // f is made current before the adapter hears of a change, so getItemCount() already counts the new list.
        AdapterListUpdateCallback updates = new AdapterListUpdateCallback(adapter);
        r = new AsyncListDiffer<>(new ListUpdateCallback() {
            @Override public void onInserted(int position, int count) { f = h_2.this.r.getCurrentList(); updates.onInserted(position, count); }
            @Override public void onRemoved(int position, int count) { f = h_2.this.r.getCurrentList(); updates.onRemoved(position, count); }
            @Override public void onMoved(int from, int to) { f = h_2.this.r.getCurrentList(); updates.onMoved(from, to); }
            @Override public void onChanged(int position, int count, Object payload) { f = h_2.this.r.getCurrentList(); updates.onChanged(position, count, payload); }
        }, new AsyncDifferConfig.Builder<>((DiffUtil.ItemCallback<Object>) callback).build());
        r.addListListener((previous, current) -> {
            f = current;
            for (f_2 l : d) l.a(previous, current);
        });
    }

    @SuppressWarnings("unchecked")
    public void b(List<?> list, Runnable done) { r.submitList((List<Object>) list, done); }
}
