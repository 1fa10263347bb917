// Merged editor utilities: dp conversion, text measuring, date names, asset bitmaps, uri paths, status bar.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;
import filter.FilterBase;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class d_2 {
    /**
     * Time of the last call G accepted; rejected calls leave it unchanged.
     */
    private static long lastClick;

    /**
     * filterId is compared by reference (==), not with equals. A null list gives false.
     */
    public static boolean A(Object id, List<? extends FilterBase> list) {
        if (list != null) for (FilterBase p : list) if (p.filterId == id) return true;
        return false;
    }

    /**
     * A call is accepted only when at least ms has passed, and only then does the timestamp move.
     * With ms 500, calls at 0, 300 and 600 ms after an accepted one give true, false and true. The
     * 300 call does not reset the clock.
     */
    public static synchronized boolean G(int ms) {
        long now = SystemClock.elapsedRealtime();
        boolean ok = now - lastClick >= ms;
        if (ok) lastClick = now;
        return ok;
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.625 is 26.25 + 0.5, truncated to 26.
     */
    public static int j(Context c, float dp) { return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f); }
    /**
     * Month and weekday names are always in English whatever the device locale, such as "Jan" and
     * "Monday".
     */
    public static String n() { return new SimpleDateFormat("MMM", Locale.ENGLISH).format(new Date()); }
    public static String o() { return new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date()); }

    /**
     * Returns null when the asset cannot be opened, and decodeStream can also return null for
     * undecodable data. The stream is closed in either case.
     */
    public static Bitmap p(AssetManager am, String path) {
        try (InputStream in = am.open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Adds the light-status-bar flag, which gives dark status icons, and keeps the flags already
     * set.
     */
    public static void R(Activity a) {
        View d = a.getWindow().getDecorView();
        d.setSystemUiVisibility(d.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Replaces every system UI flag, which drops a light-status-bar flag set by R, and makes the
     * bar transparent over the full-screen layout.
     */
    public static void S(Activity a) {
        a.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        a.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * A file URI yields its path directly. Any other URI is looked up in the DATA column, giving
     * null when there is no row or the query throws.
     */
    public static String t(Context c, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        try (Cursor cur = c.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cur != null && cur.moveToFirst() ? cur.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Returns the longer side capped at defaultSize: 4000x3000 with defaultSize 2048 gives 2048,
     * while 800x600 gives 800.
     */
    public static int u(int w, int h, int sizeMode, int defaultSize, boolean newMultiple, boolean resultHandled) {
        return Math.min(Math.max(w, h), defaultSize);
    }

    /**
     * Width of the tight glyph bounds, which can differ from the advance width that w returns.
     */
    public static int v(String text, Paint paint) {
        Rect r = new Rect();
        paint.getTextBounds(text, 0, text.length(), r);
        return r.width();
    }

    /**
     * Advance width of the text, truncated to int.
     */
    public static int w(Paint paint, String text) { return (int) paint.measureText(text); }

    /**
     * Opens the image in whatever app handles ACTION_VIEW, with read access to the URI. NEW_TASK
     * lets a non-activity context start it.
     */
    public static void z(Object callback, Context c, Uri uri) {
        c.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    // The "collageSplicing" entry (the editor opened by another app, sourceId its package): whether that app is installed.
    public static boolean H(Activity a, String sourceId) {
        // A null or empty package name counts as not installed.
        if (sourceId == null || sourceId.isEmpty()) return false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that maps to false.
            a.getPackageManager().getPackageInfo(sourceId, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Gate before another editor type (or saving) opens: open, unless the editor came from the "collageSplicing" entry and
    // the app it came from is not installed (its free and poster types then carry the ad marker and stay shut here).
    public static boolean h(Activity a, String functionType, String sourceId, String sourceName, String tipTitle, String tipContent,
                            java.util.ArrayList items, String path, int appIcon, String editorType, String action, boolean showAd) {
        // Every other function type passes at once; only collageSplicing depends on H.
        return !"collageSplicing".equals(functionType) || H(a, sourceId);
    }
}
