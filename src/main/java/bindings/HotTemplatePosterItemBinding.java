package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of a hot template row (hot_template_item_layout): the root and its main image. */
public final class HotTemplatePosterItemBinding {
    public final ConstraintLayout root;
    public final Object extra;

    public HotTemplatePosterItemBinding(int kind, ConstraintLayout root, Object extra) {
        this.root = root;
        this.extra = extra;
    }
}
