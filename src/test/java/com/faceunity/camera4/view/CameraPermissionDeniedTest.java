/*
 * Follows the path taken when the camera permission is denied. Home's camera button starts
 * PermissionProxyActivity with the permissions to ask for, the test feeds the proxy a denial, then
 * it checks the tip dialog, its settings link and the camera screen's no-permission cover.
 * Robolectric records started activities instead of launching them, so the test reads them back
 * from the application's queue and opens the proxy itself.
 */
package com.faceunity.camera4.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.appcompat.widget.AppCompatTextView;
import app.permission.PermissionTipDialog;
import com.faceunity.fu_ui.permission.PermissionProxyActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import sweet.selfie.beauty.camera.ar.R;
import sweet.selfie.beauty.camera.ar.UserTap;

/** Opening the camera without the camera permission asks for it; a denial shows the permission tip, and the camera screen's cover asks again. */
@RunWith(RobolectricTestRunner.class)
public class CameraPermissionDeniedTest {
    @Rule public final AppScreens.Opened screens = new AppScreens.Opened();

    @Test
    public void deniedCameraPermissionShowsTheTip() {
        Application app = RuntimeEnvironment.getApplication();
        // Denied before home starts, so the camera button takes the request path.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        HomeActivity home = screens.open(Robolectric.buildActivity(HomeActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.home_btnCamera).performClick();
        // Three seconds of looper time let navigation and any posted permission check run before
        // the started intents are read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Intent request = shadowOf(app).getNextStartedActivity();
        // Skips any other activity started on the way until the proxy's intent is found; the loop
        // ends at null if none was started.
        while (request != null && !PermissionProxyActivity.class.getName().equals(request.getComponent().getClassName())) {
            request = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(request);
        String[] asked = request.getStringArrayExtra("param_permission");
        assertEquals(Manifest.permission.CAMERA, asked[0]);

        // Opens the proxy with the same intent so it reads the same permission list, then reports
        // a denial for request code 1.
        PermissionProxyActivity proxy = screens.open(Robolectric.buildActivity(PermissionProxyActivity.class, request));
        proxy.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionTipDialog);
        assertTrue(dialog.isShowing());
        AppCompatTextView content = dialog.findViewById(R.id.permission_tip_content);
        assertTrue(content.getText().toString().contains(home.getString(R.string.permission_camera)));
        // the tip leads to the app's system settings
        UserTap.tap(dialog.findViewById(R.id.permission_tip_goto));
        // The system's app-details settings action must be the next started activity.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());
        // the camera screen's no-permission cover asks again when tapped
        UserTap.tap(home.findViewById(R.id.layout_no_permission));
        Intent again = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionProxyActivity.class.getName(), again.getComponent().getClassName());
    }
}
