package lifecycle;

import com.bumptech.glide.manager.LifecycleListener;

// Glide Lifecycle under its shortened name: b adds a listener, l removes it.
public interface LifecycleHost {
    void b(LifecycleListener listener);

    void l(LifecycleListener listener);
}
