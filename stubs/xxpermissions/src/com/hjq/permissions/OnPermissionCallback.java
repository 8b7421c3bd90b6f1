// Stand-in for XXPermissions (not served): the result of XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** permissions are the granted ones; all is true when every requested permission was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** permissions are the denied ones; never is true when the system will not ask again for some of them. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
