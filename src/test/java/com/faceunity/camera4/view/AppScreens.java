package com.faceunity.camera4.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import androidx.core.content.FileProvider;
import androidx.navigation.fragment.NavHostFragment;
import com.faceunity.fu_ui.widget.camera.PreView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.rules.ExternalResource;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/**
 * Steps the camera and editor tests share: home's camera buttons, a finger's tap, the shutter and its review, a seek bar's
 * drag, a small test photo, FileProvider's roots, closing the opened screens.
 */
public final class AppScreens {
    private AppScreens() {
    }

    /** Taps one of home's camera buttons (photo or video) and returns the camera screen it navigates to. */
    public static Camera4Fragment openCamera(HomeActivity home, int button) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UserTap.tap(home.findViewById(button));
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

    /** Taps the camera's shutter and returns its review once the shot's bitmap is there (see {@link #awaitShot}). */
    public static PreView shoot(Camera4Fragment camera) throws InterruptedException {
        tap(camera.getView().findViewById(R.id.record_btn));
        PreView preview = camera.binding.cameraPreview;
        awaitShot(preview);
        return preview;
    }

    /** Runs the app (up to 300 rounds of 100 ms) until the review holds the shot's bitmap. */
    public static void awaitShot(PreView preview) throws InterruptedException {
        for (int i = 0; i < 300 && preview.getPreviewBitmap() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    /** Runs the app (up to 300 rounds of 100 ms) until the review is no longer visible. */
    public static void awaitReviewClosed(PreView preview) throws InterruptedException {
        for (int i = 0; i < 300 && preview.getVisibility() == View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    /** Drags a seek bar's thumb as a finger does, through its window: down on the thumb, moved to the new progress, lifted. */
    public static void drag(SeekBar bar, int progress) {
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight(), y = at[1] + bar.getHeight() / 2f;
        float from = at[0] + bar.getPaddingLeft() + track * bar.getProgress() / bar.getMax();
        float to = at[0] + bar.getPaddingLeft() + track * progress / bar.getMax();
        View root = bar.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Writes an 8x6 photo of one skin colour (200, 150, 120) into the file, in the given format, and returns the file. */
    public static File solidPhoto(File file, Bitmap.CompressFormat format, int quality) throws IOException {
        Bitmap source = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.rgb(200, 150, 120));
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(format, quality, out);
        }
        return file;
    }

    /** Empties FileProvider's static cache of roots: Robolectric gives each test its own data dir, the cache keeps the first. */
    public static void clearFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Destroys every screen a test opened, so no listener of it outlives the test. */
    /** The screens a test opens, closed after it. */
    public static final class Opened extends ExternalResource {
        private final List<ActivityController<?>> controllers = new ArrayList<>();

        public <T extends Activity> T open(ActivityController<T> controller) {
            controllers.add(controller);
            return controller.setup().get();
        }

        @Override
        protected void after() {
            closeAll(controllers);
        }
    }

    public static void closeAll(List<ActivityController<?>> opened) {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        ShadowLooper.idleMainLooper();
    }
}
