package com.fenvaro.photos.gallery.common.lib.ui.search;

import androidx.lifecycle.s0_2;

/**
 * One instance is created at class load and shared by every caller of this class.
 */
public abstract class SearchStoreHolder {

    public static final s0_2 store = new s0_2();
}
