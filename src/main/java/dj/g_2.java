package dj;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.faceunity.camera4.ActivityCImpl;
import com.faceunity.camera4.FragmentCImpl;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Hilt's fragment component manager under its shortened name: h() builds the fragment component from its activity's. */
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

    public static Context b(Context context) {
        return FragmentComponentManager.findActivity(context);
    }
}
