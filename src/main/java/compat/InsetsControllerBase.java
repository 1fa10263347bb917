// WindowInsetsControllerCompat before API 30: works on the view's window.
package compat;

import android.view.View;

public class InsetsControllerBase {
    public final View view;

    public InsetsControllerBase(View view) {
        this.view = view;
    }
}
