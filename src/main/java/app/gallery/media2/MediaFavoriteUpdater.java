/*
 * Sets or clears the favorite flag on a batch of media items, keeping each plain image or video
 * and its featured counterpart in step. processItem pairs every incoming item with its partner
 * through DAO lookups by id. It flips the flag on both only when the base item differs from the
 * wanted state, and files the changed objects into per-type lists held as instance state.
 * onProcessed writes each non-empty list to the DAO in one batch call and reports all changed base
 * items to the repository, so nothing is persisted before it runs.
 */
package app.gallery.media2;

import c7.MediaDao;
import c7.MediaDaoImpl;

import com.fenvaro.photos.gallery.data.LoadProgressListener;
import com.fenvaro.photos.gallery.data.MediaDataObserver;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.store.MediaRepository;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MediaFavoriteUpdater extends BaseMediaTask {
    public final MediaDao mediaDao;
    public final boolean favorite;
    public final MediaRepository dataStore;

    /**
     * changedItems collects every changed base item of either kind for the single repository
     * notice. The other four lists hold the same base objects and their featured partners, split
     * by type for the matching DAO batch updates.
     */
    public final ArrayList changedItems;
    public final ArrayList changedImages;
    public final ArrayList changedVideos;
    public final ArrayList changedFeaturedImages;
    public final ArrayList changedFeaturedVideos;

    /**
     * The item list and listener go to BaseMediaTask, and favorite is the target state applied to
     * every item. Only the DAO and the item list are null-checked here.
     */
    public MediaFavoriteUpdater(MediaDao mediaDao, List mUpdatedMediaItems, boolean favorite, MediaRepository mediaRepository, LoadProgressListener loadProgressListener) {
        super(mUpdatedMediaItems, loadProgressListener);
        Intrinsics.checkNotNullParameter(mediaDao, "mAppMediaDao");
        Intrinsics.checkNotNullParameter(mUpdatedMediaItems, "mUpdatedMediaItems");
        this.mediaDao = mediaDao;
        this.favorite = favorite;
        this.dataStore = mediaRepository;
        this.changedItems = new ArrayList();
        this.changedImages = new ArrayList();
        this.changedVideos = new ArrayList();
        this.changedFeaturedImages = new ArrayList();
        this.changedFeaturedVideos = new ArrayList();
    }

    @Override
    public void processItem(MediaItem mediaItem) {
        // appMedia1 ends up as the base image or video and appMedia2 as its featured entry,
        // whichever of the two was passed in.
        MediaItem appMedia2 = null;
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        MediaItem appMedia1 = null;
        // A featured input is its own partner, and its base item is loaded by the same id, which
        // may come back null.
        if (mediaItem instanceof FeaturedImageItem) {
            MediaDao mediaDao = this.mediaDao;
            appMedia1 = ((MediaDaoImpl)mediaDao).getImage(mediaItem.id);
            appMedia2 = mediaItem;
        } else if (mediaItem instanceof FeaturedVideoItem) {
            MediaDao mediaDao = this.mediaDao;
            appMedia1 = ((MediaDaoImpl)mediaDao).getVideo(mediaItem.id);
            appMedia2 = mediaItem;
        } else {
            if (mediaItem instanceof ImageItem) {
                MediaDao mediaDao = this.mediaDao;
                appMedia2 = ((MediaDaoImpl)mediaDao).getFeaturedImage(mediaItem.id);
            } else if (mediaItem instanceof VideoItem) {
                MediaDao mediaDao = this.mediaDao;
                appMedia2 = ((MediaDaoImpl)mediaDao).getFeaturedVideo(mediaItem.id);
            }
            // For a plain input the changes go onto the object returned by copy(), and the
            // featured partner, if any, is looked up by id.
            appMedia1 = mediaItem.copy();
        }
        // Only a real change counts. With favorite true, an item already marked favorite is left
        // alone and nothing is recorded, while an unmarked one gets true on both it and its
        // partner. A missing base item leaves the featured entry unchanged too.
        boolean hasSetFavorite = false;
        if (appMedia1 != null) {
            if (this.favorite && !appMedia1.favorite) {
                appMedia1.favorite = true;
                if (appMedia2 != null) {
                    appMedia2.favorite = true;
                }
                hasSetFavorite = true;
            } else if (!this.favorite && appMedia1.favorite) {
                appMedia1.favorite = false;
                if (appMedia2 != null) {
                    appMedia2.favorite = false;
                }
                hasSetFavorite = true;
            }
        }
        if (hasSetFavorite) {
            this.changedItems.add(appMedia1);
            if (appMedia1 instanceof ImageItem) {
                this.changedImages.add(appMedia1);
                // The featured partner is queued only when its type matches the base item's kind.
                if (appMedia2 instanceof FeaturedImageItem) {
                    this.changedFeaturedImages.add(appMedia2);
                }
            } else if (appMedia1 instanceof VideoItem) {
                this.changedVideos.add(appMedia1);
                if (appMedia2 instanceof FeaturedVideoItem) {
                    this.changedFeaturedVideos.add(appMedia2);
                }
            }
        }
    }


    @Override
    public void onProcessed() {
        // Each list gets one batch DAO call and empty lists are skipped. The repository is told
        // last, after all writes, with every changed base item in one list.
        if (!this.changedImages.isEmpty()) {
            MediaDao mediaDao = this.mediaDao;
            ((MediaDaoImpl)mediaDao).updateImages(this.changedImages);
        }

        if (!this.changedVideos.isEmpty()) {
            MediaDao mediaDao = this.mediaDao;
            ((MediaDaoImpl)mediaDao).updateVideos(this.changedVideos);
        }

        if (!this.changedFeaturedImages.isEmpty()) {
            MediaDao mediaDao = this.mediaDao;
            ((MediaDaoImpl)mediaDao).updateFeaturedImages(this.changedFeaturedImages);
        }

        if (!this.changedFeaturedVideos.isEmpty()) {
            MediaDao mediaDao = this.mediaDao;
            ((MediaDaoImpl)mediaDao).updateFeaturedVideos(this.changedFeaturedVideos);
        }

        if (this.changedItems.size() > 0) {
            this.dataStore.notifyMediaChanged(this.changedItems);
        }
    }
}
