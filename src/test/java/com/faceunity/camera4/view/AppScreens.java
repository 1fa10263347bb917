package com.faceunity.camera4.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;

/** Steps the camera and editor tests share: home's camera buttons, a finger's tap, closing the opened screens. */
public final class AppScreens {
    private AppScreens() {
    }

    /** Taps one of home's camera buttons (photo or video) and returns the camera screen it navigates to. */
    public static Camera4Fragment openCamera(HomeActivity home, int button) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(button).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (Camera4Fragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A finger's tap (down, then up 50 ms later): the record button reads touches, not clicks. */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Destroys every screen a test opened, so no listener of it outlives the test. */
    public static void closeAll(List<ActivityController<?>> opened) {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        ShadowLooper.idleMainLooper();
    }
}
