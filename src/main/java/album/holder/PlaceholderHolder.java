/*
 * Wraps a view in a ViewHolder that holds no data; the type argument is ignored.
 */
package album.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderHolder extends RecyclerView.ViewHolder {

    public PlaceholderHolder(int type, View view) {
        super(view);
    }
}
