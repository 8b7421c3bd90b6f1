/*
 * Callback pair reporting whether a permission request was granted or denied.
 */
package app.callback2;

public interface PermissionCallback2 {
    void onGranted(); // 授予权限
    void onDenied(); // 拒绝权限
}
