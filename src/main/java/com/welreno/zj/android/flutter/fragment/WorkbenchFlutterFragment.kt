/*
 * Hosts the workbench Flutter page, which starts at route "home_page", and connects native events
 * and permission checks to it. Becoming visible and the EventBus events SwitchEvent, ToggleEvent
 * and ToggleState send string commands to Flutter over a BasicMessageChannel named
 * "workbench/channel/native/post". The cached channel is kept together with the view it was built
 * for, and is rebuilt when mFlutterView changes. checkPhoneResult runs, in order, a local switch
 * check, a device check, a server permission lookup, runtime permission checks and a popup config
 * lookup, then answers with a "limit" map or hands the result to a dialog. onCreate registers with
 * EventBus, and onDestroy unregisters and cancels any pending checks.
 */
package com.welreno.zj.android.flutter.fragment

import android.os.Bundle
import android.text.TextUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.dialog.PhoneMustPermissionCheckDialog
import com.welreno.zj.android.flutter.base.BaseFlutterFragment
import com.welreno.zj.android.permission.PermissionsUtils
import com.welreno.zj.android.utils.DeviceInfoUtils
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserManager
import app.dialog.PhonePerformanceDialog
import app.config.bean.DoctorServiceSwitchBean
import app.config.bean.PopupConfig
import app.event4.SwitchEvent
import app.event4.ToggleEvent
import app.event4.ToggleState
import app.flutter.channel.WorkbenchMethodHandler
import api.ApiClient
import de.greenrobot.event.EventBus
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.view.FlutterView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import network.ApiResponse
import config.PermissionConfig

/**
 * 工作台flutter Fragment
 *
 */
class WorkbenchFlutterFragment : BaseFlutterFragment() {

    /**
     * Set to true by the first enabled SwitchEvent that arrives while the page is visible, and
     * never reset to false afterwards.
     */
    private var isGetWx = false

    /**
     * The view that eventPlugin was built on, compared by identity so a new FlutterView instance
     * gets a new channel.
     */
    private var eventPluginView: FlutterView? = null

    /**
     * Main-dispatcher scope for checkPhoneResult coroutines; only onDestroy cancels it.
     */
    private val checkScope = MainScope()

