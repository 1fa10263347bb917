package app.gallery.dispatch;

import com.fenvaro.photos.gallery.simple.widget.DismissFrameLayout;

// Holds a reference to a DismissFrameLayout.
public final class DismissLayoutHolder {

    /**
     * Only stores the layout; this class reads nothing from it.
     */
    public final DismissFrameLayout layout;

    public DismissLayoutHolder(DismissFrameLayout layout) {
        this.layout = layout;
    }
}
