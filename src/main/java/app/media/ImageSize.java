package app.media;

import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/** A width and height in pixels. */
public final class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The size of a picture: from MediaStore when a selection is given (the first row it matches),
     * otherwise from the picture's header. 0 x 0 when it cannot be read.
     */
    public static ImageSize query(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (selection != null) {
            String[] columns = {MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
            try (Cursor cursor = context.getContentResolver().query(uri, columns, selection, selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return new ImageSize(cursor.getInt(0), cursor.getInt(1));
                }
            } catch (RuntimeException e) {
                return new ImageSize(0, 0);
            }
            return new ImageSize(0, 0);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return new ImageSize(0, 0);
        }
        return new ImageSize(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }
}
