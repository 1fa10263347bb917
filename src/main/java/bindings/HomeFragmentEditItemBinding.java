package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of a home edit-list row: the root, its icon and its title. */
public final class HomeFragmentEditItemBinding {
    public final ConstraintLayout root;
    public final Object imageView;
    public final Object textView;

    public HomeFragmentEditItemBinding(ConstraintLayout root, int kind, Object imageView, Object textView) {
        this.root = root;
        this.imageView = imageView;
        this.textView = textView;
    }
}
