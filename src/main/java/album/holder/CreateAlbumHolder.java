/*
 * Holds the create-album action view and the album callback, and builds a ClickActionListener with
 * this holder and the code 2.
 */
package album.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.ClickActionListener;

import album.callback.AlbumActionListener;
import sweet.selfie.beauty.camera.ar.R;

public final class CreateAlbumHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;
    public final View createAlbumView;
    /**
     * Created here with code 2; this constructor does not attach it to any view.
     */
    public final ClickActionListener clickListener = new ClickActionListener(this, 2);
    public final AlbumActionListener albumCallback;

    public CreateAlbumHolder(View view, AlbumActionListener mAlbumCallback) {
        super(view);
        this.albumCallback = mAlbumCallback;
        View findViewById = view.findViewById(R.id.cgallery_action_create_album);
        this.createAlbumView = findViewById;
    }
}
