/*
 * Moves one media file into a sibling folder named albumName and brings the platform media index
 * and the app's own media table in line with the new location. Each moveItem call copies the file,
 * deletes the source, registers the copy through the ContentResolver and then updates mediaDao.
 * The copy and the original are recorded only when no IOException was thrown. commit later hands
 * those two recorded lists to store, so it belongs after all moveItem calls.
 */
package app.gallery.media2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import c7.MediaDao;
import c7.MediaDaoImpl;

import com.fenvaro.photos.gallery.data.LoadProgressListener;
import com.fenvaro.photos.gallery.data.MediaDataObserver;
import com.fenvaro.photos.gallery.data.bean.AlbumItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.fenvaro.photos.gallery.data.store.MediaRepository;
import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fileops.FileOps;

public final class AlbumMoveTask extends BaseMediaTask {
    public final AlbumItem album;
    public final String albumName;
    public final ContentResolver resolver;
    public final MediaDataObserver store;
    public final MediaDao mediaDao;

    /**
     * Copies carrying their new path, id and bucket id, appended by moveItem after a successful
     * move; commit passes them to store.removeItems.
     */
    public final ArrayList insertedItems;
    /**
     * The original items, appended right after their copies, so both lists always have the same
     * length and order; commit passes them to store.insertItems.
     */
    public final ArrayList movedItems;

    public AlbumMoveTask(AlbumItem mAlbumItem, String mAlbumName, ContentResolver mContentResolver, MediaRepository mStore, List mUpdatedMediaItems, MediaDao mAppMediaDao, LoadProgressListener mProgressListener) {
        super(mUpdatedMediaItems, mProgressListener);

        Intrinsics.checkNotNullParameter(mAlbumItem, "mAlbumItem");
        Intrinsics.checkNotNullParameter(mAlbumName, "mAlbumName");
        Intrinsics.checkNotNullParameter(mContentResolver, "mContentResolver");
        Intrinsics.checkNotNullParameter(mUpdatedMediaItems, "mUpdatedMediaItems");
        Intrinsics.checkNotNullParameter(mAppMediaDao, "mAppMediaDao");
        this.album = mAlbumItem;
        this.albumName = mAlbumName;
        this.resolver = mContentResolver;
        this.store = mStore;
        this.mediaDao = mAppMediaDao;

        this.insertedItems = new ArrayList();
        this.movedItems = new ArrayList();
    }

    @Override
    public final void commit() {
        // Each list reaches store only when non-empty, so a task where every move was skipped or
        // failed leaves store untouched.
        if (this.movedItems.size() > 0) {
            this.store.insertItems(this.movedItems);
        }

        if (this.insertedItems.size() > 0) {
            this.store.removeItems(this.insertedItems);
        }
    }

