package views;

import android.view.View;
import android.widget.FrameLayout;

/** Puts a view into its container once the container is ready. */
public interface ViewHandler {
    void attachView(View view, FrameLayout container);
}
