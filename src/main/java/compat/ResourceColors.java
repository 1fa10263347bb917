package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colours and system services of a context, on every API level. */
public final class ResourceColors {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }
}
