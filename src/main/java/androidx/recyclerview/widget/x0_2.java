// ListAdapter under its shortened name: a is its differ, e(position) the item.
package androidx.recyclerview.widget;

import java.util.List;

public abstract class x0_2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final AsyncListDiffer<Object> a;

    /**
     * The unchecked cast lets subclasses pass a callback for any item type; the differ reports
     * updates to this adapter.
     */
    @SuppressWarnings("unchecked")
    protected x0_2(DiffUtil.ItemCallback<?> callback) { a = new AsyncListDiffer<>(this, (DiffUtil.ItemCallback<Object>) callback); }

    /**
     * Reads the last applied list, not one still being diffed; an out-of-range position throws.
     */
    public Object e(int position) { return a.getCurrentList().get(position); }
    public List<Object> getCurrentList() { return a.getCurrentList(); }
    @SuppressWarnings("unchecked")
    public void submitList(List<?> list) { a.submitList((List<Object>) list, null); }
    @SuppressWarnings("unchecked")
    public void submitList(List<?> list, Runnable done) { a.submitList((List<Object>) list, done); }

    /**
     * Counts that same list, so the count and e() stay in step.
     */
    @Override
    public int getItemCount() { return a.getCurrentList().size(); }
}
