/*
 * Keeps one MutableLiveData that every class in the process shares.
 */
package com.fenvaro.photos.gallery.common.lib.ui.search;

import androidx.lifecycle.MutableLiveData;

public abstract class SearchStoreHolder {

    public static final MutableLiveData store = new MutableLiveData();
}
