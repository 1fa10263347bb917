package sweet.selfie.beauty.camera.ar;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowLooper;

/**
 * A user's tap on a control: it must show on the screen with about a finger's area (36 dp each way), and the touch goes
 * to the window at the control's centre, so a control covered by another view, or outside its window, does not get it.
 */
public final class UserTap {
    private UserTap() {
    }

    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " is not shown", view.isShown());
        float dp = view.getResources().getDisplayMetrics().density;
        assertTrue(name + " is smaller than a finger: " + view.getWidth() + "x" + view.getHeight(),
                view.getWidth() >= 36 * dp && view.getHeight() >= 36 * dp);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        assertTrue(name + " is outside its window", x < root.getWidth() && y < root.getHeight() && x >= 0 && y >= 0);
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
