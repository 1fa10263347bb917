/*
 * Builds permission lists for the running SDK once at class load, checks whether a set of
 * permissions is granted, removes granted names from the pending list, and shows a
 * PermissionTipDialog naming given permissions. The three lists nest: storage, then storage plus
 * camera, then that plus microphone, so each list contains the one before it.
 */
package app.permission;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import app.callbacks.ViewCallbackHandler;
import androidx.core.content.PermissionChecker;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public abstract class PermissionUtils {
    public static final ArrayList allPermissions;

    public static final ArrayList storageCameraPermissions;

    public static final ArrayList storagePermissions;

    /** Permissions asked for and not granted yet. */
    public static final ArrayList pendingPermissions = new ArrayList();

    static {
        ArrayList storage = new ArrayList();
        storagePermissions = storage;
        ArrayList storageCamera = new ArrayList();
        storageCameraPermissions = storageCamera;
        ArrayList all = new ArrayList();
        allPermissions = all;
        storage.clear();
        storageCamera.clear();
        all.clear();
        ArrayList sdkStorage = new ArrayList();
        // From API 34 no storage entry is added, so the camera list holds only CAMERA and the full
        // list holds CAMERA and RECORD_AUDIO. API 33 asks for media images and video, APIs 30 to
        // 32 for read access, and older versions for read and write.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                sdkStorage.add("android.permission.READ_MEDIA_IMAGES");
                sdkStorage.add("android.permission.READ_MEDIA_VIDEO");
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                sdkStorage.add("android.permission.READ_EXTERNAL_STORAGE");
            } else {
                sdkStorage.add("android.permission.READ_EXTERNAL_STORAGE");
                sdkStorage.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        storage.addAll(sdkStorage);
        storageCamera.addAll(storage);
        storageCamera.add("android.permission.CAMERA");
        all.addAll(storageCamera);
        all.add("android.permission.RECORD_AUDIO");
    }

    /**
     * Returns false at the first permission that is not granted, and any exception from the check
     * counts as a denial; an empty array yields true.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            boolean granted = true;
            try {
                // Zero is PermissionChecker's granted result, so any denied result, including an
                // app-op denial, fails the check.
                if (PermissionChecker.checkSelfPermission(context, permission) != 0) {
                    granted = false;
                }
            } catch (Exception ignored) {
                granted = false;
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }

    /**
     * Removes each granted name from pendingPermissions; names not in the list are ignored.
     */
    public static void onPermissionsGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            pendingPermissions.remove(permission);
        }
    }

    public static void showPermissionTip(Context context, String[] permissions) {
        StringBuilder sb = new StringBuilder();
        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            String permission = permissions[i];
            // Only the listed names add a label. Others, such as media video or write storage, add
            // nothing, and a name repeated in the array adds its label again.
            switch (permission) {
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_EXTERNAL_STORAGE":
                    sb.append(context.getResources().getString(R.string.permission_storage));
                    sb.append("、");
                    break;
                case "android.permission.RECORD_AUDIO":
                    sb.append(context.getResources().getString(R.string.permission_microphone));
                    sb.append("、");
                    break;
                case "android.permission.CAMERA":
                    sb.append(context.getResources().getString(R.string.permission_camera));
                    sb.append("、");
                    break;
            }
        }
        // Removes the trailing separator, so camera then microphone gives two labels joined by one
        // separator. When no name matched, the builder is empty and nothing is removed.
        int separatorIndex = sb.lastIndexOf("、");
        if (separatorIndex >= 0) {
            sb.deleteCharAt(separatorIndex);
        }
        String message = sb.toString();
        try {
            // A BadTokenException, thrown when the context's window can no longer host a dialog,
            // is logged and not rethrown.
            new PermissionTipDialog(context, message, new ViewCallbackHandler(context, 16)).show();
        } catch (WindowManager.BadTokenException e) {
            Log.e("PermissionUtils", "Show permission tips window failed by [" + e + "]");
        }
    }
}
