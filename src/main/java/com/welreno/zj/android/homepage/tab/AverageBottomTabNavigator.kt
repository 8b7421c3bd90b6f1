/*
 * A horizontal bottom tab bar that inflates one item view per TabEntity and keeps track of the
 * selected position. setEntities must run first, because it rebuilds viewMap, and every other
 * method reads viewMap to repaint icons, title colors and badge views. A click first passes
 * through the listener's intercept check and then reaches setCurrentTab, which repaints the old
 * tab, then the new one, and then notifies the listener. A tab's badge shows either a small dot or
 * a text message.
 */
package com.welreno.zj.android.homepage.tab

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.homepage.CenterTextView

class AverageBottomTabNavigator : LinearLayout, TabController<TabEntity> {

    /**
     * Maps each position from the last setEntities call to its inflated item view; it is cleared
     * and refilled on each call.
     */
    private val viewMap: HashMap<Int, View> by lazy { HashMap<Int, View>() }
    private var selectListener: TabController.TabSelectListener? = null
    private var entities: ArrayList<TabEntity> = arrayListOf()
    /**
     * Stays -1 until setEntities selects a tab; after that it holds a clamped position.
     */
    var currentIndex = -1

    private var pendingTab: Int = 0
    private var pendingCount: Int = 0

    var viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }


    /**
     * Checks the cache first, then falls back to findViewById; only non-null results are stored,
     * so a miss is retried on the next lookup.
     */
    fun getCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View?>(id)
            ?.also { viewCache[id] = it }
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    fun initViews(context: Context) {

    }

    override fun setEntities(entities: ArrayList<TabEntity>, index: Int) {
        // Old item views and their map entries are dropped before rebuilding, so positions never
        // point at detached views.
        this.removeAllViews()
        viewMap.clear()
        this.entities = entities
        val size = entities.size
        // An empty list hides the bar and returns without touching currentIndex.
        if (size == 0) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        // For example, index 7 with 3 tabs selects 2, and index -1 selects 0.
        val selectIndex = clampIndex(index, size)
        currentIndex = selectIndex
        val params =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        // Every item has weight 1, so the tabs share the bar's leftover width.
        params.weight = 1f
        for ((position, entity) in entities.withIndex()) {
            // attachToRoot is false because the view is added below with the weighted params.
            val view = LayoutInflater.from(context).inflate(R.layout.homepage_tab_item, this, false)
            viewMap[position] = view
            view.setOnClickListener { view1 ->
                if (selectListener?.onInterceptTabSelect(position) != true) {
                    setCurrentTab(position)
                }
            }
            updateTabItem(position == selectIndex, view, entity)
            addView(view, params)
        }
    }


    /**
     * Only the last tab's badge is used for the dot.
     */
    override fun showRedDot(show: Boolean) {
        if (entities.isEmpty()) return
        var mHintTextView = viewMap[entities.size - 1]?.findViewById<CenterTextView>(R.id.tvHomepageRedMsg)
        if (mHintTextView != null) {
            // A visible badge that already has text is left alone, so a message set by showMsg is
            // not replaced by a dot.
            if (!TextUtils.isEmpty(mHintTextView?.getText()) && mHintTextView?.visibility == View.VISIBLE) {
                return
            }
            if (show) {
                //显示红点
                val lp = mHintTextView!!.layoutParams
                lp.height = SizeUtils.dp2px(8f)
                lp.width = SizeUtils.dp2px(8f)
                mHintTextView.layoutParams = lp
                mHintTextView.visibility = View.VISIBLE
                mHintTextView.setText("")
            } else {
                //隐藏红点
                mHintTextView.visibility = View.GONE
            }
        }
    }

    /**
     * A position with no item view is ignored.
     */
    override fun hideMsg(position: Int) {
        var rootView = viewMap[position] ?: return
        var mHintTextView = rootView.findViewById<View>(R.id.tvHomepageRedMsg)
        mHintTextView?.visibility = View.GONE
    }

    /**
     * Empty text gives an 8dp dot; any other text gives a 15dp-high badge that wraps its width.
     * Both cases make the badge visible.
     */
    override fun showMsg(position: Int, msg: String) {
        var rootView = viewMap[position] ?: return
        var mHintTextView = rootView.findViewById<CenterTextView>(R.id.tvHomepageRedMsg)
        if (mHintTextView != null) {
            val lp = mHintTextView.layoutParams
            if (!TextUtils.isEmpty(msg)) {
                //显示文字
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.height = SizeUtils.dp2px(15f)
            } else {
                //显示默认红点
                lp.height = SizeUtils.dp2px(8f)
                lp.width = SizeUtils.dp2px(8f)
            }
            mHintTextView.layoutParams = lp
            mHintTextView.visibility = View.VISIBLE
            mHintTextView.setText(msg)
        }
    }


    /**
     * newTab is computed from the raw index before clamping. When called with currentIndex itself
     * it is false, so that tab is painted as unselected.
     */
    private fun updateTabState(index: Int, totalSize: Int) {
        val newTab = index != currentIndex
        currentIndex = clampIndex(index, totalSize)
        // If the clamped position has no view, tab 0's view is repainted instead.
        val rootView = viewMap[currentIndex] ?: viewMap[0] ?: return
        val entity: TabEntity = entities[currentIndex]
        updateTabItem(newTab, rootView, entity)
    }

    /**
     * A selected tab gets the pressed icon and color_1C1F28; otherwise it gets the normal icon and
     * color_9D9EA9. The label is set in both cases.
     */
    private fun updateTabItem(newTab: Boolean, rootView: View, entity: TabEntity) {
        val tabIcon = rootView.findViewById<ImageView>(R.id.ivHomepageTabIcon)
        val tabTitle = rootView.findViewById<TextView>(R.id.ivHomepageTabTitle)
        tabIcon.setImageResource(if (newTab) entity.getPressedIconId() else entity.getNormalIconId())
        tabTitle.setTextColor(if (newTab) context.getColor(R.color.color_1C1F28) else context.getColor(R.color.color_9D9EA9))
        tabTitle.setText(entity.getLabel())
    }

    override fun setCurrentTab(index: Int) {
        // Selecting the current tab only fires onTabReselect, with no repaint.
        if (currentIndex == index) {
            selectListener?.onTabReselect(index)
            return
        }
        val totalSize = entities.size
        if (totalSize == 0) {
            visibility = GONE
            return
        }
        visibility = View.VISIBLE
        // Order matters: the old tab is painted unselected first, then the new tab is painted
        // selected and currentIndex is updated. For example, with currentIndex 0 and index 2 of 3
        // tabs, tab 0 turns normal, tab 2 turns pressed, currentIndex becomes 2, and
        // onTabSelect(2) follows. The listener receives the index exactly as it was passed, not
        // clamped.
        updateTabState(currentIndex, totalSize)
        updateTabState(index, totalSize)
        selectListener?.onTabSelect(index)
    }


    /**
     * Callers check that totalSize is non-zero first, since 0 would yield -1.
     */
    private fun clampIndex(selectIndex: Int, totalSize: Int): Int {
        return if (selectIndex < 0) 0 else if (selectIndex >= totalSize) totalSize - 1 else selectIndex
    }

    override fun getCurrentTab(): Int {
        return currentIndex
    }


    override fun onPageScrolled(position: Int, positionOffset: Int) {

    }


    /**
     * Holds a single listener; each call replaces the previous one.
     */
    override fun setTabSelectListener(listener: TabController.TabSelectListener) {
        selectListener = listener
    }


}
