/*
 * Base for dialog fragments whose view comes from a view binding: onCreateView asks the subclass
 * for a binding, keeps it and returns its root, and onDestroyView drops it.
 */
package com.welreno.zj.android.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

abstract class BaseDialogFragmentWithViewBinding<T : ViewBinding> : BaseXDialogFragment() {

    private var _binding : T? = null

   abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T

    override fun getLayoutResourceId(): Int {
        return 0
    }
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = getViewBinding(inflater,container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
