package gallery;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.google.android.gms.internal.ads.wk_2;
import com.google.android.gms.internal.measurement.h4_2;

import java.io.File;

import mime.MimeHelper;

/**
 * Builds VideoItem instances from a Parcel or from a media store cursor row.
 */
public final class VideoItemCreator implements Parcelable.Creator {
    // Caches the cursor column indices on first use
    public static void initColumnIndices(Cursor cursor, boolean withExpires) {
        // Indices are static and looked up only while still -1, so the first cursor's column
        // layout is reused for every later cursor. A column the cursor lacks stays -1 and is
        // looked up again on the next call.
        if (VideoItem.idIndex == -1) {
            VideoItem.idIndex = cursor.getColumnIndex("_id");
        }
        if (VideoItem.titleIndex == -1) {
            VideoItem.titleIndex = cursor.getColumnIndex("title");
        }
        if (VideoItem.displayNameIndex == -1) {
            VideoItem.displayNameIndex = cursor.getColumnIndex("_display_name");
        }
        if (VideoItem.mimeTypeIndex == -1) {
            VideoItem.mimeTypeIndex = cursor.getColumnIndex("mime_type");
        }
        if (VideoItem.pathIndex == -1) {
            VideoItem.pathIndex = cursor.getColumnIndex("_data");
        }
        if (VideoItem.bucketIdIndex == -1) {
            VideoItem.bucketIdIndex = cursor.getColumnIndex("bucket_id");
        }
        if (VideoItem.bucketNameIndex == -1) {
            VideoItem.bucketNameIndex = cursor.getColumnIndex("bucket_display_name");
        }
        if (VideoItem.dateTakenIndex == -1) {
            VideoItem.dateTakenIndex = cursor.getColumnIndex("datetaken");
        }
        if (VideoItem.dateAddedIndex == -1) {
            VideoItem.dateAddedIndex = cursor.getColumnIndex("date_added");
        }
        if (VideoItem.dateModifiedIndex == -1) {
            VideoItem.dateModifiedIndex = cursor.getColumnIndex("date_modified");
        }
        if (VideoItem.sizeIndex == -1) {
            VideoItem.sizeIndex = cursor.getColumnIndex("_size");
        }
        if (VideoItem.widthIndex == -1) {
            VideoItem.widthIndex = cursor.getColumnIndex("width");
        }
        if (VideoItem.heightIndex == -1) {
            VideoItem.heightIndex = cursor.getColumnIndex("height");
        }
        if (VideoItem.resolutionIndex == -1) {
            VideoItem.resolutionIndex = cursor.getColumnIndex("resolution");
        }
        if (VideoItem.durationIndex == -1) {
            VideoItem.durationIndex = cursor.getColumnIndex("duration");
        }
        // Location columns are read only below API 29, matching the same check in fromCursor.
        if (Build.VERSION.SDK_INT < 29) {
            if (VideoItem.latitudeIndex == -1) {
                VideoItem.latitudeIndex = cursor.getColumnIndex("latitude");
            }
            if (VideoItem.longitudeIndex == -1) {
                VideoItem.longitudeIndex = cursor.getColumnIndex("longitude");
            }
        }
        // date_expires is resolved only when a caller first asks for expiry data.
        if (withExpires) {
            if (VideoItem.expiresIndex == -1) {
                VideoItem.expiresIndex = cursor.getColumnIndex("date_expires");
            }
        }
    }

    @Override 
    public final Object createFromParcel(Parcel parcel) {
        h4_2.i(parcel, "parcel");
        return new VideoItem(parcel);
    }

    @Override 
    public final Object[] newArray(int size) {
        return new VideoItem[size];
    }

