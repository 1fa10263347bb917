// FragmentTransition under its shortened name: b sets the visibility of every view in the list.
package androidx.fragment.app;

import android.view.View;
import java.util.ArrayList;

public final class l1_2 {
    public static final FragmentTransitionImpl a = FragmentTransition.PLATFORM_IMPL;
    public static void b(int visibility, ArrayList<View> views) {
        for (int i = views.size() - 1; i >= 0; i--) views.get(i).setVisibility(visibility);
    }
}
