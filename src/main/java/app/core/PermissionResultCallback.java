/*
 * Receives a request code, the permissions asked for, and one grant result per permission.
 */
package app.core;

public interface PermissionResultCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
