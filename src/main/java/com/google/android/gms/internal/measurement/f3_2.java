package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.View;
import java.util.List;

// Cross-promotion ("gift") state holder: promo config paths, counters, purchase flag and gift entry hooks.
public final class f3_2 {
    public static SharedPreferences z;
    public static boolean t_3, s, u, C, D;
    public static int n, v, w, B;
    public static String m = "", o = "", p = "", q = "", r = "";
    public static Object x, y;
    public static List A;
    static String pkg = "";

    public static boolean k() {
        return z != null && z.getBoolean("is_purchased", false);
    }

    public static boolean m(Context context) {
        return A == null || A.isEmpty();
    }

    public static boolean l(String key) {
        return z == null || !z.getBoolean("gift_clicked_" + key, false);
    }

    public static String h() {
        return pkg;
    }

    public static void a(List list) {
        A = list;
    }

    public static void b(Activity activity) {
        activity.invalidateOptionsMenu();
    }

    /** Starts the promoted-app list's load (path o, set by home); the service hands the list to the callback. */
    public static void y(Activity activity, Object callback) {
        pkg = activity.getPackageName();
        if (!o.isEmpty()) promotion.PromotionServiceStandIn.load(callback, o);
    }

    public static void x(Object host, View view) {
    }

    public static void w(Object activity, MenuItem item, View view) {
    }
}
