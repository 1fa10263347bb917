/*
 * Writes an image into the shared image collection and returns the new content Uri.
 * saveImageViaMediaStore inserts a pending MediaStore row under DCIM, writes through the row's
 * file descriptor and then clears the pending flag. saveImageToFile writes a plain file at the
 * given path and inserts its row afterwards. In both, JPEG output comes from encoding the bitmap
 * with a date-time EXIF tag, and other types are copied byte for byte from the input stream.
 * buildContentValues supplies the shared size, name, title and type columns.
 */
package app.mediasave;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenvaro.photos.gallery.data.MediaCallback;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimeZone;

import com.fenvaro.photos.util.ApiLevelUtil;

import mime.MimeHelper;

public final class ImageSaver {
    public final Context context;
    public final MediaCallback dataSource;
    public final ContentResolver contentResolver;
    public boolean enabled;

    /**
     * Width and height always come from the bitmap, including when the saved bytes come from the
     * stream.
     */
    public static ContentValues buildContentValues(Bitmap bitmap, String savePath, String mimeType) {
        ContentValues result = new ContentValues();
        result.put(MediaStore.Images.ImageColumns.WIDTH, bitmap.getWidth());
        result.put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.getHeight());
        result.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, MimeHelper.getDisplayName(savePath));
        result.put(MediaStore.Images.ImageColumns.TITLE, MimeHelper.getTitle(savePath));
        // On Q and later the relative path is set to the full save path. saveImageViaMediaStore
        // then overwrites it with a DCIM-based value.
        if (ApiLevelUtil.isAtLeastQ()) {
            result.put(MediaStore.MediaColumns.RELATIVE_PATH, savePath);
        }
        // A null MIME type leaves the column unset.
        if (null != mimeType) {
            result.put(MediaStore.Images.ImageColumns.MIME_TYPE, mimeType);
        }
        return result;
    }

    public ImageSaver(Context mContext, ContentResolver mContentResolver, MediaCallback dataSource) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(mContentResolver, "mContentResolver");
        this.context = mContext;
        this.contentResolver = mContentResolver;
        this.dataSource = dataSource;
    }

    public final Uri saveImageViaMediaStore(String savePath, String mimeType, Bitmap bitmap, FileInputStream fileInputStream) throws IOException {
        ContentValues contentValues = buildContentValues(bitmap, savePath, mimeType);
        // IS_PENDING 1 keeps the row hidden from other apps until the flag is reset after the
        // write.
        contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
        String dcim = Environment.DIRECTORY_DCIM;
        // Only the last folder of the path is kept. For example, /storage/x/Camera/a.jpg gives
        // DCIM/Camera, and a path with no parent gives just DCIM.
        File parentFile = new File(savePath).getParentFile();
        if (null != parentFile) {
            dcim += File.separator + parentFile.getName();
        }
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, dcim);
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Uri insertUri = this.contentResolver.insert(uri, contentValues);
        // If the insert returns null, nothing is written and null is returned.
        if (null != insertUri) {
            ContentResolver mContentResolver = this.contentResolver;
            ParcelFileDescriptor openFileDescriptor = mContentResolver.openFileDescriptor(insertUri, "w", null);
            // This exception is thrown after the row has already been inserted with its pending
            // flag set.
            if (openFileDescriptor == null) {
                throw new IOException("OpenFileDescriptor failed");
            }
            FileOutputStream fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
            // For JPEG the stream argument is not read and the bitmap is encoded instead. Other
            // types copy the stream as is.
            if (TextUtils.equals(mimeType, "image/jpeg")) {
                exif.ExifData exifInterface = new exif.ExifData();
                exifInterface.addDateTimeTag(exif.ExifData.TAG_DATE_TIME, System.currentTimeMillis(), TimeZone.getDefault());
                exifInterface.writeExif(bitmap, fileOutputStream);
            } else {
                streams.StreamUtils.copy(fileInputStream, fileOutputStream);
            }
            fileOutputStream.close();
            openFileDescriptor.close();
            ContentValues contentValues1 = new ContentValues();
            contentValues1.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
            // Clearing the pending flag last makes the image visible only once its bytes are
            // complete.
            contentResolver.update(insertUri, contentValues1, null, null);
        }
        return insertUri;
    }

    /**
     * An existing file is written over. Otherwise a missing parent folder is created with mkdir,
     * which makes only one level, and then the file is created.
     */
    public final Uri saveImageToFile(String savePath, String mimeType, Bitmap bitmap, FileInputStream fileInputStream) throws IOException {
        boolean mkdir;
        boolean createNewFile;
        File file = new File(savePath);
        if (file.exists()) {
            mkdir = true;
        } else {
            File parentFile = file.getParentFile();
            if (null == parentFile) {
                mkdir = true;
            } else if (!parentFile.exists()) {
                mkdir = parentFile.mkdir();
            } else {
                mkdir = true;
            }
            if (mkdir) {
                createNewFile = file.createNewFile();
            } else {
                // a failed mkdir does not stop the write below
                createNewFile = true;
            }
            // From here mkdir means the file may be written. createNewFile returns false if the
            // file already exists, and that leads to null below.
            mkdir = createNewFile;
        }
        // Returning null here means no file is written and no row is inserted.
        if (!mkdir) {
            return null;
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        if (TextUtils.equals(mimeType, "image/jpeg")) {
            exif.ExifData exifInterface = new exif.ExifData();
            exifInterface.addDateTimeTag(exif.ExifData.TAG_DATE_TIME, System.currentTimeMillis(), TimeZone.getDefault());
            exifInterface.writeExif(bitmap, fileOutputStream);
        } else {
            streams.StreamUtils.copy(fileInputStream, fileOutputStream);
            fileOutputStream.flush();
        }
        fileOutputStream.close();
        // The row is inserted only after the stream is closed. Before Q it carries no relative
        // path.
        ContentValues contentValues = buildContentValues(bitmap, savePath, mimeType);
        return contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
    }
}
