// WindowInsetsControllerCompat from API 30 on: the platform insets controller.
package compat;

import android.view.View;
import android.view.WindowInsetsController;

public class InsetsControllerApi30 {
    /**
     * Stored as given; no null check is made on it.
     */
    public final WindowInsetsController controller;

    public InsetsControllerApi30(WindowInsetsController controller) {
        this.controller = controller;
    }

    /**
     * Passes the view's own insets controller to the other constructor;
     * View.getWindowInsetsController exists only from API 30.
     */
    public InsetsControllerApi30(View view) {
        this(view.getWindowInsetsController());
    }
}
