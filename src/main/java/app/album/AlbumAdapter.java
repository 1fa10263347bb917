/*
 * Feeds a RecyclerView of albums in one of two modes, fixed by which constructor is used. Mode 0,
 * built with a CallbackRouter, maps each item's albumType to a create-album entry, a regular album
 * row or a four-thumbnail grid for the other-albums item, and uses an empty placeholder for any
 * other view type. In mode 0, controls are dimmed or disabled while the router reports select
 * mode. Mode 1, built with a plain ItemClickListener, uses one list holder for every position.
 * getItemViewType, onCreateViewHolder and onBindViewHolder each switch on the same mode, so their
 * cases must stay in step.
 */
package app.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.fenvaro.lib.photos.editor.view.CallbackRouter;
import com.fenvaro.photos.gallery.common.lib.widget.SquareCornerImageView;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.OtherAlbumItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import sweet.selfie.beauty.camera.ar.R;

import album.holder.AlbumGridHolder;
import album.holder.AlbumItemHolder;
import album.holder.CreateAlbumHolder;
import album.holder.PlaceholderHolder;

import album.callback.AlbumActionListener;
import listener.ItemClickListener;
import album.BaseAlbumListViewHolder;

public final class AlbumAdapter extends BaseAlbumAdapter {
    /**
     * 0 for the CallbackRouter constructor and 1 for the ItemClickListener one; every callback
     * switches on it, and any value other than 0 takes the mode-1 path.
     */
    public final int mode;
    public final LayoutInflater inflater;
    /**
     * In mode 0 this is cast to AlbumActionListener when holders are created, so the router passed
     * in must implement that interface as well as ItemClickListener.
     */
    public final ItemClickListener listener;

    public AlbumAdapter(LayoutInflater layoutInflater, CallbackRouter callbackRouter) {
        super();
        this.mode = 0;
        Intrinsics.checkNotNullParameter(callbackRouter, "mCallback");
        this.inflater = layoutInflater;
        this.listener = callbackRouter;
    }

