/*
 * A list footer that switches between loading, no-more and error states by toggling a progress bar
 * and rewriting one text view. Each state's text is kept in a field, so the setters change what
 * later show calls display.
 */
package com.welreno.zj.android.view

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.welreno.zj.android.R

class FootViewLoadMore : RelativeLayout {
    private var progressBar: ProgressBar? = null
    private var textView: TextView? = null
    private var loadingText = "加载中..."
    private var loadFinishedText = "没有更多了"
    private var loadErrorText = "加载错误，请重试"
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_footview_loadmore, this)
        // Both lookups run once, right after inflating. The nullable fields turn every later call
        // into a no-op on a layout that lacks these ids.
        progressBar = findViewById(R.id.circle_progress)
        textView = findViewById(R.id.tv_content)
    }

    fun showLoading() {
        progressBar?.visibility = View.VISIBLE
        textView?.visibility = View.VISIBLE
        textView?.text = loadingText
    }

    fun showLoadFinished() {
        progressBar?.visibility = View.GONE
        textView?.visibility = View.VISIBLE
        textView?.text = loadFinishedText
    }

    fun showLoadError() {
        progressBar?.visibility = View.GONE
        textView?.visibility = View.VISIBLE
        textView?.text = loadErrorText
    }

    /**
     * Stores the text and writes it to the text view at once, whatever state is shown. For
     * example, calling it during the error state replaces the error text while the progress bar
     * stays hidden.
     */
    fun setLoadFinished(str: String) {
        loadFinishedText = str
        textView?.text = loadFinishedText
    }

    fun setLoadingText(str: String) {
        loadingText = str
        textView?.text = loadingText
    }

    private var viewCache: MutableMap<Int, View?> = mutableMapOf()
    fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null)
                viewCache.put(id, view)
        }
        return view
    }
}
