// R8-merged static: the app's analytics event (C), each pair a string parameter, logged through Firebase Analytics.
package com.bumptech.glide;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class f_2 {
    @SafeVarargs
    public static void C(Context context, String event, Pair<String, String>... params) {
        Bundle bundle = new Bundle();
        for (Pair<String, String> param : params) {
            bundle.putString(param.first, param.second);
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
