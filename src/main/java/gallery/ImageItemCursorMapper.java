/*
 * Turns the current row of a MediaStore image cursor into an ImageItem, filling gaps from the file
 * on disk and from the row's orientation. Column indices are looked up once and cached in static
 * fields on ImageItem, so every later cursor must use the same column layout. When the row is read
 * as a trashed item, the expiry column is read too. The class also acts as ImageItem's Parcelable
 * creator.
 */
package gallery;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ImageItemCursorMapper implements Parcelable.Creator {
    public static ImageItem fromCursor(Cursor cursor, boolean withExpiry) {
        try {
            // Must run before the reads below, because they index the cursor through the cached
            // fields.
            cacheColumnIndices(cursor, withExpiry);
            int id = cursor.getInt(ImageItem.idColumn);
            String title = cursor.getString(ImageItem.titleColumn);
            String displayName = cursor.getString(ImageItem.displayNameColumn);
            String mimeType = cursor.getString(ImageItem.mimeTypeColumn);
            String path = cursor.getString(ImageItem.dataColumn);
            int bucketId = cursor.getInt(ImageItem.bucketIdColumn);
            String bucketName = cursor.getString(ImageItem.bucketDisplayNameColumn);
            long dateTaken = cursor.getLong(ImageItem.dateTakenColumn);
            long dateAdded = cursor.getLong(ImageItem.dateAddedColumn);
            long dateModified = cursor.getLong(ImageItem.dateModifiedColumn);
            int size = cursor.getInt(ImageItem.sizeColumn);
            int width = cursor.getInt(ImageItem.widthColumn);
            int height = cursor.getInt(ImageItem.heightColumn);
            int orientation = cursor.getInt(ImageItem.orientationColumn);
            // A null path skips both file fallbacks, so a zero date or a non-positive size stays
            // as read.
            if (path != null) {
                File file = new File(path);
                // File.lastModified() gives milliseconds, and gives 0 when the file is missing, so
                // the exists check leaves a zero date at zero.
                if (dateModified == 0L && file.exists()) {
                    dateModified = file.lastModified();
                }
                if (size <= 0) {
                    // File.length() returns a long; the int cast keeps only its low 32 bits.
                    size = (int) file.length();
                }
            }
            // Without a capture date, scale the modification time to 13 digits
            if (dateTaken <= 0L) {
                // Scales the date up to 13 digits by a power of ten. For example, 1600000000 has
                // 10 digits, so dateTaken becomes 1000 × 1600000000 = 1600000000000. A date of 0
                // stays 0, a 13-digit date is copied as is, and a longer date leaves dateTaken as
                // read.
                int missingDigits = 13 - String.valueOf(dateModified).length();
                if (missingDigits > 0) {
                    dateTaken = (long) Math.pow(10.0, missingDigits) * dateModified;
                } else if (missingDigits == 0) {
                    dateTaken = dateModified;
                }
            }
            // Images turned by 90 or 270 degrees swap width and height
            int displayWidth;
            int displayHeight;
            // Orientation 90 gives 1 and 270 gives 3 % 2 = 1, while 0 and 180 give 0. A value of
            // -90 gives -1, so it does not swap. The raw orientation is stored unchanged.
            if (orientation / 90 % 2 == 1) {
                displayWidth = height;
                displayHeight = width;
            } else {
                displayWidth = width;
                displayHeight = height;
            }
            ImageItem item = new ImageItem(id);
            item.title = title;
            item.displayName = displayName;
            item.mimeType = mimeType;
            item.bucketId = bucketId;
            item.bucketName = bucketName;
            item.dateTaken = dateTaken;
            item.dateAdded = dateAdded;
            item.dateModified = dateModified;
            item.width = displayWidth;
            item.height = displayHeight;
            item.orientation = orientation;
            item.size = size;
            item.path = path;
            // Latitude and longitude are read only below Android Q, which is the only case in
            // which cacheColumnIndices looks up their columns.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                double latitude = cursor.getDouble(ImageItem.latitudeColumn);
                double longitude = cursor.getDouble(ImageItem.longitudeColumn);
                item.latitude = latitude;
                item.longitude = longitude;
            }
            if (withExpiry) {
                item.trashed = true;
                // dateExpires is read as an int and multiplied by 1000L, so the product is a long
                // and does not overflow: 1700000000 becomes 1700000000000.
                item.expiresAt = (item.dateExpires = cursor.getInt(ImageItem.dateExpiresColumn)) * 1000L;
            }
            return item;
        } catch (IllegalStateException e) {
            // Each of these four exceptions ends in a null return after its message goes to
            // wk_2.u. Any other exception propagates to the caller.
            wk_2.u("IllegalStateException ", e.getMessage(), "msg");
        } catch (CursorIndexOutOfBoundsException e) {
            wk_2.u("CursorIndexOutOfBoundsException  ", e.getMessage(), "msg");
        } catch (NullPointerException e) {
            wk_2.u("NullPointerException ", e.getMessage(), "msg");
        } catch (ArrayIndexOutOfBoundsException e) {
            wk_2.u("ArrayIndexOutOfBoundsException ", e.getMessage(), "msg");
        }
        // Callers must handle a null result.
        return null;
    }

    /**
     * Resolves each column index only while its cached field is -1. getColumnIndex returns -1 for
     * a missing column, so a missing column is looked up again on every call. The flag matches
     * fromCursor's withExpiry and adds date_expires.
     */
    public static void cacheColumnIndices(Cursor cursor, boolean z) {
        if (ImageItem.idColumn == -1) {
            ImageItem.idColumn = cursor.getColumnIndex("_id");
        }
        if (ImageItem.titleColumn == -1) {
            ImageItem.titleColumn = cursor.getColumnIndex("title");
        }
        if (ImageItem.displayNameColumn == -1) {
            ImageItem.displayNameColumn = cursor.getColumnIndex("_display_name");
        }
        if (ImageItem.mimeTypeColumn == -1) {
            ImageItem.mimeTypeColumn = cursor.getColumnIndex("mime_type");
        }
        if (ImageItem.dataColumn == -1) {
            ImageItem.dataColumn = cursor.getColumnIndex("_data");
        }
        if (ImageItem.bucketIdColumn == -1) {
            ImageItem.bucketIdColumn = cursor.getColumnIndex("bucket_id");
        }
        if (ImageItem.bucketDisplayNameColumn == -1) {
            ImageItem.bucketDisplayNameColumn = cursor.getColumnIndex("bucket_display_name");
        }
        if (ImageItem.dateTakenColumn == -1) {
            ImageItem.dateTakenColumn = cursor.getColumnIndex("datetaken");
        }
        if (ImageItem.dateAddedColumn == -1) {
            ImageItem.dateAddedColumn = cursor.getColumnIndex("date_added");
        }
        if (ImageItem.dateModifiedColumn == -1) {
            ImageItem.dateModifiedColumn = cursor.getColumnIndex("date_modified");
        }
        if (ImageItem.sizeColumn == -1) {
            ImageItem.sizeColumn = cursor.getColumnIndex("_size");
        }
        if (ImageItem.widthColumn == -1) {
            ImageItem.widthColumn = cursor.getColumnIndex("width");
        }
        if (ImageItem.heightColumn == -1) {
            ImageItem.heightColumn = cursor.getColumnIndex("height");
        }
        if (ImageItem.orientationColumn == -1) {
            ImageItem.orientationColumn = cursor.getColumnIndex("orientation");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (ImageItem.latitudeColumn == -1) {
                ImageItem.latitudeColumn = cursor.getColumnIndex("latitude");
            }
            if (ImageItem.longitudeColumn == -1) {
                ImageItem.longitudeColumn = cursor.getColumnIndex("longitude");
            }
        }
        if (z && ImageItem.dateExpiresColumn == -1) {
            ImageItem.dateExpiresColumn = cursor.getColumnIndex("date_expires");
        }
    }

    /**
     * Parcelable side: rejects a null parcel, then rebuilds an ImageItem from it.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new ImageItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ImageItem[size];
    }
}
