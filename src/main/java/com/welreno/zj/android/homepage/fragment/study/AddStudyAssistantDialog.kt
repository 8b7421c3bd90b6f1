/*
 * Shows a centered dialog with a study assistant image and remark from the StudyBean passed in,
 * plus a button that asks WeChat, through its open SDK, to launch the release mini program named
 * by the bean's appName and path. After sending that request the dialog closes. The bean arrives
 * through the constructor, not through fragment arguments, which is why onCreate closes any
 * instance restored from saved state.
 */
package com.welreno.zj.android.homepage.fragment.study

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welreno.zj.android.R
import com.welreno.zj.android.databinding.DialogAddStudyAssistantBinding
import com.welreno.zj.android.dialogfragment.BaseDialogFragmentWithViewBinding
import app.model.StudyBean

class AddStudyAssistantDialog(private val studyBean: StudyBean? = null) :
    BaseDialogFragmentWithViewBinding<DialogAddStudyAssistantBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.baseDialog)
        // Back presses and outside taps do nothing, so only the two buttons close the dialog.
        isCancelable = false
        // A recreated instance has lost its studyBean, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // A null bean loads a null model and leaves the remark empty instead of failing.
            Glide
                .with(requireContext())
                .load(studyBean?.img)
                .into(ivAssistant)
            tvRemark.text = studyBean?.remark
            tvAddAssistant.setOnClickListener {
                val api = WXAPIFactory.createWXAPI(requireActivity(), "YOUR_WX_APP_ID")
                val req = WXLaunchMiniProgram.Req()
                req.userName = studyBean?.appName
                req.path = studyBean?.path
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                // The request is sent and the dialog dismissed at once, without waiting for any
                // result from WeChat.
                api.sendReq(req)
                dismiss()
            }
            ivClose.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAddStudyAssistantBinding =
        DialogAddStudyAssistantBinding.inflate(LayoutInflater.from(context))

    override fun setGravity(): Int = Gravity.CENTER
}
