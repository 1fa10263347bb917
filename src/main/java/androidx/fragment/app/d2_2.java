// A fragment special-effects operation under its shortened name: it completes once its last effect has finished.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class d2_2 {
    public Fragment c;
    public final List<Object> effects = new ArrayList<>();
    public final List<Runnable> completionListeners = new ArrayList<>();

    public void c(Object effect) {
        if (effects.remove(effect) && effects.isEmpty()) {
            for (Runnable listener : completionListeners) listener.run();
        }
    }
}