    @Override
    public final void moveItem(MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        String albumPath = this.album.path;
        // A null album path, a null bucket name on both album and item, or a null source path ends
        // the call with nothing moved or recorded.
        if (albumPath == null) {
            return;
        }

        StringBuilder path = new StringBuilder(albumPath);
        // The album's bucket name, or the item's when the album has none, sets how many trailing
        // characters of albumPath are swapped out.
        String dir = this.album.bucketName;
        if (dir == null) {
            dir = mediaItem.bucketName;
            if (dir == null) {
                return;
            }
        }

        // Swap the trailing folder name of the album path for the new album name
        path.replace(albumPath.length() - dir.length(), albumPath.length(), this.albumName);
        // Example: path "/sdcard/DCIM/Trips" with bucket "Trips" and albumName "Holiday" gives
        // "/sdcard/DCIM/Holiday". If the bucket name is longer than the path, the start index is
        // negative and StringBuilder.replace throws StringIndexOutOfBoundsException.
        String destPath = path.toString();
        Intrinsics.checkNotNullExpressionValue(destPath, "toString(...)");

        String sourcePath = mediaItem.path;
        if (sourcePath == null) {
            return;
        }

        File file = new File(sourcePath);
        String newFilePath = wk_2.x(destPath, File.separator, mediaItem.displayName);
        File destFile = new File(newFilePath);
        try {
            // The source is deleted only after the copy returns; an IOException from either call
            // jumps to the catch, which removes any partially written destination.
            FileOps.copy(file, destFile);
            FileOps.delete(file);

            // Only the copy gets the new bucket name and path; the original mediaItem keeps its
            // old values and is later passed to deleteImage/deleteVideo and delete(resolver).
            MediaItem copyItem = mediaItem.copy();
            copyItem.bucketName = this.albumName;
            copyItem.path = newFilePath;
            ContentValues values = copyItem.toContentValues();
            // _id and bucket_id are dropped so the provider assigns them for the new row, and
            // _data is set to the new file path.
            values.remove("_id");
            values.remove("bucket_id");
            values.put("_data", newFilePath);

            // insert returns the new row's Uri, or null when the provider creates none; each
            // outcome takes its own branch below.
            Uri uri = this.resolver.insert(copyItem.getBaseUri(), values);

            MediaDao appMediaDao = this.mediaDao;

            Cursor cursor;
            if (uri == null) {
                // Insert failed, so update the existing row instead
                uri = copyItem.getFileUri();
                // A null file Uri here makes checkNotNull throw NullPointerException.
                Intrinsics.checkNotNull(uri);

                this.resolver.update(uri, values, (String) null, (String[]) null);
                String[] PROJECTION = new String[]{"bucket_id"};

                Uri fileUri = copyItem.getFileUri();
                Intrinsics.checkNotNull(fileUri);
                // bucket_id was removed from the values, so it is read back from the provider
                // after the write and stored on the copy.
                cursor = this.resolver.query(fileUri, PROJECTION, (String) null, (String[]) null, (String) null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        copyItem.bucketId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                    }

                    cursor.close();
                }

                // mediaDao must be a MediaDaoImpl or the cast throws ClassCastException; an item
                // that is neither ImageItem nor VideoItem skips the DAO step.
                if (mediaItem instanceof ImageItem) {
                    ((MediaDaoImpl) appMediaDao).removeImage((ImageItem) copyItem);
                } else if (mediaItem instanceof VideoItem) {
                    ((MediaDaoImpl) appMediaDao).removeVideo((VideoItem) copyItem);
                }
            } else {
                // parseId reads the trailing numeric segment of the Uri, so ".../media/42" gives
                // 42; the long is narrowed to int.
                int id = (int) ContentUris.parseId(uri);
                copyItem.id = id;
                String[] PROJECTION = new String[]{"bucket_id"};
                cursor = this.resolver.query(uri, PROJECTION, (String) null, (String[]) null, (String) null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        copyItem.bucketId = cursor.getInt(cursor.getColumnIndex("bucket_id"));
                    }

                    cursor.close();
                }

                // When the provider hands back the original id, the copy goes to
                // removeImage/removeVideo as in the update branch; otherwise the original's row is
                // deleted and the copy inserted under its new id.
                if (id == mediaItem.id) {
                    if (mediaItem instanceof ImageItem) {
                        ((MediaDaoImpl) appMediaDao).removeImage((ImageItem) copyItem);
                    } else if (mediaItem instanceof VideoItem) {
                        ((MediaDaoImpl) appMediaDao).removeVideo((VideoItem) copyItem);
                    }
                } else {
                    if (mediaItem instanceof ImageItem) {
                        ((MediaDaoImpl) appMediaDao).deleteImage((ImageItem) mediaItem);
                        ((MediaDaoImpl) appMediaDao).insertImage((ImageItem) copyItem);
                    } else if (mediaItem instanceof VideoItem) {
                        ((MediaDaoImpl) appMediaDao).deleteVideo((VideoItem) mediaItem);
                        ((MediaDaoImpl) appMediaDao).insertVideo((VideoItem) copyItem);
                    }
                }

                // Only the insert branch deletes the original's provider entry; the update branch
                // does not call delete.
                mediaItem.delete(this.resolver);
            }

            this.insertedItems.add(copyItem);
            this.movedItems.add(mediaItem);
        } catch (IOException e) {
            Intrinsics.checkNotNullParameter("IOException : " + e.getMessage(), "msg");
            // On an IOException neither list is updated, so commit ignores this item.
            if (destFile.exists()) {
                FileOps.delete(destFile);
            }
        }

    }
}
