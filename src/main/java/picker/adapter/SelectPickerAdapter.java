/*
 * Multi-select counterpart of the grid adapter. It maps FolderGroupItem to view type 9 and
 * TimeGroupItem to 19, and leaves every other item type to MediaAdapter. onCreateViewHolder builds
 * selectable holders for types 5 and 6, and ActionHolders for 9 and 19. Any other type, including
 * 10, falls through to the base class. Binding is inherited without change.
 */
package picker.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import app.gallery.actions.ActionHolder;
import app.gallery.holder.SelectableMediaHolder;
import app.gallery.holder.SelectableOrderHolder;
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
 * Adapter for the multi-select picker grid.
 */
public final class SelectPickerAdapter extends MediaAdapter {


    /**
     * The PickerMediaCallbacks passed as mediaHolderListener, also given to the base class.
     */
    public final HolderListener mediaHolderListener;

    /**
     * Inflater kept for the layouts created in onCreateViewHolder.
     */
    public final LayoutInflater inflater3;

    /**
     * Filled from a second PickerMediaCallbacks argument, so that argument must also be a
     * SelectionListener.
     */
    public final SelectionListener selectListener;

    public final Function0<?> clickCallback;

    /**
     * Both callback parameters may be the same object, since each is typed PickerMediaCallbacks.
     */
    public SelectPickerAdapter(LayoutInflater inflater, MediaListChangeListener differListener,
                               PickerMediaCallbacks mediaHolderListener, PickerMediaCallbacks selectListener,
                               Function0<?> itemCallback) {
        super(inflater, differListener, mediaHolderListener);
        Intrinsics.checkNotNullParameter(differListener, "differListener");
        Intrinsics.checkNotNullParameter(mediaHolderListener, "mediaHolderListener");
        this.inflater3 = inflater;
        this.mediaHolderListener = mediaHolderListener;
        this.selectListener = selectListener;
        this.clickCallback = itemCallback;
    }

    /**
     * Example: a FolderGroupItem at index 0 yields 9 and gets the camera-layout ActionHolder.
     */
    @Override
    public final int getItemViewType(int i) {
        MediaItem2 item = getItemAt(i);
        if (item instanceof FolderGroupItem) {
            return 9;
        }
        return item instanceof TimeGroupItem ? 19 : super.getItemViewType(i);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        HolderListener listener = this.mediaHolderListener;
        SelectionListener selectListener = this.selectListener;
        // This class returns only 9 and 19 itself, so types 5 and 6 come only from the base
        // class's getItemViewType.
        switch (type) {
            case 6:
                return new SelectableOrderHolder(this.inflater3.inflate(R.layout.holder_select_item_image, parent, false), listener, selectListener);
            case 9:
                return new ActionHolder(this.inflater3.inflate(R.layout.holder_select_camera, parent, false), selectListener);
            // Video items use the with-time video layout here.
            case 5:
                return new SelectableMediaHolder(this.inflater3.inflate(R.layout.holder_select_with_time_video, parent, false), listener, selectListener);
            // Here ActionHolder receives the adapter instead of a selection listener.
            case 19:
                return new ActionHolder(this, this.inflater3.inflate(R.layout.holder_add_more_item, parent, false));
            default:
                return super.onCreateViewHolder(parent, type);
        }
    }
}