    override fun initialRoute(): String {
        return "home_page"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Under greenrobot EventBus naming, the onEventMainThread methods below receive events on
        // the main thread.
        EventBus.getDefault().register(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // A check suspended in a network lookup is cancelled here, so it never reaches
        // requireActivity() after the fragment is gone.
        checkScope.cancel()
    }

    /**
     * Disabled SwitchEvents are ignored, and enabled ones always refresh the page.
     */
    fun onEventMainThread(event: SwitchEvent) {
        if (event.enabled) {
            refreshPage()
            if (userVisibleHint && !isGetWx) {
                isGetWx = true
            }
        }
    }


    /**
     * Each time the fragment is marked visible, Flutter is told to reload user info.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            refreshPage()
        }
    }

    /**
     * Does nothing until a FlutterView exists.
     */
    private fun refreshPage() {
        //刷新页面
        if (mFlutterView != null) {
            // The channel is created on first use and again when the view changes, and reused by
            // later refreshes and ToggleState events.
            if (eventPlugin == null || eventPluginView !== mFlutterView) {
                eventPlugin = BasicMessageChannel(mFlutterView!!, "workbench/channel/native/post", StandardMessageCodec())
                eventPluginView = mFlutterView
            }
            eventPlugin!!.send("reloadUserInfo")
        }
    }

    override fun initChannelPlugin(flutterView: FlutterView) {
        WorkbenchMethodHandler.registerFragmentChannel(this, flutterView, BaseFlutterFragment.getRequestMap())
    }

    /**
     * The dialog receives result, so answering Flutter becomes its job on this path.
     */
    fun showCheckDialog(checkName: String, result: MethodChannel.Result) {
        PhoneMustPermissionCheckDialog(checkName, result)
                .show(parentFragmentManager, "checkPhone")
    }

    /**
     * Builds a throwaway channel on every event instead of reusing eventPlugin, but sends the same
     * command on the same channel name.
     */
    fun onEventMainThread(event: ToggleEvent) {
        if (event.enabled && mFlutterView != null) {
            val messagePlugin = BasicMessageChannel(mFlutterView!!, "workbench/channel/native/post",
                    StandardMessageCodec())
            messagePlugin.send("reloadUserInfo")
        }
    }

    /**
     * The enabled flag selects which of two commands Flutter receives, and the channel is cached
     * the same way as in refreshPage.
     */
    fun onEventMainThread(event: ToggleState) {
        if (mFlutterView != null) {
            if (eventPlugin == null || eventPluginView !== mFlutterView) {
                eventPlugin = BasicMessageChannel(mFlutterView!!,
                        "workbench/channel/native/post", StandardMessageCodec())
                eventPluginView = mFlutterView
            }
            if (event.enabled) {
                eventPlugin!!.send("showSettingSwitchAndStartAnimate")
            } else {
                eventPlugin!!.send("showSettingSwitch")
            }
        }
    }


    /**
     * Runs on the main thread and suspends, without blocking it, while the two network lookups run
     * on the IO dispatcher. Every path answers `result` once: directly through extracted, or by
     * passing it to the check dialog. A check still running when the fragment is destroyed is
     * cancelled and does not answer.
     */
    fun checkPhoneResult(name: String, result: MethodChannel.Result) {
        checkScope.launch {
            //支持设备性能检测
            var type = name
            val mmkv = MMKV.defaultMMKV()
            // Checks run only when the stored value is exactly "1". A missing key or any other
            // value answers limit 0 without further checks.
            val isCheckEnable = TextUtils.equals(mmkv.decodeString("confide_switch_check_enable"), "1")
            if (!isCheckEnable) {
                extracted(result, true)
                return@launch
            }
            // An unsupported device shows the performance dialog and answers limit 1.
            if (!DeviceInfoUtils.isDeviceSupported(requireActivity())) {
                PhonePerformanceDialog(requireActivity()).show()
                extracted(result, false)
                return@launch
            }

            val hasPermission = getHasPermission()
            // A null response, which means the request failed, also fails here, because null?.code
            // is not "200".
            if (hasPermission?.code != "200") {
                ToastUtils2.showShortToast(requireActivity(), "获取权限信息失败")
                extracted(result, false)
                return@launch
            }
            var isHasConfidePermission = false
            var isHasConsultPermission = false
            // If several entries share a type, the last one wins. For example, type 1 with status
            // 1 plus type 2 with status 0 enables consult only.
            hasPermission?.data?.let {
                it.doctorServiceSwitchUnionRespDtos?.let {
                    for (c in it) {
                        if (c.type == 1) {
                            isHasConsultPermission = c.permissionStatus == 1
                        } else if (c.type == 2) {
                            isHasConfidePermission = c.permissionStatus == 1
                        }
                    }
                }
            }
            if (!isHasConfidePermission && !isHasConsultPermission) {
                ToastUtils2.showShortToast(requireActivity(), "暂无开展业务权限");
                extracted(result, false)
                return@launch
            }
            // An explicit confide or consult name keeps its own type. Any other name takes the
            // enabled business, and consult overrides confide when both are enabled.
            if (CONFIDE_TYPE == name || CONSULT_TYPE == name) {
                //如果是咨询 或 倾诉 按照业务走
            } else {
                // 其他入口按已开通的业务决定类型
                if (isHasConfidePermission) {
                    type = CONFIDE_TYPE
                }
                if (isHasConsultPermission) {
                    type = CONSULT_TYPE
                }
            }

            // Camera is required for every type except confide.
            if (!XXPermissions.isGranted(requireActivity(),
                            Permission.CAMERA) && type != CONFIDE_TYPE
            ) {
                showCheckDialog(type, result)
                return@launch
            }
            // The checks run in order, and the first missing permission opens the dialog with the
            // resolved type.
            if (!XXPermissions.isGranted(requireActivity(), Permission.RECORD_AUDIO)) {
                showCheckDialog(type, result)
                return@launch
            }

            if (!PermissionsUtils.hasPhonePermissions(requireContext())) {
                showCheckDialog(type, result)
                return@launch
            }
            if (!PermissionsUtils.hasSystemPermissions(requireContext())) {
                showCheckDialog(type, result)
                return@launch
            }
            var isHasFullPhotos = false
            // Unlike a failed permission lookup, a failed or non-200 popup config answers limit 0.
            // For example, consult with hasProducts true and hasSchedule false opens the dialog.
            val popupConfig = getPopupConfig()
            if (popupConfig?.code == "200") {
                if (type == CONFIDE_TYPE) {
                    //倾诉 只需要有日程
                    isHasFullPhotos = popupConfig?.data?.hasSchedule ?: false
                } else {
                    //咨询 需要有日程 同时有产品
                    isHasFullPhotos = popupConfig?.data?.hasProducts ?: false && popupConfig?.data?.hasSchedule ?: false
                }
                if (!isHasFullPhotos) {
                    showCheckDialog(type, result)
                } else {
                    extracted(result, true)
                }
            } else {
                extracted(result, true)
            }
        }
    }

    /**
     * Compared against the name passed in from Flutter.
     */
    val CONFIDE_TYPE = "倾诉"
    val CONSULT_TYPE = "咨询"

    /**
     * Flutter receives {"limit": 0} on success and {"limit": 1} on failure. Each check path calls
     * this at most once.
     */
    fun extracted(result: MethodChannel.Result, isSuccess: Boolean) {
        val list = mutableMapOf<String, Any>()
        list["limit"] = if (isSuccess) 0 else 1
        result.success(list)
    }

    /**
     * 同步，是否拥有权限
     */
    suspend fun getHasPermission(): ApiResponse<DoctorServiceSwitchBean>? {
        // The API call runs on the IO dispatcher. The coroutine suspends until the subscribe callback
        // resumes it with the response.
        return withContext(Dispatchers.IO) {
            // The subscribe callbacks resume the coroutine. A success resumes with the response
            // whatever its code, and an error resumes with null, so callers see null only for
            // failed requests.
            return@withContext suspendCancellableCoroutine {
                val observable = ApiClient
                        .havePermission2()
                observable.subscribe({ response: ApiResponse<DoctorServiceSwitchBean> ->
                    if ("200" == response.code) {
                        // As a side effect, the confide permission is cached only when the code is
                        // "200" and the list is non-empty. A type 2 entry with status 1 stores
                        // true.
                        if (null != response.data && response.data?.doctorServiceSwitchUnionRespDtos?.isNotEmpty() == true) {
                            for (c in response.data!!.doctorServiceSwitchUnionRespDtos!!) {
                                if (c.type == 2) {
                                    PermissionConfig.setHasConfidePermission(c.permissionStatus == 1)
                                }
                            }
                        }
                    }
                    it.resume(response, null)
                }, { _: Throwable ->
                    it.resume(null, null)
                }
                )
            }
        }
    }

    /**
     * 获取进线弹窗配置
     */
    suspend fun getPopupConfig(): ApiResponse<PopupConfig>? {
        return withContext(Dispatchers.IO) {
            return@withContext suspendCancellableCoroutine {
                // The doctor id is read from the current user info while on the IO dispatcher.
                val observable = ApiClient.popupConfig2(UserManager.getInstance().userInfo2.userInfo.doctorId)
                // Mirrors getHasPermission without the caching: a success resumes with the
                // response and an error resumes with null.
                observable.subscribe({ response: ApiResponse<PopupConfig> ->
                    it.resume(response, null)
                }, { _: Throwable ->
                    it.resume(null, null)
                }
                )
            }
        }
    }

}
