package com.fenvaro.photos.gallery.common.lib.viewmodel;

import android.app.Application;

import androidx.lifecycle.a_2;
import androidx.lifecycle.s0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * View model holding one liveData field and nothing beyond its base class.
 */
public final class BaseViewModel extends a_2 {

    public final s0_2<kotlin.Pair<Integer, java.util.List<com.fenvaro.photos.gallery.data.bean.MediaItem>>> liveData = new s0_2<>();

    public BaseViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

}
