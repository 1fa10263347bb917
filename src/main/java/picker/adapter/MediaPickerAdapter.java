/*
 * Extends the shared MediaAdapter by mapping two item classes to their own view types:
 * FolderGroupItem to 9 and TimeGroupItem to 19. onCreateViewHolder then inflates a picker layout
 * for types 5, 6, 9, 10 and 19, and passes any other type back to the base class. The
 * PickerMediaCallbacks object given to the constructor does two jobs: it goes to the base class
 * and is also handed to the holders as their HolderListener. The SelectionListener is shared by
 * every holder built here except the type-19 one, which receives this adapter instead.
 */
package picker.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import app.gallery.actions.ActionHolder;
import app.gallery.holder.MediaClickHolder;
import app.gallery.holder.MediaOrderHolder;
import app.gallery.media.VideoViewHolder;
import app.gallery.listener.HolderListener;
import app.gallery.listener.SelectionListener;

import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks;
import com.fenvaro.photos.gallery.simple.ui.media.MediaListChangeListener;
import kotlin.jvm.internal.Intrinsics;

import gallery.FolderGroupItem;
import gallery.MediaItem2;
import gallery.TimeGroupItem;
import gallery.adapter.MediaAdapter;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Grid adapter for the select screen that picks a holder per item type.
 */
public final class MediaPickerAdapter extends MediaAdapter {

    /**
     * Same object as the base class's mediaHolderListener argument, stored as a HolderListener for
     * the holders created here.
     */
    public final HolderListener mediaHolderListener;

    /**
     * Inflater used for the layouts this class builds itself; base-class types still go through
     * super.onCreateViewHolder.
     */
    public final LayoutInflater inflater2;

    public final SelectionListener selectListener;

    public final Function0<?> clickCallback;

    /**
     * The null checks run after super, so the base constructor already receives the values before
     * they are checked.
     */
    public MediaPickerAdapter(LayoutInflater inflater, MediaListChangeListener differListener,
                              PickerMediaCallbacks mediaHolderListener, SelectionListener selectListener,
                              Function0<?> itemCallback) {
        super(inflater, differListener, mediaHolderListener);
        Intrinsics.checkNotNullParameter(differListener, "differListener");
        Intrinsics.checkNotNullParameter(mediaHolderListener, "mediaHolderListener");
        this.inflater2 = inflater;
        this.mediaHolderListener = mediaHolderListener;
        this.selectListener = selectListener;
        this.clickCallback = itemCallback;
    }

    /**
     * Example: a TimeGroupItem at index 3 yields 19, and onCreateViewHolder then inflates the
     * add-more layout for it.
     */
    @Override
    public final int getItemViewType(int index) {
        MediaItem2 item = getItemAt(index);
        if (item instanceof FolderGroupItem) {
            return 9;
        }
        return item instanceof TimeGroupItem ? 19 : super.getItemViewType(index);
    }

    /**
     * After the null check, binding is left entirely to the base class.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        getItemAt(index);
        super.onBindViewHolder(holder, index);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        HolderListener listener = this.mediaHolderListener;
        SelectionListener selectListener = this.selectListener;
        // Types 5, 6 and 10 can come only from super.getItemViewType, because this class itself
        // returns only 9 and 19.
        switch (type) {
            case 6:
                return new MediaOrderHolder(
                        this.inflater2.inflate(R.layout.holder_select_item_image, parent, false),
                        listener, selectListener);
            // The folder-group type gets only the selection listener, not the holder listener.
            case 9:
                return new ActionHolder(
                        this.inflater2.inflate(R.layout.holder_select_camera, parent, false),
                        selectListener);
            case 5:
                return new VideoViewHolder(
                        this.inflater2.inflate(R.layout.holder_select_item_video, parent, false),
                        listener, selectListener);
            case 10:
                return new MediaClickHolder(
                        this.inflater2.inflate(R.layout.holder_select_sample, parent, false),
                        listener, selectListener);
            // Unlike type 9, this ActionHolder constructor takes the adapter first and no
            // listener.
            case 19:
                return new ActionHolder(this,
                        this.inflater2.inflate(R.layout.holder_add_more_item, parent, false));
            default:
                return super.onCreateViewHolder(parent, type);
        }
    }
}
