/*
 * Shows the live course detail page as an H5 web page inside a fragment. The page URL is built
 * from the `liveId` held in the activity's `YdlLivePresent` view model. An "initDetail" operation
 * posted to that view model reloads the page. The H5 title bar is hidden once the view exists.
 */
package com.welreno.zj.android.live.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import api.ApiClient
import com.welreno.zj.android.R.id as ViewIds
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Fragment
import com.welreno.zj.android.live.YdlLivePresent
import com.welreno.zj.android.view.TitleBar

class DetailFragment : NewH5Fragment(){
    /**
     * Scoped to the activity, so this fragment shares one `YdlLivePresent` and its `liveId` with
     * anything else that gets it from the same activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(YdlLivePresent::class.java)
    }

    override fun getH5Params(): H5Params {
        // For a `liveId` of "42", the URL is the base URL followed by "h5-course/live/details/42".
        return H5Params(ApiClient.getMBaseUrl() + "h5-course/live/details/" + viewModel.liveId, showTitle = true)
    }

    override fun initH5() {
        super.initH5()
        loadUrl()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Bound to `viewLifecycleOwner`, so the observer is dropped with the view. The posted
        // value must be a `Bundle`, or the cast throws.
        viewModel.operate.observe(viewLifecycleOwner) {
            val map = it as Bundle
            if (map["operate"] == "initDetail") {
                // Resets `dataInitialized` before `initH5` runs again and `loadUrl` fetches the
                // page for the current `liveId`.
                dataInitialized = false
                initH5()
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun check(): Boolean {
        // False when `liveId` is null or empty.
        return !TextUtils.isEmpty(viewModel.liveId)
    }

    override fun hideTitle() {
        super.hideTitle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden despite `showTitle = true`. The safe call skips layouts that lack this bar.
        view.findViewById<TitleBar>(ViewIds.h5_tb_title)?.visibility = View.GONE
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }
}
