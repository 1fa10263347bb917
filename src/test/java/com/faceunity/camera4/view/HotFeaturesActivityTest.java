package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;

/** The hot-feature page home opens on a feature (collage here): its tips, and "try" picking photos for it. */
@RunWith(RobolectricTestRunner.class)
public class HotFeaturesActivityTest {

    @Test
    public void collagePageTriesCollageThroughTheGalleryPicker() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotFeaturesActivity.class)
                .putExtra("key_current_position", 3);
        HotFeaturesActivity activity = Robolectric.buildActivity(HotFeaturesActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(activity.getString(R.string.hot_feature_tip_collage), activity.textDetailTip.getText().toString());
        assertEquals(activity.getString(R.string.hot_feature_tip_try_collage), activity.textTryTip.getText().toString());

        activity.findViewById(R.id.hot_feature_bottom_layout).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, pick.requestCode);
        assertEquals(CGallerySelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(9, pick.intent.getIntExtra("args-max-select-count", 0));
        assertEquals(2, pick.intent.getIntExtra("args-min-select-count", 0));
    }
}
