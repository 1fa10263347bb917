// The picker grid's action tiles: the camera tile and the add-more tile; clicks go to ClickActionListener.
package app.gallery.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listener.SelectionListener;
import com.fenvaro.lib.photos.editor.view.ClickActionListener;
import gallery.adapter.MediaAdapter;
import picker.adapter.MediaPickerAdapter;

public final class ActionHolder extends RecyclerView.ViewHolder {
    public final SelectionListener listener;

    /**
     * Clicks go to a ClickActionListener given this holder and code 14.
     */
    public ActionHolder(View view, SelectionListener listener) {
        super(view);
        this.listener = listener;
        view.setOnClickListener(new ClickActionListener(this, 14));
    }

    /**
     * The click code is 12 for a MediaPickerAdapter and 13 for any other adapter. listener stays
     * null on holders made here, so code that reads listener must allow null.
     */
    public ActionHolder(MediaAdapter adapter, View view) {
        super(view);
        this.listener = null;
        view.setOnClickListener(new ClickActionListener(adapter, adapter instanceof MediaPickerAdapter ? 12 : 13));
    }
}
