/*
 * Dialog with no title that shows a text passed to the constructor, is sized to 90% of the screen
 * width, and is closed by either the close icon or the acknowledge text.
 */
package com.welreno.zj.android.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.welreno.zj.android.R
import com.welreno.zj.android.databinding.FragmentPiccInfoDialogBinding
import app.util3.ScreenUtils

class PICCInfoDialogFragment(private var info: String = "") : BaseDialogFragmentWithViewBinding<FragmentPiccInfoDialogBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.baseDialog)
        // A recreated instance has lost its info text, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; with no dialog, nothing is
        // resized.
        dialog?.let {
            it.window!!.apply {
                // Width is 90% of the screen, truncated: a 1080 px wide screen gives 972 px, and
                // the height wraps the content.
                val screenWidth = (ScreenUtils.getScreenWidth(requireActivity()) * 0.9).toInt()
                setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvContent.setText(info)
        binding.ibClose.setOnClickListener { dismiss() }
        binding.tvKnown.setOnClickListener { dismiss() }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPiccInfoDialogBinding {
        // Inflates without the passed container.
        return FragmentPiccInfoDialogBinding.inflate(LayoutInflater.from(context))
    }

}
