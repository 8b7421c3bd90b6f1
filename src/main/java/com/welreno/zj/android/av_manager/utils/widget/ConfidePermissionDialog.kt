/*
 * Dialog fragment that asks for microphone access before a confide call and reports the outcome
 * through callback. If the recording permission is already held, it reports true and closes during
 * onCreate. Otherwise its button requests the permission, and the close icon or a denial ends in
 * reject. When isAxb is set, reject follows with a confirmation dialog, and either choice there
 * reports false.
 */
package com.welreno.zj.android.av_manager.utils.widget

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import valnolia.dialog.AxbConfirmDialog
import com.blankj.utilcode.util.PermissionUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.databinding.DialogConfidePermissionBinding

/**
 * <p>
 * description：倾诉请求打开录音权限
 * </p>
 */
class ConfidePermissionDialog : DialogFragment {
    private lateinit var binding: DialogConfidePermissionBinding
    /**
     * Must be assigned before onCreate runs to receive the early true; it is not restored after
     * the fragment is recreated.
     */
    var callback: ((Boolean) -> Unit)? = null


    internal constructor(isAxb: Boolean) : super() {
        this.isAxb = isAxb
    }

    // Used by the framework when it recreates the fragment; the constructor value is not kept.
    constructor() : this(false)

    private val isAxb: Boolean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated instance has lost its isAxb and callback, so it closes itself.
        if (savedInstanceState != null) this.dismissAllowingStateLoss()

        if (PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)){
            callback?.invoke(true)
            this.dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confide_permission, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart so back presses and outside taps cannot close the dialog. The width is
        // 80% of the screen, for example 864 px on a 1080 px display.
        isCancelable = false
        val displayMetrics = resources.displayMetrics
        val width = (displayMetrics.widthPixels * 0.80).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener {
            reject()
        }

        binding.tvBtn.setOnClickListener {
            // Requests the microphone permission group by name: a grant reports true and closes
            // the dialog, and any denial goes to reject.
            PermissionUtils.permission("MICROPHONE").callback(object : PermissionUtils.FullCallback {
                override fun onGranted(permissionsGranted: MutableList<String>) {
                    callback?.invoke(true)
                    this@ConfidePermissionDialog.dismissAllowingStateLoss()
                }

                override fun onDenied(permissionsDeniedForever: MutableList<String>, permissionsDenied: MutableList<String>) {
                    reject()
                }

            }).request()
        }
    }

    /**
     * Dismisses first; when isAxb is false, callback receives no result at all.
     */
    private fun reject() {
        this.dismissAllowingStateLoss()
        if (!isAxb) {
            return
        }
        val Confideactivity = requireActivity()
        val confirmListener = object : AxbConfirmDialog.AxbConfirmListener {
            override fun onEnsure() {
                callback?.invoke(false)
            }

            override fun onClose() {
                callback?.invoke(false)
            }
        }
        val dialog = AxbConfirmDialog(Confideactivity, 3, confirmListener)
        dialog.show()
    }
}
