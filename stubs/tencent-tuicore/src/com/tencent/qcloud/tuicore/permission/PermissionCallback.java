// Stand-in for Tencent TUICore (vendor UI kit core; not served): outcome of a permission request.
package com.tencent.qcloud.tuicore.permission;

public abstract class PermissionCallback {
    public void onGranted() {
    }

    public void onDenied() {
    }
}
