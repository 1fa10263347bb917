// View binding of the onboarding guide's layout (activity_guide_page).
package com.google.android.gms.internal.consent_sdk;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds a root ConstraintLayout and eight child views in public final fields, each set once by the
 * constructor and never reassigned.
 */
public final class b_2 {
    public final ConstraintLayout root;
    public final AppCompatTextView a;
    public final ViewPager2 b;
    public final TabLayout c;
    public final View d;
    public final AppCompatTextView e;
    public final AppCompatTextView f;
    public final View g;
    public final FrameLayout h;

    /**
     * Arguments are stored by position, so callers must pass the views in this exact order;
     * swapping two of the same type, such as the two View parameters, still compiles.
     */
    public b_2(ConstraintLayout root, AppCompatTextView a, ViewPager2 b, TabLayout c, View d,
               AppCompatTextView e, AppCompatTextView f, View g, FrameLayout h) {
        this.root = root; this.a = a; this.b = b; this.c = c; this.d = d;
        this.e = e; this.f = f; this.g = g; this.h = h;
    }
}
