/*
 * Wraps a ViewModelProvider.Factory so that three view-model classes are built by
 * ViewModelSwitchProvider from the application's Hilt singleton component, and any other class
 * goes to the wrapped factory. x and y differ only in how they reach the Application, from an
 * activity or from a fragment's host activity, and that lookup runs when create is called, not
 * when the factory is made.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.app.Application;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import com.faceunity.camera4.SingletonCImpl;
import com.faceunity.camera4.ViewModelSwitchProvider;
import com.faceunity.camera4.view.ExportViewModel;
import com.faceunity.fu_ui.view.StickerViewModel;
import com.faceunity.fu_ui.view.StickerViewModel2;
import dagger.hilt.internal.GeneratedComponentManager;
import java.util.function.Supplier;
import java.util.Collections;
import java.util.List;

// Hilt default view-model factories look-alike, plus FaceUnity's high/low-end device lists.
public final class e1_2 {
    /**
     * Both lists are empty and immutable; adding to either throws UnsupportedOperationException.
     */
    public static final List<String> e = Collections.emptyList();
    public static final List<String> f = Collections.emptyList();

    @SuppressWarnings("unchecked")
    public static <T> T x(Object activity, T factory) {
        return (T) hiltFactory(() -> ((Activity) activity).getApplication(), (ViewModelProvider.Factory) factory);
    }

    @SuppressWarnings("unchecked")
    public static <T> T y(Object fragment, T factory) {
        // requireActivity throws IllegalStateException if the fragment is detached when create
        // runs.
        return (T) hiltFactory(() -> ((Fragment) fragment).requireActivity().getApplication(), (ViewModelProvider.Factory) factory);
    }

    /** The app's @HiltViewModel classes come from the singleton component's view-model providers; others from the delegate. */
    private static ViewModelProvider.Factory hiltFactory(Supplier<Application> app, ViewModelProvider.Factory delegate) {
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <V extends ViewModel> V create(Class<V> modelClass, CreationExtras extras) {
                // Picks a provider index by exact class: StickerViewModel2 gives 1, and any
                // subclass or other class gives -1.
                int id = modelClass == StickerViewModel.class ? 0 : modelClass == StickerViewModel2.class ? 1
                        : modelClass == ExportViewModel.class ? 2 : -1;
                if (id < 0) {
                    return delegate.create(modelClass, extras);
                }
                // The Application must implement GeneratedComponentManager with a SingletonCImpl
                // component, or these casts throw ClassCastException.
                SingletonCImpl component = (SingletonCImpl) ((GeneratedComponentManager<?>) app.get()).generatedComponent();
                return (V) new ViewModelSwitchProvider(component, id).get();
            }
        };
    }
}
