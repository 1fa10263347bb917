/*
 * Small Android helpers for joining two strings, checking connectivity and opening a URL, or the
 * app's store page, in a viewing app.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

// R8-merged helpers: a string-concat outline (head + tail) and small link/network helpers.
public final class h4_2 {
    /**
     * The tail comes first in the arguments but last in the result: d0("b", "a") gives "ab", and a
     * null tail gives "anull".
     */
    public static String d0(Object tail, String head) {
        return head + tail;
    }

    public static boolean M(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void G(Context context) {
        K(context, "market://details?id=" + context.getPackageName());
    }

    public static void K(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Failures such as no app handling the URL are swallowed.
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }
}
