// Glide entry points under their shortened names: with(context/view/fragment) and the retriever's get().
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class b_2 {
    public static final class R {
        public w_2 e(Activity a) { return (w_2) Glide.with(a); }
        public w_2 f(Context c) { return (w_2) Glide.with(c); }
        public w_2 h(FragmentActivity a) { return (w_2) Glide.with(a); }
    }

    private static final R RETRIEVER = new R();

    public static R c(Context c) { return RETRIEVER; }
    public static w_2 e(Context c) { return (w_2) Glide.with(c); }
    public static w_2 f(View v) { return (w_2) Glide.with(v); }
    public static w_2 g(Fragment f) { return (w_2) Glide.with(f); }
}
