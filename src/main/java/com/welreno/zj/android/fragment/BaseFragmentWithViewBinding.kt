package com.welreno.zj.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * T: 这里代表 ViewBinding
 * ```
 * abstract class BaseFragmentWithViewBinding<T : ViewBinding>
 *
 * class MyFragment : BaseFragmentWithViewBinding<FragmentHomeBinding>()  {
 *   override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeBinding {
 *      return FragmentHomeBinding.inflate(inflater, container, false)
 *   }
 * }
 * ```
 */
abstract class BaseFragmentWithViewBinding<T : ViewBinding> : Fragment() {
    private var _binding: T? = null

    /**
     * Must return a binding for this fragment; a null result makes onCreateView throw, because
     * binding uses !!.
     */
    abstract fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): T?

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stored before binding.root is read, so binding is valid from here until onDestroyView.
        _binding = getViewBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (_binding != null) { // 非空检查
            // Dropped after super.onDestroyView so the view tree is not held past the view;
            // reading binding until the next onCreateView throws.
            _binding = null
        }
    }

    /**
     * 一般情况下 _binding 不为空，后面全部直接拿binding操作就行，无需再进行非空验证
     */
    val binding get() = _binding!!
}
