/*
 * Base RecyclerView adapter for a media grid that mixes image rows, video rows and ad rows. The
 * item list lives either in an AsyncListDiffer or, on API 29 only, in pendingList. getCurrentItems
 * picks between them, and every position-based method (count, lookup, view type, id, binding,
 * preload) reads through it, while submitItems writes to the same store. Holders are built per
 * view type, and a prefetch listener's cache is tried first when one is set. Ad rows are bound
 * with the first entry of adItems. getPreloadItems and getPreloadRequestBuilder feed Glide's list
 * preloader with each media item's URI.
 */
package gallery.adapter;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.d_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.AsyncListDiffer;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.fenvaro.photos.gallery.common.lib.ui.picker.PickerMediaCallbacks;
import com.fenvaro.photos.gallery.data.bean.GroupItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.simple.ui.PrefetchAdapter;
import com.fenvaro.photos.gallery.simple.ui.PrefetchScrollListener;
import com.fenvaro.photos.gallery.simple.ui.ViewHolderPool;
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import app.gallery.media.AdViewHolder;
import app.gallery.media.ImageViewHolder;
import app.gallery.media.MediaViewHolder;
import app.gallery.media.VideoViewHolder;
import app.serial.ContextUtils;
import app.task.Task;

import gallery.LocationGroupItem;
import gallery.MediaItem2;

import kotlin.collections.EmptyList;

import app.gallery.listener.HolderListener;


import sweet.selfie.beauty.camera.ar.R;

public abstract class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListPreloader.PreloadModelProvider<Object>, PrefetchAdapter {

    /**
     * Also cast to PickerMediaCallbacks for the request builder and the small-grid flag, so it
     * must implement that interface or the cast throws ClassCastException.
     */
    public final HolderListener holderListener;

    /**
     * Receives list-change callbacks, from the differ on most API levels and straight from
     * submitItems on API 29.
     */
    public final AsyncListDiffer.ListListener<Object> listUpdater;

    /**
     * The backing list on API 29, where getCurrentItems returns this very instance.
     */
    public final ArrayList<MediaItem2> pendingList = new ArrayList<>();

    /**
     * Only the first entry is used, to fill every ad row.
     */
    public final ArrayList<Task> adItems = new ArrayList<>();

    public boolean enabled = true;

    /**
     * Item and content checks both fall through to equals for media objects, because
     * StickerDiffCallback treats only StickerBean and MakeupBean pairs differently.
     */
    public final AsyncListDiffer<Object> differ = new AsyncListDiffer<Object>(this, new StickerDiffCallback(0));
    public final LayoutInflater inflater;
    public int lastVisible;
    /**
     * When set, onCreateViewHolder takes holders from its cache before inflating new ones.
     */
    public PrefetchScrollListener preloader;
    /**
     * Set on attach and cleared on detach.
     */
    public RecyclerView recyclerView;
    /**
     * The base Glide request, cloned for each preload so that it is never modified itself.
     */
    public final RequestBuilder requestManager;

