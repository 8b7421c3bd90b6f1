/*
 * Base fragment that inflates `layoutResId` and runs `initDataAndEvent` in `onViewCreated`. It
 * defers `initDataAndEventLazy` until the view exists and a visibility callback has reported it
 * visible. Visibility comes from `setUserVisibleHint` or `onHiddenChanged`, whichever the host
 * drives. The fragment also shows its own loading dialog through `childFragmentManager` and holds
 * an optional `Callback2` for the host activity.
 */
package com.welreno.zj.android.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.welreno.zj.android.dialogfragment.LoadingDialogFragment

/**
 * Fragment基类
 */
abstract class BaseFragment : Fragment() {
    /**
     * Together these gate the lazy load: it runs only when the view exists and the UI is visible.
     * `isUIVisible` starts false, so the lazy load waits for a visibility callback.
     */
    private var isViewCreated = false
    private var isUIVisible = false
    private var isFirstLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set only here, so recreating the view without recreating the fragment does not repeat
        // the lazy load.
        isFirstLoad = true
    }

    @LayoutRes
    abstract fun layoutResId(): Int
    abstract fun initDataAndEvent()

    /**
     * 延迟加载
     */
    abstract fun initDataAndEventLazy()

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUIVisible = isVisibleToUser
        // The hint can arrive before the view exists; `lazyLoad` then does nothing, and
        // `onViewCreated` retries.
        lazyLoad()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isUIVisible = !hidden
        lazyLoad()
    }

    private fun lazyLoad() {
        if (isViewCreated && isUIVisible) {
            if (isFirstLoad) {
                initDataAndEventLazy()
                isFirstLoad = false
            }
        }
    }

    private var rootView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutId = layoutResId()
        // A zero id means no layout, and the fragment falls back to `Fragment`'s own
        // `onCreateView`.
        if (layoutId != 0) {
            return inflater.inflate(layoutId, container, false)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        rootView = view
        initDataAndEvent()
        // `initDataAndEvent` always runs before any lazy load triggered by this view creation.
        lazyLoad()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private var loadingDialogFragment: LoadingDialogFragment? = null
    fun showProgressDialog(msg: String) {
        if (loadingDialogFragment == null) {
            loadingDialogFragment = LoadingDialogFragment.newInstance(msg)
        }
        // An existing instance is shown again with its first message.
        if (loadingDialogFragment != null) loadingDialogFragment!!.show(
            childFragmentManager, null
        )
    }

    fun dismissProgressDialog() {
        // A dialog that is not attached is left as is and its reference kept.
        if (loadingDialogFragment != null && loadingDialogFragment!!.isAdded) {
            loadingDialogFragment!!.dismiss()
            loadingDialogFragment = null
        }
    }

    /**
     * 用于Activity跳转Fragment时的回调
     */
    var callback: Callback2? = null
    /**
     * Returns the fragment so that a newly created instance can be configured and passed on in one
     * expression.
     */
    fun setCallback(_callback: Callback2): Fragment {
        callback = _callback
        return this
    }

    /**
     * 用于Activity跳转Fragment时回调自身的回调接口
     */
    interface Callback2 {
        /**
         * @param fragment the fragment that this activity jumps to
         */
        fun onCallback(fragment: Fragment)
    }
}
