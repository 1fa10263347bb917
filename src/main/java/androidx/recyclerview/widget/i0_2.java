// GridLayoutManager.SpanSizeLookup under its shortened name: c(position) is the span size.
package androidx.recyclerview.widget;

public abstract class i0_2 extends GridLayoutManager.SpanSizeLookup {
    public abstract int c(int position);

    @Override
    public int getSpanSize(int position) { return c(position); }
}
