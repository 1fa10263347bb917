// Merged app utilities: shop style flags, network check, status-bar helpers, fast-click guard, colour filters.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.ColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.viewpager2.widget.ViewPager2;
import java.io.File;

public final class c_2 {
    public static String f;
    public static boolean g;
    public static String i;
    /**
     * Elapsed-realtime of the previous F call, shared by every caller.
     */
    private static long lastClick;

    /**
     * Lets the window draw behind the status bar and lays content out under it, then tints the bar
     * with the colour resource.
     */
    public static void A(Activity a, int colorRes) {
        Window w = a.getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        w.setStatusBarColor(ContextCompat.getColor(a, colorRes));
    }

    public static FontRequestEmojiCompatConfig d(Context c) { return DefaultEmojiCompatConfig.create(c); }

    /**
     * Reports whether less than ms has passed since the previous call, and records this call's
     * time either way. A run of rapid taps therefore keeps counting as fast. With ms 500, calls
     * 300 ms apart each return true after the first.
     */
    public static synchronized boolean F(long ms) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < ms;
        lastClick = now;
        return fast;
    }

    public static ColorFilter g(int color, BlendModeCompat mode) {
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode);
    }

    /**
     * True only when an active network exists and is connected; a missing ConnectivityManager
     * counts as offline.
     */
    public static boolean G(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo n = cm == null ? null : cm.getActiveNetworkInfo();
        return n != null && n.isConnected();
    }

    /**
     * ViewPager2's first child is its inner RecyclerView, and switching off its over-scroll
     * removes the edge glow.
     */
    public static void U(ViewPager2 pager) { pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER); }

    /**
     * Falls back to the internal files directory when getExternalFilesDir returns null for that
     * type.
     */
    public static String u(Context c, String type) {
        File f = c.getExternalFilesDir(type);
        return (f != null ? f : c.getFilesDir()).getAbsolutePath();
    }

    /**
     * The view's layout params must be MarginLayoutParams, or the cast throws.
     */
    public static void W(int top, View v) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.topMargin = top;
        v.setLayoutParams(lp);
    }

    /**
     * Reads the platform's status_bar_height dimension; returns 0 when that resource is not found.
     */
    public static int x(Context c) {
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * For example, "Net" becomes "TRuntime.Net".
     */
    public static String z(String tag) { return "TRuntime." + tag; }
}
