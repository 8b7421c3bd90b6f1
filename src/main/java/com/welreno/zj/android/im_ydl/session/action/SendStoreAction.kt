/*
 * Input panel action that sends a store card. It finds the user's location, fetches store info for
 * that point and hands the result to the partner's chat module, which lets the user choose and
 * send a store. onClick drops fast repeat taps and forbidden chats, then either goes straight to
 * getUserLocation or first requests location permission through an explanatory dialog.
 * getUserLocation uses the cached BaiduLocationHelper.lastLocation and only locates afresh when
 * that is null.
 */
package com.welreno.zj.android.im_ydl.session.action

import android.Manifest
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.XXPermissions
import com.welreno.nimbase.business.session.actions.BaseAction
import com.welreno.zj.android.R
import com.welreno.zj.android.utils.ClickUtils
import com.welreno.zj.android.utils.PermissionUtils2
import com.welreno.zj.android.utils.UserHelper
import app.callback2.PermissionCallback2
import app.chat3.ChatModuleRegistry
import app.location.BaiduLocationHelper
import api.ApiClient
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 发送门店卡片组件
 */
class SendStoreAction : BaseAction(R.drawable.ic_send_store, R.string.input_panel_send_store) {

    override fun onClick() {
        if (ClickUtils.isFastClick())
            return

        // A null module is treated as not forbidden; only an explicit true stops the action.
        val isForbiddenChat = ChatModuleRegistry.getModule(account)?.isChatForbidden() == true
        if (isForbiddenChat) {
            ToastUtils.showShort("暂无私聊权限")
            return
        }
        //检查定位权限通过以后执行事件

        if (XXPermissions.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            getUserLocation()
        } else
            PermissionUtils2.checkPermissionArrayWithDialog(activity,
                    "使用发送门店卡片消息功能需要您授权（定位）位置权限用于获取您当前所在位置信息",
                    "请先到应用设置中开启（定位）位置权限以保证发送门店卡片消息功能正常",
                    object : PermissionCallback2 {
                        override fun onGranted() {
                            // Reached only after the dialog flow reports that permission was
                            // granted.
                            getUserLocation();
                        }

                        override fun onDenied() {

                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun getUserLocation() {
        // Checked again because this is also reached from the permission callback; if either
        // permission is missing, nothing happens.
        if (XXPermissions.isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //缓存为null时重新定位
            if (BaiduLocationHelper.lastLocation == null) {
                BaiduLocationHelper.instance.locateWithPermissionCheck(activity, true) { isSuccess, latitude, longitude, formatString ->
                    if (isSuccess) {
                        // Longitude comes first, so a fix at latitude 31.2, longitude 121.4
                        // becomes "121.4,31.2", the same order as the cached path.
                        getStoreInfo("$longitude,$latitude")
                    } else
                        ToastUtils.showShort("获取位置信息失败，建议重启应用再试")
                }
            } else {
                val userPoint = "${BaiduLocationHelper.lastLocation!!.longitude},${BaiduLocationHelper.lastLocation!!.latitude}"
                getStoreInfo(userPoint)

            }
        }
    }

    private fun getStoreInfo(point: String) {
        // The uid string is parsed to an Int for the request, and point is the longitude,latitude
        // pair from getUserLocation.
        ApiClient.getStoreInfo2(Integer.parseInt(UserHelper.getInstance().getUserInfo2().uid), point)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code == "200" && response.data != null) {
                        ChatModuleRegistry.getModule(account)?.chooseStoreToSend(
                                activity,
                                account,
                                sessionType,
                                response.data)
                    } else {
                        ToastUtils.showShort("暂无门店信息")
                    }
                }, { error ->
                    ToastUtils.showShort("服务器出错了,请稍后再试")
                })
    }

}
