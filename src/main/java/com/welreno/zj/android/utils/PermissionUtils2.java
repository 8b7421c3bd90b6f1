/*
 * Asks for Android runtime permissions through XXPermissions and reports the outcome to a
 * PermissionCallback2. The three check methods return onGranted at once if every permission is
 * already held. Otherwise they show a CommonDialog that cannot be dismissed. Its cancel button
 * toasts and reports denial, and its confirm button starts the system request. The request
 * handlers send partly granted or permanently denied results to the app's permission settings
 * page. The final onGranted or onDenied then comes from that page.
 */
package com.welreno.zj.android.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionPageCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Arrays;
import java.util.List;

import app.dialog2.CommonDialog;

import app.callback2.PermissionCallback2;

public class PermissionUtils2 {

    /**
     * Cancel-button handler for the array dialog. It shows the toast text and then reports denial.
     */
    public static void denyWithToast(String meg, PermissionCallback2 callback, View v) {
        ToastUtils.showShort(meg);
        callback.onDenied();
    }

    /**
     * Here, message is the denied text passed in by the check method, and it is used for every
     * toast in this flow.
     */
    public static void requestWithArray(final Activity context, String[] perms, final PermissionCallback2 callback, final String message, View view) {
        XXPermissions.with(context)
                .permission(perms)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted. Anything
                        // less goes to the settings page instead of onGranted.
                        if (all) {
                            // 所有的请求都允许
                            callback.onGranted();
                        } else {//部分允许
                            ToastUtils.showShort(message);
                            // The settings page gets the full requested list, and its own
                            // result, not this request's, decides which callback runs.
                            XXPermissions.startPermissionActivity(context, Arrays.asList(perms), new OnPermissionPageCallback() {
                                @Override
                                public void onDenied() {
                                    ToastUtils.showShort(message);
                                    callback.onDenied();
                                }

                                @Override
                                public void onGranted() {
                                    callback.onGranted();
                                }
                            });
                        }
                    }

