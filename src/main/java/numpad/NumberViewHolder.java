/*
 * Caches the digit key's button, found once by id in the item view when the holder is built, so it
 * is reused on each bind.
 */
package numpad;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R;

/** A digit key of the number pad. */
public class NumberViewHolder extends RecyclerView.ViewHolder {
    public final Button button;

    public NumberViewHolder(RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        button = itemView.findViewById(R.id.number_button);
    }
}
