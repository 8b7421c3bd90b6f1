/*
 * Shows a bottom sheet that lists the microphone, camera, push and floating-window permissions,
 * plus the published goods and available times, and closes itself once everything the current mode
 * needs is in place. The mode comes from the type name: one containing 咨询 needs all six items, one
 * containing 倾诉 needs available times plus microphone, push and floating window, and any other
 * needs only those three permissions. Each onResume repaints the permission badges, then asks
 * popupConfig2 for the goods and times flags and runs checkPermission on the reply. Every close
 * that goes through dismiss(Boolean) reports to the Flutter MethodChannel result with a map whose
 * limit key is 0 when the requirements were met and 1 when the user gave up.
 */
package com.welreno.zj.android.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import api.ApiClient
import app.config.bean.PopupConfig
import com.lzf.easyfloat.interfaces.OnPermissionResult as AlertDialogHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.welreno.zj.android.R
import com.obtenia.trtc.R.id as TrtcResIds
import com.welreno.zj.android.activity.publishGood.ui.PublishGoodCategoryListActivity
import com.welreno.zj.android.calendar.OpenAvailableTimeActivity
import com.welreno.zj.android.permission.PermissionsUtils
import com.welreno.zj.android.utils.UserManager
import com.lzf.easyfloat.permission.PermissionUtils as FloatWindowPermission
import io.flutter.plugin.common.MethodChannel
import app.log.AliyunLogReporter
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
咨询：已发布商品、已添加可约时间，且麦克风、推送、悬浮窗、摄像头权限均已开启时关闭弹窗
倾诉：已添加可约时间，且麦克风、推送、悬浮窗权限均已开启时关闭弹窗
其他：麦克风、推送、悬浮窗权限均已开启时关闭弹窗
 */
class PhoneMustPermissionCheckDialog(typeName: String? = null, result: MethodChannel.Result? = null) : DialogFragment(), AlertDialogHelper {
    /**
     * Picks the mode. A null name fails both contains checks because of the `== true` comparison,
     * so it falls into the third mode, the one with only three permissions.
     */
    private val mName: String? = typeName
    /**
     * Gets the limit map in dismiss(Boolean). When it is null, the dialog still closes but nothing
     * is reported.
     */
    private val mResult: MethodChannel.Result? = result
    /**
     * These lateinit views are set in onViewCreated. onResume and the click listeners rely on the
     * view being created before the fragment resumes.
     */
    private lateinit var tvMicStatus: TextView//麦克风状态
    private lateinit var tvCameraStatus: TextView//相机
    private lateinit var tvPushStatus: TextView//推送
    private lateinit var tvFloatStatus: TextView//悬浮窗
    private lateinit var tvGoodsStatus: TextView//商品
    private lateinit var tvTimesStatus: TextView//可约
    /**
     * These rows are shown or hidden per mode in onViewCreated, matching what checkPermission
     * demands for that mode.
     */
    private lateinit var clCamera: ConstraintLayout//相机
    private lateinit var clGoods: ConstraintLayout//商品
    private lateinit var clTimes: ConstraintLayout//可约
    /**
     * Holds the popupConfig2 request that is in flight. It is cancelled before each new request,
     * in onPause and in dismiss, so a late reply cannot repaint badges or close a dialog that has
     * left the foreground.
     */
    private var configSubscription: Subscription? = null

    /**检查权限、商品、时间段*/
    fun checkPermission(hasProducts: Boolean, hasSchedule: Boolean) {
        // A name that contains both 咨询 and 倾诉 is handled here, because this branch is tested
        // first.
        if (mName?.contains("咨询") == true) {
            if (hasProducts && hasSchedule && XXPermissions.isGranted(requireActivity(), Permission.RECORD_AUDIO) &&
                PermissionsUtils.isPushEnabled(requireContext()) && PermissionsUtils.isFloatPermissionGranted(requireContext())
                && XXPermissions.isGranted(requireActivity(), Permission.CAMERA)
            ) {
                dismiss(true)
            }

        } else if (mName?.contains("倾诉") == true) {
            // Example: a 倾诉 name with hasSchedule true, the microphone granted, push enabled and
            // the floating window allowed closes with limit 0, even when the camera is denied and
            // hasProducts is false.
            if (hasSchedule && XXPermissions.isGranted(requireActivity(), Permission.RECORD_AUDIO) &&
                PermissionsUtils.isPushEnabled(requireContext()) && PermissionsUtils.isFloatPermissionGranted(requireContext())
            ) {
                dismiss(true)
            }

        } else {
            if (XXPermissions.isGranted(requireActivity(), Permission.RECORD_AUDIO) &&
                PermissionsUtils.isPushEnabled(requireContext()) && PermissionsUtils.isFloatPermissionGranted(requireContext())
            ) {
                dismiss(true)
            }
        }
    }

