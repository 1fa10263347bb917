/*
 * Application-scoped view model holding one MutableLiveData of a pair: an Integer and a list of
 * MediaItem. Nothing in this class posts to it, so both its producers and its observers are
 * outside this class.
 */
package com.fenvaro.photos.gallery.common.lib.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class BaseViewModel extends AndroidViewModel {

    public final MutableLiveData<kotlin.Pair<Integer, java.util.List<com.fenvaro.photos.gallery.data.bean.MediaItem>>> liveData = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

}
