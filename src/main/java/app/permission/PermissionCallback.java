/*
 * Receives the permission names a request reported as denied, granted or rejected.
 */
package app.permission;

public interface PermissionCallback {
    void onPermissionsDenied(String[] deniedPermissions);

    void onPermissionsGranted(String[] grantedPermissions);

    void onPermissionsRequestRejected(String[] rejectedPermissions);
}