    public AlbumAdapter(LayoutInflater inflater, ItemClickListener listener) {
        super();
        this.mode = 1;
        Intrinsics.checkNotNullParameter(listener, "onItemClickListener");
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * In mode 0 the type comes from the item's albumType: 5 gives 10, 7 gives 1, and anything
     * else, such as 3, gives 2. When there is no item at the index, the base class's type is kept.
     * onCreateViewHolder then turns that type into the empty placeholder unless it is 1, 2 or 10.
     */
    @Override
    public final int getItemViewType(int index) {
        switch (this.mode) {
            case 0:
                int viewType = super.getItemViewType(index);
                AlbumItem item = getAlbumItem(index);
                if (item != null) {
                    int j = item.albumType;
                    // 10: other albums, 1: create-album entry, 2: regular album
                    viewType = (j == 5) ? 10 : ((j != 7) ? 2 : 1);
                }
                return viewType;
            default:
                return super.getItemViewType(index);
        }
    }

    /**
     * Binds by holder class rather than by view type; when there is no item at the position, the
     * holder is left as it was.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(holder, "holder");
                if (holder instanceof AlbumItemHolder) {
                    AlbumItem item = getAlbumItem(position);
                    if (item != null) {
                        ((AlbumItemHolder) holder).bind(item, position);
                    }
                } else if (holder instanceof CreateAlbumHolder) {
                    CreateAlbumHolder createHolder = (CreateAlbumHolder) holder;
                    View view = createHolder.createAlbumView;
                    // The click listener and enabled state are reapplied on every bind, so a
                    // recycled create-album row picks up a change of select mode; the row is
                    // disabled while select mode is on.
                    view.setOnClickListener(createHolder.clickListener);
                    view.setEnabled(!((CallbackRouter) createHolder.albumCallback).isSelectMode());
                } else if (holder instanceof AlbumGridHolder) {
                    AlbumItem item = getAlbumItem(position);
                    if (item != null) {
                        // Only OtherAlbumItem carries the title, subtitle, preview list and extra
                        // count used below; any other item leaves the grid holder untouched.
                        if (!(item instanceof OtherAlbumItem)) {
                            return;
                        }
                        AlbumGridHolder gridHolder = (AlbumGridHolder) holder;
                        OtherAlbumItem otherItem = (OtherAlbumItem) item;
                        Context context = gridHolder.itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        String title = otherItem.getTitle(context);
                        gridHolder.titleView.setText(title);
                        gridHolder.countView.setText(otherItem.subtitle);
                        ArrayList<MediaItem> mediaItems = otherItem.previewItems;
                        int extraCount = otherItem.extraCount;
                        SquareCornerImageView thumbBottomRight = gridHolder.thumbBottomRight;
                        // The bottom-right thumbnail also shows the count of albums beyond the
                        // previews as text; zero or negative counts are written as 0, so 7 shows 7
                        // and -2 shows 0.
                        if (extraCount > 0) {
                            thumbBottomRight.setText(extraCount);
                        } else {
                            thumbBottomRight.setText(0);
                        }
                        // All four thumbnails are cleared first because RecyclerView reuses
                        // holders. Without this, an album with two previews would keep the
                        // previous album's images in the bottom row.
                        ImageView thumbTopLeft = gridHolder.thumbTopLeft;
                        thumbTopLeft.setImageResource(0);
                        ImageView thumbTopRight = gridHolder.thumbTopRight;
                        thumbTopRight.setImageResource(0);
                        ImageView thumbBottomLeft = gridHolder.thumbBottomLeft;
                        thumbBottomLeft.setImageResource(0);
                        thumbBottomRight.setImageResource(0);
                        // Fill up to four thumbnails with the first preview items
                        Iterator<MediaItem> iterator = mediaItems.iterator();
                        // count picks the slot: 0 top-left, 1 top-right, 2 bottom-left, 3
                        // bottom-right, after which the loop breaks. At most four images are
                        // loaded through Glide's request builder however long the list is, and a
                        // list of two fills only the top row.
                        int count = 0;
                        while (iterator.hasNext()) {
                            int nextCount = count + 1;
                            MediaItem mediaItem = iterator.next();
                            RequestBuilder frameRequest = gridHolder.frameRequest;
                            if (count != 0) {
                                if (count != 1) {
                                    if (count != 2) {
                                        if (count == 3) {
                                            frameRequest.load(mediaItem.getMediaSource()).into(thumbBottomRight);
                                            break;
                                        }
                                    } else {
                                        frameRequest.load(mediaItem.getMediaSource()).into(thumbBottomLeft);
                                    }
                                } else {
                                    frameRequest.load(mediaItem.getMediaSource()).into(thumbTopRight);
                                }
                            } else {
                                frameRequest.load(mediaItem.getMediaSource()).into(thumbTopLeft);
                            }
                            count = nextCount;
                        }
                        // In select mode the whole grid item is disabled and drawn at 40% opacity;
                        // the else branch restores both because the holder may be reused after
                        // select mode ends.
                        if (((CallbackRouter) gridHolder.callback).isSelectMode()) {
                            gridHolder.itemView.setEnabled(false);
                            gridHolder.itemView.setAlpha(0.4f);
                        } else {
                            gridHolder.itemView.setEnabled(true);
                            gridHolder.itemView.setAlpha(1.0f);
                        }
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(holder, "holder");
                // Mode 1 binds only BaseAlbumListViewHolder instances; any other holder is left
                // unbound.
                if (holder instanceof BaseAlbumListViewHolder) {
                    AlbumItem item = getAlbumItem(position);
                    if (item != null) {
                        ((BaseAlbumListViewHolder) holder).bind(item, position);
                    }
                }
                return;
        }
    }

    /**
     * In mode 0 the layout follows the view type: 1 create-album, 2 album item, 10 other-albums
     * grid, anything else the empty placeholder. Mode 1 ignores viewType and inflates the same
     * list layout for every row. Views are inflated with attachToRoot false because RecyclerView
     * attaches them itself.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int mode = this.mode;
        LayoutInflater inflater = this.inflater;
        ItemClickListener listener = this.listener;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                RecyclerView.ViewHolder holder;
                if (viewType == 1) {
                    View createView = inflater.inflate(R.layout.holder_create_album, parent, false);
                    Intrinsics.checkNotNull(createView);
                    AlbumActionListener actionListener = (AlbumActionListener) listener;
                    holder = new CreateAlbumHolder(createView, actionListener);
                } else if (viewType == 2) {
                    View albumItemView = inflater.inflate(R.layout.holder_album_item, parent, false);
                    Intrinsics.checkNotNull(albumItemView);
                    AlbumActionListener actionListener = (AlbumActionListener) listener;
                    holder = new AlbumItemHolder(albumItemView, actionListener);
                } else if (viewType != 10) {
                    View emptyView = inflater.inflate(R.layout.holder_album_empty, parent, false);
                    Intrinsics.checkNotNull(emptyView);
                    holder = new PlaceholderHolder(0, emptyView);
                } else {
                    View otherAlbumView = inflater.inflate(R.layout.holder_album_other, parent, false);
                    Intrinsics.checkNotNull(otherAlbumView);
                    AlbumActionListener actionListener = (AlbumActionListener) listener;
                    holder = new AlbumGridHolder(otherAlbumView, actionListener);
                }
                return holder;
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View view = inflater.inflate(R.layout.holder_base_album_list, parent, false);
                Intrinsics.checkNotNull(view);
                return new BaseAlbumListViewHolder(view, listener);
        }
    }
}
