// Stand-in for the NetEase NERTC UI kit's R (not served; its resources are not in the build): the fields
// PermissionTipDialog reads, pointed at framework resources of the same shape (a dialog theme, and a
// layout whose only view carries the id, so its click listener works).
package com.netease.yunxin.nertc.ui;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int BottomDialogTheme = android.R.style.Theme_DeviceDefault_Dialog_NoActionBar;
    }

    public static final class id {
        public static final int tv_tip_ok = android.R.id.text1;
    }

    public static final class layout {
        public static final int view_permission_tip_dialog = android.R.layout.simple_list_item_1;
    }
}
