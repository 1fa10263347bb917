// R8-merged binding: the makeup sub-option cell (root, check indicator, colour icon); kind tells the merged roles apart.
package app.serial;

import android.view.View;
import android.widget.FrameLayout;

public final class MakeupItemBinding {
    public final int kind;
    public final FrameLayout root;
    public final View checkedIndicator;
    public final View iconView;

    public MakeupItemBinding(FrameLayout root, View checkedIndicator, View iconView, int kind) {
        this.kind = kind;
        this.root = root;
        this.checkedIndicator = checkedIndicator;
        this.iconView = iconView;
    }
}
