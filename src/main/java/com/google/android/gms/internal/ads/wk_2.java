/*
 * Static, stateless helpers that join strings, log, and do small sums.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

// Outlined string, hash and layout helpers shared by many callers.
public final class wk_2 {
    /**
     * Private, so the class is used only through its static methods.
     */
    private wk_2() {
    }

    public static void u(String message, Object value, String tag) {
        // Logs at info level with the value appended to the message: "count=" and 3 give
        // "count=3".
        Log.i(tag, message + value);
    }

    public static String x(String a, String b, String c) {
        return a + b + c;
    }

    public static String l(String a, Object b) {
        return a + b;
    }

    public static String n(StringBuilder builder, Object a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static int b(int value, int hash, int multiplier) {
        // Integer.hashCode of an int is the int itself, so b(2, 5, 31) gives (2 + 5) * 31 = 217.
        return (Integer.hashCode(value) + hash) * multiplier;
    }

    public static float v(float size, float scale, float bounds, float ratio) {
        // For example, v(10, 2, 50, 0.5) gives (50 - 20) * 0.5 = 15.
        return (bounds - size * scale) * ratio;
    }
}
