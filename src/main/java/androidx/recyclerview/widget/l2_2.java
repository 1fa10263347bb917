// RecyclerView.ViewHolder under its shortened name.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class l2_2 extends RecyclerView.ViewHolder {
    public l2_2(View itemView) { super(itemView); }
}
