/*
 * Immutable holder pairing two views with an int index; all three fields are final and are set
 * once by the constructor.
 */
package com.fenvaro.lib.photos.editor.view;

import android.view.View;

public final class IndexedViews {
    public final View first;
    public final int index;
    public final View second;

    public IndexedViews(int index, View first, View second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }
}
