// Merged helpers: edge-to-edge window, int clamp, panel slide in/out animations, a no-op outline.
package com.google.android.gms.internal.consent_sdk;

import android.view.View;
import android.view.Window;
import androidx.core.view.WindowCompat;
import kotlin.jvm.functions.Function0;

public final class v_2 {
    public static void D(Window w, boolean fits) { WindowCompat.setDecorFitsSystemWindows(w, fits); }
    public static int m(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }

    public static void x(View v, Function0<?> end) {
        v.animate().translationY(v.getHeight()).setDuration(200L).withEndAction(end::invoke).start();
    }

    public static void y(View v, long duration) {
        v.setVisibility(View.VISIBLE);
        v.setTranslationY(v.getHeight());
        v.animate().translationY(0f).setDuration(duration).start();
    }

    public static void z() { }
}
