package views;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class PosterCoverFragment {
    private PosterCoverFragment() {
    }

    public static float getElevation(View view) {
        return ViewCompat.getElevation(view);
    }
}
