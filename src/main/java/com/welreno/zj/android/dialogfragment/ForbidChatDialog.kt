/*
 * Bottom-aligned dialog that shows a user's name with a user or expert tag, plus one button to
 * mute or unmute that user in a live chat. The constructor values pick the texts, colours and
 * backgrounds in onViewCreated. Tapping the button hands liveId, userId and the current
 * isForbidden to the listener and closes the dialog, while Cancel only closes it.
 */
package com.welreno.zj.android.dialogfragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.welreno.zj.android.R
import com.welreno.zj.android.databinding.DialogForbidChatBinding

class ForbidChatDialog(
    private val liveId: String,
    private val userId: String,
    private val name: String,
    private val userType: String= "user",
    private val isForbidden: Boolean = false,
    private val forbidChatClickListener: ForbidChatClickListener
) : BaseDialogFragmentWithViewBinding<DialogForbidChatBinding>() {

    // Used by the framework when it recreates the fragment; the constructor values are not kept.
    constructor() : this("", "", "", forbidChatClickListener = object : ForbidChatClickListener {
        override fun onForbidChatClick(liveId: String, userId: String, isForbidden: Boolean) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops the title bar and applies the bottomUpDialog theme; setStyle takes effect only
        // when called before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.bottomUpDialog)
        // A recreated instance has no listener, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun setGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvName.setText(name)
        // Any userType other than "user", compared ignoring case, gets the expert tag and
        // background.
        if (userType.equals("user",true)){
            binding.tvTag.setText("用户")
            binding.tvTag.background = ContextCompat.getDrawable(requireActivity(),R.drawable.bg_forbid_chat_user_tag)
        }else{
            binding.tvTag.setText("专家")
            binding.tvTag.background = ContextCompat.getDrawable(requireActivity(),R.drawable.bg_forbid_chat_teacher_tag)
        }
        // isForbidden describes the current state, so a muted user is offered the unmute label and
        // blue styling.
        if (isForbidden){
            binding.btnForbidChat.setText("解除禁言")
            binding.btnForbidChat.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_1698ff))
            binding.btnForbidChat.background = ContextCompat.getDrawable(requireActivity(),R.drawable.bg_btn_unforbid_live_chat)
        }else{
            binding.btnForbidChat.setText("禁言")
            binding.btnForbidChat.setTextColor(ContextCompat.getColor(requireActivity(),R.color.color_EA3C3C))
            binding.btnForbidChat.background = ContextCompat.getDrawable(requireActivity(),R.drawable.bg_btn_forbid_live_chat)
        }
        binding.btnForbidChat.setOnClickListener {
            // The listener receives the state before the tap, not the requested one, and decides
            // what to change.
            forbidChatClickListener.onForbidChatClick(liveId,userId,isForbidden)
            dismissAllowingStateLoss()
        }
        binding.btnCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogForbidChatBinding {
        // Inflates from the fragment's context, so the inflater and container passed in are not
        // used.
        return DialogForbidChatBinding.inflate(LayoutInflater.from(context))
    }

    interface ForbidChatClickListener{
        fun onForbidChatClick(liveId: String,userId: String,isForbidden: Boolean)
    }
}
