/*
 * Builds VideoItem objects from media cursor rows and from Parcels. fromCursor first makes
 * initColumnIndices resolve column indices into static fields on VideoItem, then reads one row
 * through those fields. Rows whose MIME type is video/mp2p or whose display name has an mpg
 * extension come back as null. For other rows, a missing modification date and size are filled
 * from the file on disk and a missing taken date is derived from the modification date. The cached
 * indices are shared by every call, so every cursor passed in is read with the column positions
 * found in the first one that had each column.
 */
package gallery;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import mime.MimeHelper;

public final class VideoItemCreator implements Parcelable.Creator {
    // Caches the cursor column indices on first use
    public static void initColumnIndices(Cursor cursor, boolean withExpires) {
        // Each lookup runs only while its field is still -1. A later cursor therefore reuses the
        // earlier positions, and a column the cursor lacks stays -1 because getColumnIndex returns
        // -1, so it is looked up again next time.
        if (VideoItem.idColumn == -1) {
            VideoItem.idColumn = cursor.getColumnIndex("_id");
        }
        if (VideoItem.titleColumn == -1) {
            VideoItem.titleColumn = cursor.getColumnIndex("title");
        }
        if (VideoItem.displayNameColumn == -1) {
            VideoItem.displayNameColumn = cursor.getColumnIndex("_display_name");
        }
        if (VideoItem.mimeTypeColumn == -1) {
            VideoItem.mimeTypeColumn = cursor.getColumnIndex("mime_type");
        }
        if (VideoItem.dataColumn == -1) {
            VideoItem.dataColumn = cursor.getColumnIndex("_data");
        }
        if (VideoItem.bucketIdColumn == -1) {
            VideoItem.bucketIdColumn = cursor.getColumnIndex("bucket_id");
        }
        if (VideoItem.bucketDisplayNameColumn == -1) {
            VideoItem.bucketDisplayNameColumn = cursor.getColumnIndex("bucket_display_name");
        }
        if (VideoItem.dateTakenColumn == -1) {
            VideoItem.dateTakenColumn = cursor.getColumnIndex("datetaken");
        }
        if (VideoItem.dateAddedColumn == -1) {
            VideoItem.dateAddedColumn = cursor.getColumnIndex("date_added");
        }
        if (VideoItem.dateModifiedColumn == -1) {
            VideoItem.dateModifiedColumn = cursor.getColumnIndex("date_modified");
        }
        if (VideoItem.sizeColumn == -1) {
            VideoItem.sizeColumn = cursor.getColumnIndex("_size");
        }
        if (VideoItem.widthColumn == -1) {
            VideoItem.widthColumn = cursor.getColumnIndex("width");
        }
        if (VideoItem.heightColumn == -1) {
            VideoItem.heightColumn = cursor.getColumnIndex("height");
        }
        if (VideoItem.resolutionColumn == -1) {
            VideoItem.resolutionColumn = cursor.getColumnIndex("resolution");
        }
        if (VideoItem.durationColumn == -1) {
            VideoItem.durationColumn = cursor.getColumnIndex("duration");
        }
        // Location columns are resolved only below Android Q, matching the only branch in
        // fromCursor that reads them.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (VideoItem.latitudeColumn == -1) {
                VideoItem.latitudeColumn = cursor.getColumnIndex("latitude");
            }
            if (VideoItem.longitudeColumn == -1) {
                VideoItem.longitudeColumn = cursor.getColumnIndex("longitude");
            }
        }
        // The expiry column is resolved only when the caller asks for it, and fromCursor reads it
        // under the same flag.
        if (withExpires) {
            if (VideoItem.dateExpiresColumn == -1) {
                VideoItem.dateExpiresColumn = cursor.getColumnIndex("date_expires");
            }
        }
    }

    @Override 
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Rebuilding from a Parcel is left entirely to the VideoItem(Parcel) constructor.
        return new VideoItem(parcel);
    }

    @Override 
    public final Object[] newArray(int size) {
        return new VideoItem[size];
    }

    public static VideoItem fromCursor(Cursor cursor, boolean withExpires) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        try {
            // Must run before any read below, since every getX call takes its index from the
            // static fields this fills.
            initColumnIndices(cursor, withExpires);
            String mimeType = cursor.getString(VideoItem.mimeTypeColumn);
            String displayName = cursor.getString(VideoItem.displayNameColumn);
            // MPEG program streams are skipped
            if (!Intrinsics.areEqual("video/mp2p", mimeType) && !Intrinsics.areEqual("mpg", MimeHelper.getExtension(displayName))) {
                int id = cursor.getInt(VideoItem.idColumn);
                String path = cursor.getString(VideoItem.dataColumn);
                String title = cursor.getString(VideoItem.titleColumn);
                int bucketId = cursor.getInt(VideoItem.bucketIdColumn);
                String bucketName = cursor.getString(VideoItem.bucketDisplayNameColumn);
                long dateTaken = cursor.getLong(VideoItem.dateTakenColumn);
                long dateAdded = cursor.getLong(VideoItem.dateAddedColumn);
                long dateModified = cursor.getLong(VideoItem.dateModifiedColumn);
                int size = cursor.getInt(VideoItem.sizeColumn);
                int width = cursor.getInt(VideoItem.widthColumn);
                int height = cursor.getInt(VideoItem.heightColumn);
                String resolution = cursor.getString(VideoItem.resolutionColumn);
                long duration = cursor.getLong(VideoItem.durationColumn);
                // With a null path both file-based fallbacks are skipped and the cursor values are
                // kept as read.
                if (path != null) {
                    File file = new File(path);
                    // File.lastModified gives milliseconds since the epoch, and it is used only
                    // when the column held 0 and the file is present.
                    if (dateModified == 0 && file.exists()) {
                        dateModified = file.lastModified();
                    }
                    // A size of 0 or less is replaced by the file length, which is 0 when the file
                    // does not exist.
                    if (size <= 0) {
                        size = (int) file.length();
                    }
                }
                if (dateTaken <= 0) {
                    // Scales the modification date to a 13-digit millisecond value
                    int missingDigits = 13 - String.valueOf(dateModified).length();
                    // Example: a modification value of 1234567890 has 10 digits, so missingDigits
                    // is 3 and dateTaken becomes 1234567890000. A 13-digit value is copied as is.
                    // A longer one leaves dateTaken at its non-positive value. A value of 0 has 1
                    // digit and yields 0 × 10^12 = 0.
                    if (missingDigits > 0) {
                        dateTaken = dateModified * ((long) Math.pow(10.0d, (double) missingDigits));
                    } else if (missingDigits == 0) {
                        dateTaken = dateModified;
                    }
                }
                // Only the id goes through the constructor; every other field is assigned
                // afterwards from the locals read above.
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
                // Read under the same API check that resolved these indices, so their fields are
                // set whenever this branch runs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    double latitude = cursor.getDouble(VideoItem.latitudeColumn);
                    double longitude = cursor.getDouble(VideoItem.longitudeColumn);
                    videoItem.latitude = latitude;
                    videoItem.longitude = longitude;
                }
                videoItem.duration = duration;
                videoItem.size = size;
                videoItem.path = path;
                if (withExpires) {
                    videoItem.expiring = true;
                    // The cast to long before multiplying keeps the millisecond value from
                    // overflowing int; for example 2000000 becomes 2000000000, which is past
                    // Integer.MAX_VALUE.
                    int dateExpires = cursor.getInt(VideoItem.dateExpiresColumn);
                    videoItem.dateExpires = dateExpires;
                    videoItem.expiresAt = ((long) dateExpires) * 1000;
                }
                return videoItem;
            }
            // Skipped MPEG rows return null, so callers must handle null as well as a VideoItem.
            return null;
        } catch (IllegalStateException e) {
            // Both cursor failures pass their message to wk_2.u and end in null, the same result
            // as a skipped row.
            wk_2.u("IllegalStateException ", e.getMessage(), "msg");
            return null;
        } catch (CursorIndexOutOfBoundsException e) {
            wk_2.u("CursorIndexOutOfBoundsException  ", e.getMessage(), "msg");
            return null;
        }
    }
}
