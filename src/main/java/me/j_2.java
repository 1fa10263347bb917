package me;

import android.view.ViewGroup;

// ExtendedFloatingActionButton's Size under its shortened name: l and b are the start and end paddings.
public interface j_2 {
    int getWidth();

    int getHeight();

    ViewGroup.LayoutParams getLayoutParams();

    int l();

    int b();
}
