package device;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/** Whether the screen shows a navigation bar below the app's window. */
public final class NavigationBarUtils {
    private NavigationBarUtils() {
    }

    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point real = new Point();
        display.getSize(size);
        display.getRealSize(real);
        return real.y != size.y || real.x != size.x;
    }
}
