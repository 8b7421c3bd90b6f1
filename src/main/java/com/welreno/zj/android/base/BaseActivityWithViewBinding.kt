/*
 * Builds the subclass's binding after `BaseActivity.onCreate`, sets its root as the content view
 * and then calls `initViewAndData`. `onDestroy` clears the binding, so `binding` must only be read
 * between those two points; outside them, `!!` throws.
 */
package com.welreno.zj.android.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseActivityWithViewBinding<T : ViewBinding> : BaseActivity() {

    private var _binding: T? = null

    abstract fun getViewBinding(): T

    abstract fun initViewAndData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = getViewBinding()
        _binding?.let { setContentView(it.root) }
        initViewAndData(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding?.let {
            _binding = null
        }
    }

    val binding: T
        get() = _binding!!
}
