/*
 * Shows a spinner dialog with an optional message that newInstance puts in the argument bundle.
 * show and onDismiss keep a shown flag so the same instance is not shown twice.
 */
package com.welreno.zj.android.dialogfragment

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.welreno.zj.android.databinding.FragmentLoadingDialogBinding

/** The progress dialog of BaseActivity: a spinner with an optional message. */
class LoadingDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A transparent window background leaves only the layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = FragmentLoadingDialogBinding.inflate(inflater, container, false)
        val msg = arguments?.getString(KEY_MSG)
        binding.tvMsg.text = msg
        // Null or empty text hides the message view.
        binding.tvMsg.visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
        return binding.root
    }

    private var shown = false

    /** One instance is reused by its callers; showing it again while it is up is skipped. */
    override fun show(manager: FragmentManager, tag: String?) {
        // show commits its transaction later, so isAdded is still false just after a call, and the
        // flag covers that gap.
        if (shown || isAdded) return
        shown = true
        super.show(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared on dismiss so the same instance can be shown again.
        shown = false
        super.onDismiss(dialog)
    }

    companion object {
        private const val KEY_MSG = "msg"

        fun newInstance(msg: String?): LoadingDialogFragment =
            LoadingDialogFragment().apply { arguments = Bundle().apply { putString(KEY_MSG, msg) } }
    }
}