    /**
     * istrue decides the reported value. checkPermission passes true, and the cancel text and
     * close icon pass false, so tapping either sends {limit=1}.
     */
    fun dismiss(istrue: Boolean) {
        val map: MutableMap<String, Int> = LinkedHashMap()
        map["limit"] = if (istrue) {
            0
        } else {
            1
        }
        // Cancels any pending config reply first, so it cannot call checkPermission again on a
        // dialog that is being closed.
        configSubscription?.unsubscribe()
        // The result is sent before the fragment is dismissed, so the Flutter side has the map by
        // the time the dialog is torn down.
        mResult?.success(map)
        super.dismiss()
    }

    /**
     * Left empty. The outcome of the floating-window request is picked up by the repaint in
     * onResume when the user comes back.
     */
    override fun permissionResult(granted: Boolean) {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_voice_must_permission, container, false)
    }

    /**
     * Runs on first display and again each time the user returns from system settings or another
     * screen. Every badge is rebuilt from the live permission state, not from earlier callbacks.
     */
    override fun onResume() {
        super.onResume()
        val requestPermission = XXPermissions.isGranted(requireActivity(), Permission.RECORD_AUDIO)
        if (requestPermission) {
            tvMicStatus.setBackgroundResource(R.drawable.shape_solid_eafee7_r_14)
            tvMicStatus.setTextColor(Color.parseColor("#46a835"))
            tvMicStatus.text = "已允许"
        } else {
            tvMicStatus.setBackgroundResource(R.drawable.shape_solid_1698ff_r_14)
            tvMicStatus.setTextColor(Color.parseColor("#ffffff"))
            tvMicStatus.text = "去授权"
        }
        if (PermissionsUtils.isPushEnabled(requireContext())) {
            tvPushStatus.setBackgroundResource(R.drawable.shape_solid_eafee7_r_14)
            tvPushStatus.setTextColor(Color.parseColor("#46a835"))
            tvPushStatus.text = "已允许"
        } else {
            tvPushStatus.setBackgroundResource(R.drawable.shape_solid_1698ff_r_14)
            tvPushStatus.setTextColor(Color.parseColor("#ffffff"))
            tvPushStatus.text = "去授权"
        }
        if (PermissionsUtils.isFloatPermissionGranted(requireContext())) {
            tvFloatStatus.setBackgroundResource(R.drawable.shape_solid_eafee7_r_14)
            tvFloatStatus.setTextColor(Color.parseColor("#46a835"))
            tvFloatStatus.text = "已允许"
        } else {
            tvFloatStatus.setBackgroundResource(R.drawable.shape_solid_1698ff_r_14)
            tvFloatStatus.setTextColor(Color.parseColor("#ffffff"))
            tvFloatStatus.text = "去授权"
        }
        if (XXPermissions.isGranted(requireActivity(), Permission.CAMERA)) {
            tvCameraStatus.setBackgroundResource(R.drawable.shape_solid_eafee7_r_14)
            tvCameraStatus.setTextColor(Color.parseColor("#46a835"))
            tvCameraStatus.text = "已允许"
        } else {
            tvCameraStatus.setBackgroundResource(R.drawable.shape_solid_1698ff_r_14)
            tvCameraStatus.setTextColor(Color.parseColor("#ffffff"))
            tvCameraStatus.text = "去授权"
        }
        //商品和可约状态
        configSubscription?.unsubscribe()
        // The doctorId comes from the user held by UserManager. Work is subscribed on the io
        // scheduler and observed on the main thread, so the badge updates and the dismiss run on
        // the UI thread. The empty error handler leaves the goods and times badges as they were
        // and keeps the dialog open.
        configSubscription = ApiClient.popupConfig2(UserManager.getInstance().userInfo2.userInfo.doctorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            if (response.code == "200") {
                val data = response.data as PopupConfig
                AliyunLogReporter.getInstance().addConsultantLog("API", "popupConfig：$data")
                if (data.hasProducts) {
                    tvGoodsStatus.setBackgroundResource(R.drawable.shape_solid_eafee7_r_14)
                    tvGoodsStatus.setTextColor(Color.parseColor("#46a835"))
                    tvGoodsStatus.text = "已发布"
                } else {
                    tvGoodsStatus.setBackgroundResource(R.drawable.shape_solid_1698ff_r_14)
                    tvGoodsStatus.setTextColor(Color.parseColor("#ffffff"))
                    tvGoodsStatus.text = "去发布"
                }
                if (data.hasSchedule) {
                    tvTimesStatus.setBackgroundResource(R.drawable.shape_solid_eafee7_r_14)
                    tvTimesStatus.setTextColor(Color.parseColor("#46a835"))
                    tvTimesStatus.text = "已添加"
                } else {
                    tvTimesStatus.setBackgroundResource(R.drawable.shape_solid_1698ff_r_14)
                    tvTimesStatus.setTextColor(Color.parseColor("#ffffff"))
                    tvTimesStatus.text = "去添加"
                }
                // This is the only call to checkPermission, so the dialog can close automatically
                // only after a successful config reply.
                checkPermission(data.hasProducts, data.hasSchedule)

            }
        }, { })
    }

    /**
     * Stops the config request while the dialog is hidden. onResume starts a new one.
     */
    override fun onPause() {
        configSubscription?.unsubscribe()
        super.onPause()
    }

    /**
     * The window is set up in onStart rather than onCreateView because the dialog window is
     * available by then. It spans the full screen width at the bottom with a transparent
     * background.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            // 清除默认的白色背景和边距
            window.decorView.setPadding(0, 0, 0, 0)
            // 设置 Dialog 的宽度
            val params = window.attributes
            params.width = resources.displayMetrics.widthPixels
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // 设置 Dialog 在底部
            window.setGravity(Gravity.BOTTOM)
        }
        // 设置点击外部不取消 Dialog
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated instance has lost its name and mResult, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()

        val mCancel = view.findViewById<TextView>(R.id.tv_cancel_open)
        mCancel.setOnClickListener {
            dismiss(false)
        }
        // The close icon's id comes from the trtc module's resource class rather than this app's
        // R.
        val mClose = view.findViewById<ImageView>(TrtcResIds.iv_close)
        mClose.setOnClickListener {
            dismiss(false)
        }
        tvMicStatus = view.findViewById<TextView>(R.id.tv_mic_status)
        tvCameraStatus = view.findViewById<TextView>(R.id.tv_camera_status)
        tvPushStatus = view.findViewById<TextView>(R.id.tv_push_status)
        tvFloatStatus = view.findViewById<TextView>(R.id.tv_float_status)
        tvGoodsStatus = view.findViewById<TextView>(R.id.tv_goods_status)
        tvTimesStatus = view.findViewById<TextView>(R.id.tv_times_status)
        clCamera = view.findViewById<ConstraintLayout>(R.id.cl_camera)
        clGoods = view.findViewById<ConstraintLayout>(R.id.cl_goods)
        clTimes = view.findViewById<ConstraintLayout>(R.id.cl_times)
        // 咨询 shows all three optional rows, 倾诉 shows only the times row, and any other mode hides
        // them all.
        if (mName?.contains("咨询") == true) {
            clCamera.setVisibility(View.VISIBLE)
            clGoods.setVisibility(View.VISIBLE)
            clTimes.setVisibility(View.VISIBLE)
        } else if (mName?.contains("倾诉") == true) {
            clGoods.setVisibility(View.GONE)
            clCamera.setVisibility(View.GONE)
            clTimes.setVisibility(View.VISIBLE)
        } else {
            clCamera.setVisibility(View.GONE)
            clGoods.setVisibility(View.GONE)
            clTimes.setVisibility(View.GONE)
        }
        // A request is made only while the permission is missing, so tapping an already granted
        // badge does nothing. The callbacks repaint only this badge. Closing waits for the next
        // onResume and config reply.
        tvMicStatus.setOnClickListener {
            val requestPermission = XXPermissions.isGranted(requireActivity(), Permission.RECORD_AUDIO)
            if (!requestPermission) {
                XXPermissions.with(this)
                    .permission(Permission.RECORD_AUDIO)
                    .request(object : OnPermissionCallback {
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            tvMicStatus.setBackgroundResource(R.drawable.shape_solid_1698ff_r_14)
                            tvMicStatus.setTextColor(Color.parseColor("#ffffff"))
                            tvMicStatus.text = "去授权"
                        }

                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            tvMicStatus.setBackgroundResource(R.drawable.shape_solid_eafee7_r_14)
                            tvMicStatus.setTextColor(Color.parseColor("#46a835"))
                            tvMicStatus.text = "已允许"
                        }
                    })

            }
        }
        // This follows the same pattern as the microphone badge, but for the camera, which only
        // the 咨询 mode requires.
        tvCameraStatus.setOnClickListener {
            val requestPermission = XXPermissions.isGranted(requireActivity(), Permission.CAMERA)
            if (!requestPermission) {
                XXPermissions.with(this)
                    .permission(Permission.CAMERA)
                    .request(object : OnPermissionCallback {
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            tvCameraStatus.setBackgroundResource(R.drawable.shape_solid_1698ff_r_14)
                            tvCameraStatus.setTextColor(Color.parseColor("#ffffff"))
                            tvCameraStatus.text = "去授权"
                        }

                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            tvCameraStatus.setBackgroundResource(R.drawable.shape_solid_eafee7_r_14)
                            tvCameraStatus.setTextColor(Color.parseColor("#46a835"))
                            tvCameraStatus.text = "已允许"
                        }
                    })

            }
        }
        // Push cannot be granted in the app, so this opens the system settings. The new state
        // shows up when onResume runs on return.
        tvPushStatus.setOnClickListener {
            PermissionsUtils.openPushSettings(requireActivity())
        }
        // Passes this dialog as the OnPermissionResult callback, whose permissionResult is left
        // empty above.
        tvFloatStatus.setOnClickListener {
            FloatWindowPermission.requestPermission(requireActivity(), this)
        }
        // After a product is published and the user returns, onResume fetches hasProducts again
        // and may close the dialog.
        tvGoodsStatus.setOnClickListener {
            PublishGoodCategoryListActivity.start(requireActivity())
        }
        // In the same way, times added on the opened screen are picked up by the next onResume
        // request.
        tvTimesStatus.setOnClickListener {
            OpenAvailableTimeActivity.start(requireActivity())
        }

    }
}
