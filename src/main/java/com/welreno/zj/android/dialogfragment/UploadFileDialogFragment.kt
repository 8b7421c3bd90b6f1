/*
 * Dialog that shows a title and a numeric progress bar for an upload. newInstance puts the title
 * in the fragment arguments, which onViewCreated reads. setProgress and setTitle then update the
 * views, so they need the view to exist.
 */
package com.welreno.zj.android.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welreno.zj.android.databinding.FragmentDialogNumProgressBinding

class UploadFileDialogFragment : BaseDialogFragmentWithViewBinding<FragmentDialogNumProgressBinding>() {
    companion object {
        private const val ARG_TITLE = "title"

        fun newInstance(title: String): UploadFileDialogFragment {
            val fragment = UploadFileDialogFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty title when the arguments or the key are absent.
        binding.tvMsg.text = arguments?.getString(ARG_TITLE, "") ?: ""
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDialogNumProgressBinding {

        return FragmentDialogNumProgressBinding.inflate(inflater,container,false)
    }

    /**
     * Calling this before onCreateView or after onDestroyView throws, since binding is then null.
     */
    fun setProgress(progress: Int) {
        binding.npbProgress.progress = progress
    }

    fun setTitle(title : String){
        binding.tvMsg.text = title
    }
}
