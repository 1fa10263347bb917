/*
 * Applies batch changes to media items: deleting them, copying their files into the recycle-bin
 * directory, running each item's own update, and renaming. Throughout, it keeps the DAO rows for
 * each image or video and its featured counterpart in step. Each method pairs an item with its
 * featured entry, or a featured input with its base item, through DAO lookups by id. It acts on
 * the base item, then mirrors the outcome onto the partner. The batch methods report a total, a
 * per-item index and completion to the listener, and return only the items that succeeded.
 * restoreMedia and renameMedia raise the static MediaObserver.suppressed flag while they work, and
 * updateMedia does so only without scoped storage.
 */
package app.gallery.media2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import c7.MediaDao;
import c7.MediaDaoImpl;

import com.fenvaro.photos.gallery.data.LoadProgressListener;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.store.MediaObserver;
import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

import com.fenvaro.photos.util.ApiLevelUtil;
import fileutil.FileOps;
import mime.MimeHelper;

public final class MediaProcessor {
    /**
     * This resolver is used by restoreMedia, updateMedia and renameMedia, while deleteMedia works
     * with the resolver passed to it instead.
     */
    public final ContentResolver contentResolver;
    public final MediaDao mediaDao;

    public MediaProcessor(ContentResolver contentResolver, MediaDao mediaDao) {
        this.mediaDao = mediaDao;
        this.contentResolver = contentResolver;
    }

    /**
     * Removes each item through its own delete call. Only when that returns true are its DAO row
     * and its featured row dropped. Returns the deleted items in input order; items whose delete
     * fails are left out but still counted in the progress.
     */
    public ArrayList deleteMedia(List deletingMediaItems, LoadProgressListener loadProgressListener, ContentResolver contentResolver) {
        Intrinsics.checkNotNullParameter(deletingMediaItems, "deletingMediaItems");
        Intrinsics.checkNotNullParameter(contentResolver, "contentResolver");
        ArrayList result = new ArrayList();
        if (loadProgressListener != null) {
            loadProgressListener.onProgress(deletingMediaItems.size());
        }
        int index = 0;
        try {
            Iterator iterator = deletingMediaItems.iterator();
            while(iterator.hasNext()){
                MediaItem updateMediaTemp = (MediaItem)iterator.next();
                // The featured partner is fetched before the item is deleted, so both rows can be
                // removed together afterwards.
                MediaItem featuredImageItem = null;
                if (updateMediaTemp instanceof ImageItem) {
                    MediaDao mediaDao = this.mediaDao;
                    featuredImageItem = ((MediaDaoImpl)mediaDao).getFeaturedImage(updateMediaTemp.id);
                } else if (updateMediaTemp instanceof VideoItem) {
                    MediaDao mediaDao = this.mediaDao;
                    featuredImageItem = ((MediaDaoImpl)mediaDao).getFeaturedVideo(updateMediaTemp.id);
                }
                if (updateMediaTemp.delete(contentResolver)) {
                    if(updateMediaTemp instanceof ImageItem){
                        MediaDao mediaDao = this.mediaDao;
                        ((MediaDaoImpl)mediaDao).deleteImage((ImageItem)updateMediaTemp);
                    }else if(updateMediaTemp instanceof VideoItem){
                        MediaDao mediaDao = this.mediaDao;
                        ((MediaDaoImpl)mediaDao).deleteVideo((VideoItem)updateMediaTemp);
                    }
                    if (featuredImageItem != null) {
                        if(featuredImageItem instanceof FeaturedImageItem){
                            MediaDao mediaDao = this.mediaDao;
                            ((MediaDaoImpl)mediaDao).deleteFeaturedImage((FeaturedImageItem)featuredImageItem);
                        }else if(featuredImageItem instanceof FeaturedVideoItem){
                            MediaDao mediaDao = this.mediaDao;
                            ((MediaDaoImpl)mediaDao).deleteFeaturedVideo((FeaturedVideoItem)featuredImageItem);
                        }
                    }
                    result.add(updateMediaTemp);
                }
                // The counter is raised before it is reported, so three items report 1, 2 and 3,
                // unlike the 0-based index in the other batch methods.
                index++;
                if (loadProgressListener != null) {
                    loadProgressListener.onItemFailed(index);
                }
            }
        } catch (ConcurrentModificationException e) {
            // If the list changes while it is iterated, the loop stops there and the event is
            // logged. The items deleted so far are still returned after onComplete.
            Log.e("DeleteProcessor", "deleteMediaForever: " + e);
        }
        if (loadProgressListener != null) {
            loadProgressListener.onComplete();
        }
        return result;
    }

