// ToolbarActionBar under its shortened name: g its decor toolbar holder (a the Toolbar), h the window callback.
package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class t0_2 {
    public final Decor g;
    public final Window.Callback h;

    public t0_2(Toolbar toolbar, Window.Callback callback) {
        g = new Decor(toolbar);
        h = callback;
    }

    public static final class Decor {
        public final Toolbar a;

        Decor(Toolbar toolbar) {
            a = toolbar;
        }
    }
}