                    // The toast shows before the branch. On the settings-page path, a further
                    // denial shows it a second time.
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        ToastUtils.showShort(message);
                        // For a permanent denial the settings page gets only the denied
                        // permissions, not the whole request.
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions, new OnPermissionPageCallback() {
                                @Override
                                public void onDenied() {
                                    ToastUtils.showShort(message);
                                    callback.onDenied();
                                }

                                @Override
                                public void onGranted() {
                                    callback.onGranted();
                                }
                            });
                        } else {//dialog点击不允许
                            // The user declined the system prompt without a permanent denial, so
                            // denial is reported directly and no settings page opens.
                            callback.onDenied();
                        }
                    }
                });
    }

    /**
     * Cancel-button handler for checkPermissionsWithDialog. It works the same way as
     * denyWithToast.
     */
    public static void denyWithToastSingle(String meg, PermissionCallback2 callback, View v) {
        ToastUtils.showShort(meg);
        callback.onDenied();
    }

    /**
     * This is the request used by checkPermissionsWithDialog. Its grant and deny handling matches
     * requestWithArray case for case.
     */
    public static void requestWithArrayFromClick(final Activity context, String[] perms, final PermissionCallback2 callback, final String message, View view) {
        XXPermissions.with(context)
                .permission(perms)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            // 所有的请求都允许
                            callback.onGranted();
                        } else {//部分允许
                            ToastUtils.showShort(message);
                            XXPermissions.startPermissionActivity(context, Arrays.asList(perms), new OnPermissionPageCallback() {
                                @Override
                                public void onDenied() {
                                    ToastUtils.showShort(message);
                                    callback.onDenied();
                                }

                                @Override
                                public void onGranted() {
                                    callback.onGranted();
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        ToastUtils.showShort(message);
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions, new OnPermissionPageCallback() {
                                @Override
                                public void onDenied() {
                                    ToastUtils.showShort(message);
                                    callback.onDenied();
                                }

                                @Override
                                public void onGranted() {
                                    callback.onGranted();
                                }
                            });
                        } else {//dialog点击不允许
                            callback.onDenied();
                        }
                    }
                });
    }

    /**
     * Cancel-button handler for the list dialog. It toasts and then reports denial.
     */
    public static void denyWithToastList(String meg, PermissionCallback2 callback, View v) {
        ToastUtils.showShort(meg);
        callback.onDenied();
    }

    /**
     * caseList is a raw List handed straight to XXPermissions. For a partial grant, the same list
     * is also what the settings page receives.
     */
    public static void requestWithList(final Activity context, List caseList, final PermissionCallback2 callback, final String message, View view) {
        XXPermissions.with(context)
                .permission(caseList)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if (all) {
                            // 所有的请求都允许
                            callback.onGranted();
                        } else {//部分允许
                            ToastUtils.showShort(message);
                            // As in the array versions, the settings page's own result decides
                            // which callback runs.
                            XXPermissions.startPermissionActivity(context, caseList, new OnPermissionPageCallback() {
                                @Override
                                public void onDenied() {
                                    ToastUtils.showShort(message);
                                    callback.onDenied();
                                }

                                @Override
                                public void onGranted() {
                                    callback.onGranted();
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        ToastUtils.showShort(message);
                        if (never) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(context, permissions, new OnPermissionPageCallback() {
                                @Override
                                public void onDenied() {
                                    ToastUtils.showShort(message);
                                    callback.onDenied();
                                }

                                @Override
                                public void onGranted() {
                                    callback.onGranted();
                                }
                            });
                        } else {//dialog点击不允许
                            callback.onDenied();
                        }
                    }
                });
    }

    /**
     * 权限申请
     *
     * @param context    上下文参数
     * @param title      dialog标题
     * @param message    弹窗内容
     * @param callback   申请结果回调
     * @param permission 申请的权限
     */
    public static void checkPermissionsWithDialog(final Activity context, String title, String message, final String deniedMessage, final PermissionCallback2 callback, final String... permission) {
        // A null or empty permission set only logs an error and returns, so callback never fires
        // in that case.
        if (permission == null || permission.length == 0) {
            Logger.e("请输入要检查申请的权限");
            return;
        }
        // isGranted is true only when every listed permission is held, so one missing permission
        // is enough to bring up the dialog.
        if (XXPermissions.isGranted(context, permission)) {
            callback.onGranted();
        } else {
            // This is the only check method with a caller-supplied title. The other two always use
            // the same fixed title.
            new CommonDialog(context)
                    .setTitleText(title)
                    .setMessage(message)
                    .setCancelButton("拒绝授权", v -> denyWithToastSingle(deniedMessage, callback, v))
                    .setConfirmButton("允许申请", v -> requestWithArrayFromClick(context, permission, callback, deniedMessage, v))
                    .setDismissable(false).show();
        }
    }

    /**
     * 权限申请
     *
     * @param context    上下文参数
     * @param message    弹窗内容
     * @param callback   申请结果回调
     * @param permission 申请的权限
     */
    public static void checkPermissionListWithDialog(final Activity context, String message, final String deniedMessage, final PermissionCallback2 callback, final List<String> permission) {
        // Null or empty input logs an error and returns without calling the callback.
        if (permission == null || permission.size() == 0) {
            Logger.e("请输入要检查申请的权限");
            return;
        }
        if (XXPermissions.isGranted(context, permission)) {
            callback.onGranted();
        } else {
            // Both buttons pass deniedMessage, so the toasts shown after a refusal use that text
            // rather than the dialog message.
            new CommonDialog(context).setTitleText("申请授权提醒")
                    .setMessage(message)
                    .setCancelButton("拒绝授权", v -> denyWithToastList(deniedMessage, callback, v))
                    .setConfirmButton("允许申请", v -> requestWithList(context, permission, callback, deniedMessage, v))
                    .setDismissable(false).show();
        }
    }

    /**
     * 权限申请
     *
     * @param context    上下文参数
     * @param message    弹窗内容
     * @param callback   申请结果回调
     * @param permission 申请的权限
     */
    public static void checkPermissionArrayWithDialog(final Activity context, String message, final String deniedMessage, final PermissionCallback2 callback, final String... permission) {
        // Null or empty input logs an error and returns without calling the callback.
        if (permission == null || permission.length == 0) {
            Logger.e("请输入要检查申请的权限");
            return;
        }
        if (XXPermissions.isGranted(context, permission)) {
            callback.onGranted();
        } else {
            // Cancel goes to denyWithToast and confirm goes to requestWithArray, so the result is
            // the same as with the other check methods.
            new CommonDialog(context).setTitleText("申请授权提醒")
                    .setMessage(message)
                    .setCancelButton("拒绝授权", v -> denyWithToast(deniedMessage, callback, v))
                    .setConfirmButton("允许申请", v -> requestWithArray(context, permission, callback, deniedMessage, v))
                    .setDismissable(false).show();
        }
    }
}