    /**
     * Copies the file of each base image or video into the recycle-bin directory and returns the
     * items whose copy succeeded. Without scoped storage it also marks the item recycled and not
     * private with the current time, saves it to the DAO and deletes it through the resolver. With
     * scoped storage only recycleBinPath changes.
     */
    public ArrayList restoreMedia(List list, LoadProgressListener loadProgressListener) {
        Intrinsics.checkNotNullParameter(list, "mUpdatedMediaItems");
        ArrayList result = new ArrayList();
        if (loadProgressListener != null) {
            loadProgressListener.onProgress(list.size());
        }
        MediaObserver.suppressed = true;
        int index = 0;
        for (Object obj : list) {
            MediaItem appMedia2 = (MediaItem) obj;
            // After the swap below, appMedia1 holds the featured input and appMedia2 its base
            // item, which may be null. For a plain input, appMedia1 is its featured entry, if any.
            MediaItem appMedia1 = null;
            // a featured entry is handled through the media item it points to
            if (appMedia2 instanceof FeaturedImageItem) {
                MediaDao mediaDao = this.mediaDao;
                appMedia1 = appMedia2;
                appMedia2 = ((MediaDaoImpl)mediaDao).getImage(appMedia1.id);
            } else if (appMedia2 instanceof FeaturedVideoItem) {
                MediaDao mediaDao = this.mediaDao;
                appMedia1 = appMedia2;
                appMedia2 = ((MediaDaoImpl)mediaDao).getVideo(appMedia1.id);
            } else if (appMedia2 instanceof ImageItem) {
                MediaDao mediaDao1 = this.mediaDao;
                appMedia1 = ((MediaDaoImpl)mediaDao1).getFeaturedImage(appMedia2.id);
            } else if (appMedia2 instanceof VideoItem) {
                MediaDao mediaDao = this.mediaDao;
                appMedia1 = ((MediaDaoImpl)mediaDao).getFeaturedVideo(appMedia2.id);
            }
            boolean isRestored = false;
            if (appMedia2 != null) {
                // Private items are read from privatePath. A null path or a file that no longer
                // exists leaves the item out of the result, though it is still counted.
                String sourcePath = appMedia2.isPrivate ? appMedia2.privatePath : appMedia2.path;
                if (sourcePath != null) {
                    File sourceFile = new File(sourcePath);
                    if (sourceFile.exists()) {
                        // The first candidate uses the display name unchanged.
                        File targetFile = new File(ApiLevelUtil.recycleBinPath + File.separatorChar + appMedia2.displayName);
                        // append "(n)" to the name until the target file is free
                        int copyIndex = 1;
                        // Each pass builds a new candidate from the base name, the current counter
                        // and the extension, then raises the counter, so the counter starts at 1
                        // and grows by one per name already taken.
                        while (targetFile.exists()) {
                            String dir = ApiLevelUtil.recycleBinPath;
                            char separatorChar = File.separatorChar;
                            String baseName = MimeHelper.getNameWithoutExtension(appMedia2.displayName);
                            String extension = MimeHelper.getExtension(appMedia2.displayName);
                            targetFile = new File(wk_2.n(new StringBuilder().append(dir).append(separatorChar)
                                    .append(baseName).append("(").append(copyIndex), ")", extension));
                            copyIndex++;
                        }
                        // Files.copy without options throws when the target exists, which the
                        // naming loop rules out. Any IOException marks the item as not copied, so
                        // it is left out of the result. Only the branch for pre-R devices without
                        // scoped storage deletes the source file after copying.
                        boolean copied = true;
                        try {
                            if (ApiLevelUtil.isScopedStorage()) {
                                Files.copy(sourceFile.toPath(), targetFile.toPath());
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                Files.copy(sourceFile.toPath(), targetFile.toPath());
                            } else {
                                FileOps.copy(sourceFile, targetFile);
                                FileOps.delete(sourceFile);
                            }
                        } catch (IOException e) {
                            copied = false;
                        }
                        if (copied) {
                            appMedia2.recycleBinPath = targetFile.getPath();
                            // The recycled flags, DAO write and resolver delete happen only
                            // without scoped storage. In the scoped case the item still counts as
                            // restored, with only recycleBinPath set.
                            if (!ApiLevelUtil.isScopedStorage()) {
                                appMedia2.isPrivate = false;
                                appMedia2.recycled = true;
                                appMedia2.recycledDate = System.currentTimeMillis();
                                if (appMedia2 instanceof ImageItem) {
                                    MediaDao mediaDao = this.mediaDao;
                                    ((MediaDaoImpl)mediaDao).updateImage((ImageItem)appMedia2);
                                } else if (appMedia2 instanceof VideoItem) {
                                    MediaDao mediaDao = this.mediaDao;
                                    ((MediaDaoImpl)mediaDao).updateVideo((VideoItem)appMedia2);
                                }
                                appMedia2.delete(this.contentResolver);
                            }
                            isRestored = true;
                        }
                    }
                }
            }
            // The featured partner copies the four recycle fields from the base item and is saved,
            // so it matches whatever state the base item ended in.
            if (isRestored) {
                result.add(appMedia2);
                if (appMedia1 != null) {
                    appMedia1.isPrivate = appMedia2.isPrivate;
                    appMedia1.recycled = appMedia2.recycled;
                    appMedia1.recycledDate = appMedia2.recycledDate;
                    appMedia1.recycleBinPath = appMedia2.recycleBinPath;
                    if (appMedia1 instanceof FeaturedImageItem) {
                        MediaDao mediaDao = this.mediaDao;
                        ((MediaDaoImpl)mediaDao).updateFeaturedImage((FeaturedImageItem)appMedia1);
                    } else if (appMedia1 instanceof FeaturedVideoItem) {
                        MediaDao mediaDao = this.mediaDao;
                        ((MediaDaoImpl)mediaDao).updateFeaturedVideo((FeaturedVideoItem)appMedia1);
                    }
                }
            }
            // The index is reported before it is raised, so three items report 0, 1 and 2.
            if (loadProgressListener != null) {
                loadProgressListener.onItemFailed(index);
            }
            index++;
        }
        if (loadProgressListener != null) {
            loadProgressListener.onComplete();
        }
        // The flag is lowered unconditionally, even if it was already raised before this call.
        MediaObserver.suppressed = false;
        return result;
    }

