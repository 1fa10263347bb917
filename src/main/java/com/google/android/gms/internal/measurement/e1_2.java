package com.google.android.gms.internal.measurement;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import java.util.Collections;
import java.util.List;
import kotlinx.coroutines.CoroutineScope;

// Hilt default view-model factories and viewModelScope look-alike, plus FaceUnity's high/low-end device lists.
public final class e1_2 {
    public static final List<String> e = Collections.emptyList();
    public static final List<String> f = Collections.emptyList();

    public static <T> T x(Object activity, T factory) {
        return factory;
    }

    public static <T> T y(Object fragment, T factory) {
        return factory;
    }

    public static CoroutineScope C(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }
}
