/*
 * A RecyclerView holder that stores the selection listener it is given and sends clicks on its
 * whole item view to a ClickActionListener built around this holder.
 */
package app.gallery.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.listener.HolderListener;
import app.gallery.listener.SelectionListener;

import com.fenvaro.lib.photos.editor.view.ClickActionListener;

import sweet.selfie.beauty.camera.ar.R;

public final class MediaClickHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public static final int defaultViewType = 0;
    public final SelectionListener bindEventsAt;

    public MediaClickHolder(View view, HolderListener mediaHoldListener, SelectionListener selectionState) {
        super(view);
        this.bindEventsAt = selectionState;
        ImageView sampleImg = (ImageView) view.findViewById(R.id.sample_img);
        // The entire item view is the click target, and the listener receives this holder instance
        // together with the constant 15.
        view.setOnClickListener(new ClickActionListener(this, 15));
    }

}
