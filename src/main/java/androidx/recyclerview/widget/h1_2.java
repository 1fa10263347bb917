// RecyclerView.Adapter under its shortened name, typed to l2_2 holders.
package androidx.recyclerview.widget;

public abstract class h1_2 extends RecyclerView.Adapter<l2_2> { }
