package dj;

import androidx.fragment.app.Fragment;

import com.faceunity.camera4.ActivityCImpl;
import com.faceunity.camera4.FragmentCImpl;

import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt's fragment component manager look-alike: h() builds the fragment component from its activity's (the app's components have no Hilt entry point for it). */
public final class g_2 {
    private final Fragment fragment;
    private volatile Object component;

    public g_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public Object h() {
        if (component == null) {
            synchronized (this) {
                if (component == null) {
                    ActivityCImpl activity = (ActivityCImpl) ((GeneratedComponentManager<?>) fragment.requireActivity()).generatedComponent();
                    component = new FragmentCImpl(activity.singletonCImpl, activity.serviceCImpl, activity);
                }
            }
        }
        return component;
    }
}
