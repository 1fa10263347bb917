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
        r = new AsyncListDiffer<>(adapter, (DiffUtil.ItemCallback<Object>) callback);
        r.addListListener((previous, current) -> {
            f = current;
            for (f_2 l : d) l.a(previous, current);
        });
    }

    @SuppressWarnings("unchecked")
    public void b(List<?> list, Runnable done) { r.submitList((List<Object>) list, done); }
}