    /**
     * Returns null for MPEG program streams and for rows whose columns cannot be read, so callers
     * must treat null as a skipped row.
     */
    public static VideoItem fromCursor(Cursor cursor, boolean withExpires) {
        h4_2.i(cursor, "cursor");
        try {
            initColumnIndices(cursor, withExpires);
            // Mime type and display name are read before the filter; the remaining columns are
            // read only for rows that pass it.
            String mimeType = cursor.getString(VideoItem.mimeTypeIndex);
            String displayName = cursor.getString(VideoItem.displayNameIndex);
            // MPEG program streams are skipped
            if (!h4_2.d("video/mp2p", mimeType) && !h4_2.d("mpg", MimeHelper.getExtension(displayName))) {
                int id = cursor.getInt(VideoItem.idIndex);
                String path = cursor.getString(VideoItem.pathIndex);
                String title = cursor.getString(VideoItem.titleIndex);
                int bucketId = cursor.getInt(VideoItem.bucketIdIndex);
                String bucketName = cursor.getString(VideoItem.bucketNameIndex);
                long dateTaken = cursor.getLong(VideoItem.dateTakenIndex);
                long dateAdded = cursor.getLong(VideoItem.dateAddedIndex);
                long dateModified = cursor.getLong(VideoItem.dateModifiedIndex);
                int size = cursor.getInt(VideoItem.sizeIndex);
                int width = cursor.getInt(VideoItem.widthIndex);
                int height = cursor.getInt(VideoItem.heightIndex);
                String resolution = cursor.getString(VideoItem.resolutionIndex);
                long duration = cursor.getLong(VideoItem.durationIndex);
                // Without a path, a zero modification date and a non-positive size are kept as
                // read.
                if (path != null) {
                    File file = new File(path);
                    // The file's timestamp replaces only a zero date, and only when the file
                    // exists.
                    if (dateModified == 0 && file.exists()) {
                        dateModified = file.lastModified();
                    }
                    // file.length() is narrowed to int here.
                    if (size <= 0) {
                        size = (int) file.length();
                    }
                }
                // Taken date is derived only when the row has none.
                if (dateTaken <= 0) {
                    // Scales the modification date to a 13-digit millisecond value
                    int missingDigits = 13 - String.valueOf(dateModified).length();
                    // Example: dateModified 1234567890 has 10 digits, so it is multiplied by 10^3
                    // to give 1234567890000. A value of 0 stays 0, and one longer than 13 digits
                    // leaves dateTaken unchanged.
                    if (missingDigits > 0) {
                        dateTaken = dateModified * ((long) Math.pow(10.0d, (double) missingDigits));
                    } else if (missingDigits == 0) {
                        dateTaken = dateModified;
                    }
                }
                VideoItem videoItem = new VideoItem(id);
                videoItem.title = title;
                videoItem.displayName = displayName;
                videoItem.mimeType = mimeType;
                videoItem.bucketId = bucketId;
                videoItem.bucketName = bucketName;
                videoItem.dateTaken = dateTaken;
                videoItem.dateAdded = dateAdded;
                videoItem.dateModified = dateModified;
                videoItem.width = width;
                videoItem.height = height;
                videoItem.resolution = resolution;
                if (Build.VERSION.SDK_INT < 29) {
                    double latitude = cursor.getDouble(VideoItem.latitudeIndex);
                    double longitude = cursor.getDouble(VideoItem.longitudeIndex);
                    videoItem.latitude = latitude;
                    videoItem.longitude = longitude;
                }
                videoItem.duration = duration;
                videoItem.size = size;
                videoItem.path = path;
                if (withExpires) {
                    videoItem.expiring = true;
                    int dateExpires = cursor.getInt(VideoItem.expiresIndex);
                    videoItem.dateExpires = dateExpires;
                    // The cast to long comes before the multiply, so 2000000000 becomes
                    // 2000000000000 without int overflow.
                    videoItem.expiresAt = ((long) dateExpires) * 1000;
                }
                return videoItem;
            }
            return null;
        } catch (IllegalStateException e) {
            // Both failure kinds are logged and turned into a null item instead of propagating.
            wk_2.u("IllegalStateException ", e.getMessage(), "msg");
            return null;
        } catch (CursorIndexOutOfBoundsException e) {
            wk_2.u("CursorIndexOutOfBoundsException  ", e.getMessage(), "msg");
            return null;
        }
    }
}
