/*
 * Starts runtime permission requests for the microphone and camera, and checks whether microphone
 * access is already granted. Each request method puts the app name into a title and asks the
 * TUICore "PrivacyPermissionsFactory" object for a description and a settings tip. When either
 * answer is null or empty, it uses the bundled strings instead, then passes everything with the
 * caller's callback to PermissionRequester. The grant check uses the login module's application
 * context rather than a context passed in.
 */
package com.tencent.cloud.tuikit.roomkit.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.tencent.cloud.tuikit.roomkit.R;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.permission.PermissionCallback;
import com.tencent.qcloud.tuicore.permission.PermissionRequester;

public class RoomPermissionUtil {
    public static void requestAudioPermission(Context context, PermissionCallback callback) {
        Context appContext = context;
        // The title resource is formatted with one argument, the app name that
        // CommonUtils.getAppName returns for this context.
        String applicationName = context.getString(R.string.tuiroomkit_permission_mic_reason_title, CommonUtils.getAppName(appContext));
        // A null or empty answer from the shared factory falls back to the bundled reason string,
        // so a host may override the text but does not have to.
        String description = (String) TUICore.createObject("PrivacyPermissionsFactory", "MicrophonePermissions", null);
        if (TextUtils.isEmpty(description)) {
            description = context.getString(R.string.tuiroomkit_permission_mic_reason);
        }
        String tip = (String) TUICore.createObject("PrivacyPermissionsFactory", "MicrophonePermissionsTip", null);
        if (TextUtils.isEmpty(tip)) {
            tip = context.getString(R.string.tuiroomkit_tips_start_audio);
        }
        // This method returns nothing; the caller learns the outcome only through callback.
        PermissionRequester.newInstance(Manifest.permission.RECORD_AUDIO)
                .title(applicationName)
                .description(description)
                .settingsTip(tip)
                .callback(callback)
                .request();
    }

    /**
     * Same flow as the audio request, using the camera factory keys and camera strings.
     */
    public static void requestCameraPermission(Context context, PermissionCallback callback) {
        Context appContext = context;
        String applicationName = context.getString(R.string.tuiroomkit_permission_camera_reason_title, CommonUtils.getAppName(appContext));
        String description = (String) TUICore.createObject("PrivacyPermissionsFactory", "CameraPermissions", null);
        if (TextUtils.isEmpty(description)) {
            description = context.getString(R.string.tuiroomkit_permission_camera_reason);
        }
        String tip = (String) TUICore.createObject("PrivacyPermissionsFactory", "CameraPermissionsTip", null);
        if (TextUtils.isEmpty(tip)) {
            tip = context.getString(R.string.tuiroomkit_tips_start_camera);
        }
        PermissionRequester.newInstance(Manifest.permission.CAMERA)
                .title(applicationName)
                .description(description)
                .settingsTip(tip)
                .callback(callback)
                .request();
    }

    /**
     * This only reads the current grant state and never prompts; it needs no context argument
     * because it uses TUILogin.getAppContext().
     */
    public static boolean hasAudioPermission() {
        int result = ContextCompat.checkSelfPermission(TUILogin.getAppContext(), Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
