// Merged helpers: MediaStore write/delete requests and share/edit/capture intents for the gallery, cutout bounds, reflection.
package androidx.work.impl;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import app.editor.callbacks.EditorBuilder;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.Pair;

public final class j0_2 {
    /**
     * m() returns whatever was last stored here, and null before any assignment.
     */
    public static config.AppConfig appConfig;

    public static config.AppConfig m() { return appConfig; }

    /**
     * Only ORIENTATION_LANDSCAPE counts; portrait and undefined both give false.
     */
    public static boolean C(Context c) {
        return c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static Context v(Activity a) { return a; }

    public static void l(Fragment f, boolean handled) { }

    /**
     * Items whose contentUri is null are dropped, so a request can cover fewer items than given;
     * an empty collection gives an empty list.
     */
    private static ArrayList<Uri> uris(Context c, Collection<? extends MediaItem> items) {
        ArrayList<Uri> out = new ArrayList<>();
        for (MediaItem i : items) {
            Uri u = i.contentUri(c);
            if (u != null) out.add(u);
        }
        return out;
    }

    /**
     * The system's confirmation is started through the fragment, so its answer returns to that
     * fragment's onActivityResult under code; a failed send is rethrown unchecked.
     */
    private static void send(Fragment f, android.app.PendingIntent pi, int code) {
        try {
            f.startIntentSenderForResult(pi.getIntentSender(), code, null, 0, 0, 0, null);
        } catch (IntentSender.SendIntentException e) {
            throw new RuntimeException(e);
        }
    }

    /** Delete for good (MediaStore's delete request from R on); the answer comes under the caller's request code. */
    public static void j(Fragment f, Collection<? extends MediaItem> items, int code) {
        // requireContext throws when the fragment is not attached, before any request is made.
        Context c = f.requireContext();
        send(f, MediaStore.createDeleteRequest(c.getContentResolver(), uris(c, items)), code);
    }

    /** Leave to change the items (MediaStore's write request from R on); the answer comes under the caller's request code. */
    public static void H(Fragment f, Collection<? extends MediaItem> items, int code) {
        Context c = f.requireContext();
        send(f, MediaStore.createWriteRequest(c.getContentResolver(), uris(c, items)), code);
    }

    /** Restore from the recycle bin (MediaStore's trash from R on); the answer comes under request code 7. */
    public static void T(Fragment f, Collection<? extends MediaItem> items) {
        Context c = f.requireContext();
        // false is the untrash value of createTrashRequest; d0 below passes true.
        send(f, MediaStore.createTrashRequest(c.getContentResolver(), uris(c, items), false), 7);
    }

    /** Move to the recycle bin (MediaStore's trash from R on); the answer comes under request code 2. */
    public static void d0(Fragment f, Collection<? extends MediaItem> items) {
        Context c = f.requireContext();
        send(f, MediaStore.createTrashRequest(c.getContentResolver(), uris(c, items), true), 2);
    }

    /**
     * Opens the editor on the item's URI alone; List.of rejects null, so an item without a URI
     * throws NullPointerException here.
     */
    public static void k(Fragment f, MediaItem item) {
        Activity a = f.requireActivity();
        EditorBuilder b = new EditorBuilder(a);
        b.imageUris = new ArrayList<>(List.of(item.contentUri(a)));
        b.requestCode = -1;
        b.build().launch();
    }

    /**
     * Shares one URI through a system chooser and grants the chosen app read access; the null
     * title leaves the chooser's default.
     */
    public static void X(Fragment f, Uri uri, String mime) {
        Intent i = new Intent(Intent.ACTION_SEND).setType(mime).putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        f.startActivity(Intent.createChooser(i, null));
    }

    public static void W(Fragment f, ArrayList<Uri> uris) {
        Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        f.startActivity(Intent.createChooser(i, null));
    }

    /**
     * Inserts the MediaStore row under DCIM/Camera first, so the camera writes into it through
     * EXTRA_OUTPUT; returns null with no context or no inserted URI. The returned path joins the
     * public DCIM/Camera folder with the IMG_ name rather than being read back from the row.
     */
    public static Pair<String, Uri> M(Fragment f) {
        Context c = f.getContext();
        if (c == null) return null;
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        v.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        Uri uri = c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        if (uri == null) return null;
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The capture result comes under request code 23.
        f.startActivityForResult(i, 23);
        return new Pair<>(new File(dir, name).getPath(), uri);
    }

    /**
     * Draws a checkerboard tile of four s-by-s cells, s being 8 dp in pixels: white, with light
     * grey top-left and bottom-right. At density 2.0, s is 16 and the tile is 32 by 32.
     */
    public static Bitmap n(Context c) {
        int s = (int) (8 * c.getResources().getDisplayMetrics().density);
        Bitmap b = Bitmap.createBitmap(2 * s, 2 * s, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(b);
        cv.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(0xFFE0E0E0);
        cv.drawRect(0, 0, s, s, p);
        cv.drawRect(s, s, 2 * s, 2 * s, p);
        return b;
    }

    /**
     * Returns the tight bounds of all pixels with nonzero alpha, right and bottom exclusive:
     * opaque pixels only at (2,3) and (5,4) give (2,3,6,5). The whole bitmap is read into one
     * array of w*h ints.
     */
    public static RectF q(Bitmap b) {
        int w = b.getWidth(), h = b.getHeight(), l = w, t = h, r = -1, bt = -1;
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++)
                if (px[y * w + x] >>> 24 != 0) {
                    l = Math.min(l, x); t = Math.min(t, y); r = Math.max(r, x); bt = Math.max(bt, y);
                }
        return r < 0 ? new RectF() : new RectF(l, t, r + 1, bt + 1);
    }

    /**
     * True when at least one pixel has nonzero alpha, since even one pixel gives a 1-by-1 rect.
     */
    public static boolean y(Bitmap b) { return !q(b).isEmpty(); }

    /**
     * Looks only in the target's own class, as getDeclaredMethod skips superclasses; every
     * reflective failure, including an exception the method throws, becomes a RuntimeException,
     * and a result not of type ret throws ClassCastException.
     */
    public static <T> T g0(Object target, String name, Class<T> ret, Class<?> param, Object arg) {
        try {
            Method m = target.getClass().getDeclaredMethod(name, param);
            m.setAccessible(true);
            return ret.cast(m.invoke(target, arg));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
