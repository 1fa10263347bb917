// ListAdapter under its shortened name: a is its differ, e(position) the item.
package androidx.recyclerview.widget;

import java.util.List;

public abstract class x0_2 extends h1_2 {
    public final h_2 a;

    protected x0_2(DiffUtil.ItemCallback<?> callback) { a = new h_2(this, callback); }

    public Object e(int position) { return a.f.get(position); }
    public List<Object> getCurrentList() { return a.f; }
    public void submitList(List<?> list) { a.b(list, null); }
    public void submitList(List<?> list, Runnable done) { a.b(list, done); }

    @Override
    public int getItemCount() { return a.f.size(); }
}