    public MediaAdapter(LayoutInflater layoutInflater, AsyncListDiffer.ListListener<Object> differListener, HolderListener holderListener) {
        super();
        this.inflater = layoutInflater;
        this.listUpdater = differListener;
        this.holderListener = holderListener;
        // On API 29 the list is kept directly instead of through the async differ
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
            this.differ.addListListener(differListener);
        }
        this.requestManager = ((PickerMediaCallbacks) holderListener).getRequestBuilder();
    }

    public final List getCurrentItems() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            return this.pendingList;
        }
        List currentList = this.differ.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
        return currentList;
    }

    public final RecyclerView.ViewHolder createMediaHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        RecyclerView.ViewHolder viewHolder = null;
        // Types 5 and 8 both build VideoViewHolder, and 6 and 7 both build ImageViewHolder, with
        // only the layout differing; getItemViewType chooses between them by isSmallGrid. Any type
        // outside 4–8 leaves viewHolder null and goes to createViewHolder.
        switch (viewType) {
            case 4:
                // attachToRoot is false because RecyclerView adds the holder's view to the parent
                // itself.
                View adView = this.inflater.inflate(R.layout.holder_native_item, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(adView, "inflate(...)");
                viewHolder = new AdViewHolder(adView);
                break;
            case 5:
                View videoView = this.inflater.inflate(R.layout.holder_media_item_video, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(videoView, "inflate(...)");
                viewHolder = new VideoViewHolder(videoView, this.holderListener);
                break;
            case 6:
                View imageView = this.inflater.inflate(R.layout.holder_media_item_image, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(imageView, "inflate(...)");
                viewHolder = new ImageViewHolder(imageView, this.holderListener);
                break;
            case 7:
                View smallIconImageView = this.inflater.inflate(R.layout.holder_media_item_image_with_small_icon, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(smallIconImageView, "inflate(...)");
                viewHolder = new ImageViewHolder(smallIconImageView, this.holderListener);
                break;
            case 8:
                View smallIconVideoView = this.inflater.inflate(R.layout.holder_media_item_video_with_small_icon, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(smallIconVideoView, "inflate(...)");
                viewHolder = new VideoViewHolder(smallIconVideoView, this.holderListener);
                break;
        }
        if (viewHolder == null) {
            return createViewHolder(viewGroup, viewType);
        }
        return viewHolder;
    }

    public final int findMediaPosition(MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        // A linear scan that returns the first row with a matching id, or -1. Non-media rows are
        // passed over; for example, with [ad, image id 9] a search for id 9 returns 1.
        int size = getCurrentItems().size();
        for (int position = 0; position < size; position++) {
            MediaItem2 item = (MediaItem2) getCurrentItems().get(position);
            if ((item instanceof MediaItem) && mediaItem.id == ((MediaItem) item).id) {
                return position;
            }
        }
        return -1;
    }

    @Override 
    public final int getItemCount() {
        return getCurrentItems().size();
    }

    @Override 
    public final long getItemId(int position) {
        MediaItem2 itemAt = getItemAt(position);
        // Out-of-range positions make getItemAt return null, which fails both instanceof checks
        // and falls to the default id.
        return itemAt instanceof MediaItem ? ((MediaItem) itemAt).id : itemAt instanceof GroupItem ? ((GroupItem) itemAt).id : super.getItemId(position);
    }

    @Override 
    public int getItemViewType(int position) {
        // Images map to 6 or 7 and videos to 5 or 8, depending on grid size. LocationGroupItem
        // rows map to 4, the ad layout, and all other rows get the default type 0. These values
        // must stay in step with createMediaHolder's switch.
        MediaItem2 itemAt = getItemAt(position);
        boolean isImage = itemAt instanceof ImageItem;
        HolderListener holderListener = this.holderListener;
        if (isImage) {
            return ((PickerMediaCallbacks) holderListener).isSmallGrid() ? 7 : 6;
        } else if (itemAt instanceof VideoItem) {
            return ((PickerMediaCallbacks) holderListener).isSmallGrid() ? 8 : 5;
        } else {
            if (itemAt instanceof LocationGroupItem) {
                return 4;
            }
            return super.getItemViewType(position);
        }
    }

    public final MediaItem2 getItemAt(int position) {
        // Returning null instead of throwing lets span lookup, binding and preloading ask about
        // stale positions.
        if (position < 0 || position >= getCurrentItems().size()) {
            return null;
        }
        return (MediaItem2) getCurrentItems().get(position);
    }

    public final void notifyAllChanged() {
        // Rebinds every row without reporting any insert or removal.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * On API 29 the adapter is notified before listUpdater runs, and a null list leaves
     * pendingList empty while listUpdater receives EmptyList.INSTANCE.
     */
    public final void submitItems(List list) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            // The copy has to be taken before clearing, because on API 29 getCurrentItems returns
            // pendingList itself. Without it, listUpdater would get the new list as the old one.
            List currentItems = new ArrayList(getCurrentItems());
            this.pendingList.clear();
            if (list != null) {
                this.pendingList.addAll(list);
            }
            // This path computes no diff, so the whole list is reported as changed.
            notifyDataSetChanged();
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            this.listUpdater.onCurrentListChanged(currentItems, list);
            return;
        }
        // On other API levels the differ diffs the list in the background, and listUpdater hears
        // of the result through the listener registered in the constructor.
        this.differ.submitList(list, new d_2(this, 23));
    }

    @Override 
    public final void onAttachedToRecyclerView(RecyclerView recyclerView2) {
        Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
        super.onAttachedToRecyclerView(recyclerView2);
        this.recyclerView = recyclerView2;
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        MediaItem2 itemAt = getItemAt(position);
        // A stale position yields null and nothing is bound.
        if (itemAt != null) {
            if ((holder instanceof MediaViewHolder) && (itemAt instanceof MediaItem)) {
                ((MediaViewHolder) holder).bindMedia((MediaItem) itemAt);
                return;
            }
            Task task = null;
            // Ad rows get content only when adItems has an entry; otherwise the holder is left as
            // inflated.
            if ((holder instanceof AdViewHolder) && (itemAt instanceof LocationGroupItem)) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                ArrayList<Task> arrayList = this.adItems;
                if (!arrayList.isEmpty()) {
                    task = arrayList.get(0);
                }
                if (task != null) {
                    Context context = adViewHolder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    boolean isDark = DetailHelper.getThemeHelper(context).isDarkMode();
                    // -16777216 is opaque black as an ARGB int and -1 is opaque white, so headline
                    // and button text contrast with the theme.
                    int textColor = -16777216;
                    if (isDark) {
                        textColor = -1;
                    }
                    adViewHolder.headlineView.setTextColor(textColor);
                    adViewHolder.callToActionView.setTextColor(textColor);
                    // The 7F alpha byte makes body text about half transparent over either theme.
                    String bodyColor = isDark ? "#7FFFFFFF" : "#7F000000";
                    adViewHolder.bodyView.setTextColor(Color.parseColor(bodyColor));
                    ViewGroup viewGroup = adViewHolder.nativeView;
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    if (layoutParams != null) {
                        // -2 is WRAP_CONTENT; both the native view and its container are set to
                        // wrap content and be fully opaque before the ad is bound into them.
                        layoutParams.height = -2;
                    }
                    viewGroup.setAlpha(1.0f);
                    View view = adViewHolder.nativeContainer;
                    ViewGroup.LayoutParams containerLayoutParams = view.getLayoutParams();
                    if (containerLayoutParams != null) {
                        containerLayoutParams.height = -2;
                    }
                    view.setAlpha(1.0f);
                    Context viewContext = viewGroup.getContext();
                    Intrinsics.checkNotNullExpressionValue(viewContext, "getContext(...)");
                    Application application = ContextUtils.getApplication(viewContext);
                    // Without an Application from the view's context, no ad is bound.
                    if (application != null) {
                        AdsHelper adsHelper = DetailHelper.getAdsHelper(application);
                        adsHelper.getClass();
                        ArrayList sources = adsHelper.sources;
                        // Binding needs at least one entry in adsHelper.sources, which is passed
                        // as an iterator together with the first ad task and the native view.
                        if (!sources.isEmpty()) {
                            adsHelper.bindNativeAd(sources.listIterator(), task, viewGroup);
                        }
                    }
                }
            }
        }
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        PrefetchScrollListener prefetchScrollListener = this.preloader;
        if (prefetchScrollListener != null) {
            // The flag is cleared before attaching, so the listener is attached to the parent
            // RecyclerView only on the first holder creation after it was set.
            if (prefetchScrollListener.pendingAttach) {
                prefetchScrollListener.pendingAttach = false;
                if (viewGroup instanceof RecyclerView) {
                    prefetchScrollListener.attachTo((RecyclerView) viewGroup);
                }
            }
            // Reuses a holder created ahead of time when one is available
            ViewHolderPool viewHolderPool = prefetchScrollListener.viewHolderCache.get(viewType);
            // A missing pool, or a pool with nothing to acquire, falls through to creating a new
            // holder.
            if (viewHolderPool != null && (holder = (RecyclerView.ViewHolder) viewHolderPool.acquire()) != null) {
                return holder;
            }
            // Creation goes through the listener's own adapter, cast to MediaAdapter, which need
            // not be this instance.
            return ((MediaAdapter) prefetchScrollListener.adapter).createMediaHolder(viewGroup, viewType);
        }
        return createMediaHolder(viewGroup, viewType);
    }

    @Override 
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView2) {
        Intrinsics.checkNotNullParameter(recyclerView2, "recyclerView");
        super.onDetachedFromRecyclerView(recyclerView2);
        // Dropping the reference keeps the adapter from holding a RecyclerView it no longer
        // serves.
        this.recyclerView = null;
    }

    @Override
    public final List<Object> getPreloadItems(int position) {
        MediaItem2 item = getItemAt(position);
        // Only media rows produce a model, so Glide preloads nothing for ad or group rows and for
        // stale positions.
        return item instanceof MediaItem ? java.util.Collections.<Object>singletonList(item) : java.util.Collections.<Object>emptyList();
    }

    @Override
    public final com.bumptech.glide.RequestBuilder<?> getPreloadRequestBuilder(Object item) {
        // The cast to MediaItem holds because getPreloadItems returns only MediaItem instances.
        return this.requestManager.clone().load(((MediaItem) item).getItemUri());
    }
}
