package exif;

import android.graphics.Bitmap;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import streams.StreamUtils;

/**
 * EXIF tags for a bitmap saved as JPEG (ImageSaver): the tags added here are written into the
 * JPEG through androidx's ExifInterface.
 */
public final class ExifData {
    public static final String TAG_DATE_TIME = ExifInterface.TAG_DATETIME;

    private final Map<String, String> tags = new LinkedHashMap<>();

    /** Sets a date-time tag to the time in the given zone, in EXIF's "yyyy:MM:dd HH:mm:ss" form. */
    public boolean addDateTimeTag(String tag, long timestamp, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
        format.setTimeZone(timeZone);
        tags.put(tag, format.format(new Date(timestamp)));
        return true;
    }

    /** Compresses the bitmap as JPEG (quality 90) with the tags and writes it to out. */
    public void writeExif(Bitmap bitmap, OutputStream out) throws IOException {
        File tmp = File.createTempFile("exif", ".jpg");
        try {
            try (FileOutputStream jpeg = new FileOutputStream(tmp)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            }
            ExifInterface exif = new ExifInterface(tmp.getAbsolutePath());
            for (Map.Entry<String, String> e : tags.entrySet()) {
                exif.setAttribute(e.getKey(), e.getValue());
            }
            exif.saveAttributes();
            try (FileInputStream in = new FileInputStream(tmp)) {
                StreamUtils.copy(in, out);
            }
        } finally {
            tmp.delete();
        }
    }
}