    /**
     * Runs each item's own update against the resolver and DAO, and returns the items for which it
     * reports success. Each successful item's featured partner is then brought in line.
     */
    public ArrayList updateMedia(List mUpdatedMediaItems, LoadProgressListener loadProgressListener) {
        Intrinsics.checkNotNullParameter(mUpdatedMediaItems, "mUpdatedMediaItems");
        ArrayList result = new ArrayList();
        if (loadProgressListener != null) {
            loadProgressListener.onProgress(mUpdatedMediaItems.size());
        }
        boolean originalSuppressed = MediaObserver.suppressed;
        // Suppression is turned on only without scoped storage. With scoped storage the flag is
        // set false here and stays false after the call.
        MediaObserver.suppressed = !ApiLevelUtil.isScopedStorage();
        int index = 0;
        for (Object obj : mUpdatedMediaItems) {
            MediaItem appMedia2 = (MediaItem) obj;
            MediaItem appMedia1 = null;
            if (appMedia2 instanceof ImageItem) {
                MediaDao mediaDao = this.mediaDao;
                appMedia1 = ((MediaDaoImpl)mediaDao).getFeaturedImage(appMedia2.id);
            } else if (appMedia2 instanceof VideoItem) {
                MediaDao mediaDao = this.mediaDao;
                appMedia1 = ((MediaDaoImpl)mediaDao).getFeaturedVideo(appMedia2.id);
            }
            // update may change the item's id. The partner was fetched by the old id before this
            // call, which is what lets the two ids be compared below.
            if (appMedia2.update(contentResolver, this.mediaDao)) {
                result.add(appMedia2);
                if (appMedia1 != null) {
                    // the media id changed, so the featured entry is re-created for the new id
                    if (appMedia1.id != appMedia2.id) {
                        if (appMedia1 instanceof FeaturedImageItem) {
                            FeaturedImageItem oldFeaturedItem = (FeaturedImageItem) appMedia1;
                            // The featuredKey moves from the old entry to the new one, and the old
                            // row is deleted before the new one is inserted. For example, an entry
                            // for id 10 whose item now has id 25 is replaced by an entry for 25
                            // with the same key.
                            String originUFId = oldFeaturedItem.featuredKey;
                            FeaturedImageItem newFeaturedItem = new FeaturedImageItem((ImageItem) appMedia2);
                            newFeaturedItem.featuredKey = originUFId;
                            MediaDao mediaDao = this.mediaDao;
                            ((MediaDaoImpl)mediaDao).deleteFeaturedImage(oldFeaturedItem);
                            mediaDao = this.mediaDao;
                            ((MediaDaoImpl)mediaDao).insertFeaturedImage(newFeaturedItem);
                        } else if (appMedia1 instanceof FeaturedVideoItem) {
                            FeaturedVideoItem oldFeaturedItem = (FeaturedVideoItem) appMedia1;
                            String originUFId = oldFeaturedItem.featuredKey;
                            FeaturedVideoItem newFeaturedItem = new FeaturedVideoItem((VideoItem) appMedia2);
                            newFeaturedItem.featuredKey = originUFId;
                            MediaDao mediaDao = this.mediaDao;
                            ((MediaDaoImpl)mediaDao).deleteFeaturedVideo(oldFeaturedItem);
                            mediaDao = this.mediaDao;
                            ((MediaDaoImpl)mediaDao).insertFeaturedVideo(newFeaturedItem);
                        }
                    } else {
                        // With the same id, the partner only mirrors the four privacy and recycle
                        // fields and is saved in place.
                        appMedia1.isPrivate = appMedia2.isPrivate;
                        appMedia1.recycled = appMedia2.recycled;
                        appMedia1.recycledDate = appMedia2.recycledDate;
                        appMedia1.recycleBinPath = appMedia2.recycleBinPath;
                        if (appMedia1 instanceof FeaturedImageItem) {
                            MediaDao mediaDao = this.mediaDao;
                            ((MediaDaoImpl)mediaDao).updateFeaturedImage((FeaturedImageItem)appMedia1);
                        } else if (appMedia1 instanceof FeaturedVideoItem) {
                            MediaDao mediaDao = this.mediaDao;
                            ((MediaDaoImpl)mediaDao).updateFeaturedVideo((FeaturedVideoItem)appMedia1);
                        }
                    }
                }
            }
            if (loadProgressListener != null) {
                loadProgressListener.onItemFailed(index);
            }
            index++;
        }
        if (loadProgressListener != null) {
            loadProgressListener.onComplete();
        }
        if (!ApiLevelUtil.isScopedStorage()) {
            MediaObserver.suppressed = false;
        }
        return result;
    }

