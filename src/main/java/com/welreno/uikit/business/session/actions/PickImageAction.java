/*
 * Base for input-panel actions that let the user pick images by camera or from the gallery, then
 * hand each resulting File to the subclass's onPicked. A click first checks whether the account's
 * chat module forbids private chat, then shows a bottom list. Each choice goes through the hosting
 * BaseMessageActivity's p2PMoreListener to request the matching permission with explanation
 * dialogs. The picture selector opens only when that permission is granted.
 */
package com.welreno.uikit.business.session.actions;

import picture.PictureSelectorHelper;

import android.Manifest;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.uikit.business.session.activity.BaseMessageActivity;

import com.lxj.xpopup.interfaces.OnSelectListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.chat3.ChatModuleRegistry;

import app.callback2.PermissionCallback2;

import app.util3.NotificationPermissionHelper;

public abstract class PickImageAction extends BaseAction {

    public static final String MIME_JPEG = "image/jpeg";

    private boolean multiSelect;

    public PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    @Override
    public void onClick() {
        // While the module forbids private chat with this account, the chooser is not shown and only a
        // toast appears.
        if (ChatModuleRegistry.getModule(getAccount()) != null && ChatModuleRegistry.getModule(getAccount()).isChatForbidden()){
            ToastUtils.showShort("暂无私聊权限");
            return;
        }
        // The array order fixes the index checked in onSelect: 0 is the camera ("拍照") and 1 is the
        // album ("相册").
        new XPopup.Builder(getActivity())
                .asBottomList("请选择一项",new String[]{"拍照","相册"},new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String s) {
                        if (i == 0){
                            // With no listener the camera choice does nothing; all permission
                            // handling for it is delegated to the activity's listener.
                            if (((BaseMessageActivity)getActivity()).p2PMoreListener == null) return;
                            ((BaseMessageActivity)getActivity()).p2PMoreListener
                                    .checkPermissionsWithDialog(getActivity(),"使用发送图片消息功能需要您授权相机权限用于拍照选图",
                                            "请先到应用设置中开启相机权限以保证发送图片消息功能正常", new PermissionCallback2() {
                                        @Override
                                        public void onGranted() {
                                            // Reached only after the listener reports CAMERA as
                                            // granted; a denial ends the flow with nothing shown.
                                            takePicture();
                                        }

                                        @Override
                                        public void onDenied() {
                                        }
                                    },Manifest.permission.CAMERA);
                        }else {
                            // The permission list comes from the helper instead of a single fixed
                            // permission, and the listener receives it whole.
                            List<String> permissions = NotificationPermissionHelper.INSTANCE.buildPermissionList();
                            // This branch checks the activity type before casting; if either check
                            // fails, the gallery is never opened.
                            if (getActivity() instanceof BaseMessageActivity && ((BaseMessageActivity)getActivity()).p2PMoreListener != null){
                                ((BaseMessageActivity)getActivity()).p2PMoreListener
                                        .checkPermissionListWithDialog(getActivity(), "使用发送图片消息功能需要您授权存储权限用于图片选择",
                                                "请先到应用设置中开启存储(媒体/文件)权限以保证发送图片消息功能正常", new PermissionCallback2() {
                                                    @Override
                                                    public void onGranted() {
                                                        selectImage();
                                                    }

                                                    @Override
                                                    public void onDenied() {
                                                    }
                                                },permissions);
                            }
                        }
                    }
                })
                .show();
    }

    public abstract void onPicked(File file);

    private void selectImage() {
        // Opens the gallery allowing up to 9 items; the boolean flags are passed unchanged to the
        // helper.
        PictureSelectorHelper.openGallery((AppCompatActivity) getActivity(), 9, false, true,false, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // An empty result returns without calling onPicked.
                if (result.isEmpty()) {
                    return;
                }
                for (int i = 0; i < result.size(); i++) {
                    // Each available path is either a file path or a URI string. If it names an
                    // existing file, it is used directly; otherwise it is parsed as a Uri and
                    // converted to a File. onPicked runs once per item, so picking three images
                    // leads ImageAction to send three image messages.
                    onPicked(FileUtils.isFile(result.get(i).getAvailablePath()) ? FileUtils.getFileByPath(result.get(i).getAvailablePath()) : UriUtils.uri2File(Uri.parse(result.get(i).getAvailablePath())));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void takePicture() {
        // Camera results use the same path-or-URI conversion as the gallery, with one onPicked
        // call per returned item.
        PictureSelectorHelper.openCamera((AppCompatActivity) getActivity(), true, false, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                if (result.isEmpty()) {
                    return;
                }
                for (int i = 0; i < result.size(); i++) {
                    onPicked(FileUtils.isFile(result.get(i).getAvailablePath()) ? FileUtils.getFileByPath(result.get(i).getAvailablePath()) : UriUtils.uri2File(Uri.parse(result.get(i).getAvailablePath())));
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
