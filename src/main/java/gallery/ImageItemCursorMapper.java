package gallery;

import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.google.android.gms.internal.ads.wk_2;
import com.google.android.gms.internal.measurement.h4_2;

import java.io.File;

/**
 * Builds ImageItem rows from a media cursor and also acts as the Parcelable creator for ImageItem.
 */
public final class ImageItemCursorMapper implements Parcelable.Creator {
    /**
     * Returns null instead of throwing when the cursor is closed, off a row or missing data.
     * withExpiry marks the item trashed and reads its expiry.
     */
    public static ImageItem fromCursor(Cursor cursor, boolean withExpiry) {
        try {
            // Column indices are cached in static ImageItem fields on first use. Every later
            // cursor must therefore have the same column layout.
            cacheColumnIndices(cursor, withExpiry);
            int id = cursor.getInt(ImageItem.idIndex);
            String title = cursor.getString(ImageItem.titleIndex);
            String displayName = cursor.getString(ImageItem.displayNameIndex);
            String mimeType = cursor.getString(ImageItem.mimeTypeIndex);
            String path = cursor.getString(ImageItem.dataIndex);
            int bucketId = cursor.getInt(ImageItem.bucketIdIndex);
            String bucketName = cursor.getString(ImageItem.bucketDisplayNameIndex);
            long dateTaken = cursor.getLong(ImageItem.dateTakenIndex);
            long dateAdded = cursor.getLong(ImageItem.dateAddedIndex);
            long dateModified = cursor.getLong(ImageItem.dateModifiedIndex);
            int size = cursor.getInt(ImageItem.sizeIndex);
            int width = cursor.getInt(ImageItem.widthIndex);
            int height = cursor.getInt(ImageItem.heightIndex);
            int orientation = cursor.getInt(ImageItem.orientationIndex);
            // Without a path, the file-based fallbacks for the modified time and size are skipped.
            if (path != null) {
                File file = new File(path);
                // Only a zero date_modified is replaced, and only when the file exists.
                if (dateModified == 0L && file.exists()) {
                    dateModified = file.lastModified();
                }
                if (size <= 0) {
                    size = (int) file.length();
                }
            }
            // Without a capture date, scale the modification time to 13 digits
            if (dateTaken <= 0L) {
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
            // 90 and 270 give odd quotients and swap the sides, while 0 and 180 do not. A negative
            // angle such as -90 gives -1 and is not swapped.
            if (orientation / 90 % 2 == 1) {
                displayWidth = height;
                displayHeight = width;
            } else {
                displayWidth = width;
                displayHeight = height;
            }
            ImageItem item = new ImageItem(id);
            item.mediaTitle = title;
            item.displayName = displayName;
            item.mediaMimeType = mimeType;
            item.bucketId = bucketId;
            item.bucketDisplayName = bucketName;
            item.dateTaken = dateTaken;
            item.dateAdded = dateAdded;
            item.dateModified = dateModified;
            item.width = displayWidth;
            item.height = displayHeight;
            item.orientation = orientation;
            item.size = size;
            item.filePath = path;
            // Latitude and longitude are read only below API 29, the same condition under which
            // their columns are cached.
            if (Build.VERSION.SDK_INT < 29) {
                double latitude = cursor.getDouble(ImageItem.latitudeIndex);
                double longitude = cursor.getDouble(ImageItem.longitudeIndex);
                item.latitude = latitude;
                item.longitude = longitude;
            }
            if (withExpiry) {
                item.trashed = true;
                // date_expires is read as int seconds. Multiplying by 1000L makes the product
                // long, so it cannot overflow int.
                item.expiresAt = (item.dateExpires = cursor.getInt(ImageItem.dateExpiresIndex)) * 1000L;
            }
            return item;
        } catch (IllegalStateException e) {
            wk_2.u("IllegalStateException ", e.getMessage(), "msg");
        } catch (CursorIndexOutOfBoundsException e) {
            wk_2.u("CursorIndexOutOfBoundsException  ", e.getMessage(), "msg");
        } catch (NullPointerException e) {
            wk_2.u("NullPointerException ", e.getMessage(), "msg");
        } catch (ArrayIndexOutOfBoundsException e) {
            wk_2.u("ArrayIndexOutOfBoundsException ", e.getMessage(), "msg");
        }
        return null;
    }

    public static void cacheColumnIndices(Cursor cursor, boolean z) {
        // -1 marks an index not yet looked up. getColumnIndex also returns -1 for an absent
        // column, so that column is looked up again on every call.
        if (ImageItem.idIndex == -1) {
            ImageItem.idIndex = cursor.getColumnIndex("_id");
        }
        if (ImageItem.titleIndex == -1) {
            ImageItem.titleIndex = cursor.getColumnIndex("title");
        }
        if (ImageItem.displayNameIndex == -1) {
            ImageItem.displayNameIndex = cursor.getColumnIndex("_display_name");
        }
        if (ImageItem.mimeTypeIndex == -1) {
            ImageItem.mimeTypeIndex = cursor.getColumnIndex("mime_type");
        }
        if (ImageItem.dataIndex == -1) {
            ImageItem.dataIndex = cursor.getColumnIndex("_data");
        }
        if (ImageItem.bucketIdIndex == -1) {
            ImageItem.bucketIdIndex = cursor.getColumnIndex("bucket_id");
        }
        if (ImageItem.bucketDisplayNameIndex == -1) {
            ImageItem.bucketDisplayNameIndex = cursor.getColumnIndex("bucket_display_name");
        }
        if (ImageItem.dateTakenIndex == -1) {
            ImageItem.dateTakenIndex = cursor.getColumnIndex("datetaken");
        }
        if (ImageItem.dateAddedIndex == -1) {
            ImageItem.dateAddedIndex = cursor.getColumnIndex("date_added");
        }
        if (ImageItem.dateModifiedIndex == -1) {
            ImageItem.dateModifiedIndex = cursor.getColumnIndex("date_modified");
        }
        if (ImageItem.sizeIndex == -1) {
            ImageItem.sizeIndex = cursor.getColumnIndex("_size");
        }
        if (ImageItem.widthIndex == -1) {
            ImageItem.widthIndex = cursor.getColumnIndex("width");
        }
        if (ImageItem.heightIndex == -1) {
            ImageItem.heightIndex = cursor.getColumnIndex("height");
        }
        if (ImageItem.orientationIndex == -1) {
            ImageItem.orientationIndex = cursor.getColumnIndex("orientation");
        }
        if (Build.VERSION.SDK_INT < 29) {
            if (ImageItem.latitudeIndex == -1) {
                ImageItem.latitudeIndex = cursor.getColumnIndex("latitude");
            }
            if (ImageItem.longitudeIndex == -1) {
                ImageItem.longitudeIndex = cursor.getColumnIndex("longitude");
            }
        }
        // date_expires is looked up only when expiry data is requested.
        if (z && ImageItem.dateExpiresIndex == -1) {
            ImageItem.dateExpiresIndex = cursor.getColumnIndex("date_expires");
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        h4_2.i(parcel, "parcel");
        return new ImageItem(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ImageItem[size];
    }
}