    /**
     * Renames a media item in the resolver and on disk, then updates the DAO rows. It returns the
     * renamed copy. It returns null when the base item or its path is missing, when no resolver
     * row was updated, when the file rename failed and was reverted, or when an exception was
     * thrown.
     */
    public MediaItem renameMedia(MediaItem mediaItem, String newName, String newPath) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        Intrinsics.checkNotNullParameter(newName, "newName");
        Intrinsics.checkNotNullParameter(newPath, "newPath");
        // appMedia1 ends as the base item, loaded by id when a featured entry is passed. appMedia2
        // ends as the featured entry, looked up by id when a base item is passed.
        MediaItem appMedia2 = null;
        MediaItem appMedia1 = null;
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
            appMedia1 = mediaItem;
        }
        if (appMedia1 == null || appMedia1.path == null) return null;
        File originFile = new File(appMedia1.path);
        File targetFile = new File(newPath);
        // Changes go onto the copy, so the base object keeps the old name and path for the revert
        // below.
        MediaItem appMedia3 = appMedia1.copy();
        Intrinsics.checkNotNull(appMedia3);
        appMedia3.path = newPath;
        appMedia3.displayName = newName;
        // The display name is always written, but the _data path column only without scoped
        // storage. Both branches of each type test write the same value.
        ContentValues contentValues = new ContentValues();
        if (appMedia3 instanceof ImageItem) {
            contentValues.put("_display_name", newName);
        } else {
            contentValues.put("_display_name", newName);
        }
        if (!ApiLevelUtil.isScopedStorage()) {
            if (appMedia3 instanceof ImageItem) {
                contentValues.put("_data", newPath);
            } else {
                contentValues.put("_data", newPath);
            }
        }
        MediaItem renamedItem = null;
        MediaObserver.suppressed = true;
        try {
            ContentResolver contentResolver = this.contentResolver;
            Uri uri = appMedia3.getUri();
            Intrinsics.checkNotNull(uri);

            // The resolver row is changed first. If zero rows are updated, nothing else happens
            // and null is returned.
            int updates = contentResolver.update(uri, contentValues, null, null);
            if (updates > 0) {
                // If renameTo fails while the old file still exists, the resolver row gets the old
                // name and path back and null is returned. A failed rename with the old file gone
                // is treated as success. For example, renaming /a/x.jpg with one row updated and
                // renameTo succeeding returns the copy with the new path.
                if (!originFile.renameTo(targetFile) && originFile.exists()) {
                    ContentValues revertValues = new ContentValues();
                    revertValues.put("_display_name", appMedia1.displayName);
                    if (!ApiLevelUtil.isScopedStorage()) {
                        revertValues.put("_data", appMedia1.path);
                    }
                    contentResolver.update(uri, revertValues, null, null);
                    MediaObserver.suppressed = false;
                    return null;
                }
                // The DAO write is picked by the type of the caller's item, not of the copy.
                if(mediaItem instanceof ImageItem){
                    MediaDao mediaDao = this.mediaDao;
                    ((MediaDaoImpl)mediaDao).updateImage((ImageItem)appMedia3);
                }else if(mediaItem instanceof VideoItem){
                    MediaDao mediaDao = this.mediaDao;
                    ((MediaDaoImpl)mediaDao).updateVideo((VideoItem)appMedia3);
                }
                // The featured entry takes the new path and name so its row matches the base item.
                if (appMedia2 != null) {
                    appMedia2.path = appMedia3.path;
                    appMedia2.displayName = appMedia3.displayName;
                    if (appMedia2 instanceof FeaturedImageItem) {
                        MediaDao mediaDao = this.mediaDao;
                        ((MediaDaoImpl)mediaDao).updateFeaturedImage((FeaturedImageItem)appMedia2);
                    } else if (appMedia2 instanceof FeaturedVideoItem) {
                        MediaDao mediaDao = this.mediaDao;
                        ((MediaDaoImpl)mediaDao).updateFeaturedVideo((FeaturedVideoItem)appMedia2);
                    }
                }
                renamedItem = appMedia3;
            }
        } catch (Exception e) {
            // An exception makes the method return null, since renamedItem is set only as the last
            // step. The suppression flag is still lowered before returning.
            Log.i("RenameItemProcessor", "renameItem " + e.getMessage());
        }
        MediaObserver.suppressed = false;
        return renamedItem;
    }
}
