package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

// Kotlin Intrinsics look-alike (null checks, equals, string concat) merged with small link/network helpers.
public final class h4_2 {
    public static void i(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void k(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void f(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void e(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void h(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void g0(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static void f0() {
        throw new NullPointerException();
    }

    public static boolean d(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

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
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }
}
