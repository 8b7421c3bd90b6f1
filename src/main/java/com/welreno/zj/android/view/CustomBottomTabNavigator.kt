/*
 * Draws a fixed five-tab bottom bar from an inflated layout and turns taps into selection
 * callbacks. Each tab has two clickable views, and both feed one selection routine. That routine
 * either reports a reselect or stores the new index, notifies the listener, and swaps every tab's
 * icon and title color between its pressed and normal state. Titles and icons come from
 * setTabData, and colors come from setTextConfig. Badge texts and a separate red dot are shown and
 * hidden independently of the selection.
 */
package com.welreno.zj.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.welreno.zj.android.R

import java.util.ArrayList

import kotlinx.android.synthetic.main.custom_bottom_tab_navigator_layout.view.*

import unnamed.gone
import unnamed.show

class CustomBottomTabNavigator : LinearLayout {
    /**
     * -1 means no tab is chosen yet, so the first tap on any index counts as a new selection
     * rather than a reselect.
     */
    private var currentIndex = -1
    /**
     * Indexed by tab position and expected to hold at least five entries. It is null until
     * setTabData runs, and while null the icon and title updates do nothing.
     */
    private var mEntities: ArrayList<TabEntity>? = null
    private var mDefaultColor: Int = 0
    private var mPressedColor: Int = 0
    private var mListener: CustomBottomTabNavigatorTapListener? = null

    interface CustomBottomTabNavigatorTapListener {
        fun onTabSelect(position: Int)
        fun onTabReSelected(position: Int)
    }

    class TabEntity(val title: String, val normalIcon: Int, val pressedIcon: Int)

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Inflation must come before wiring clicks, because the synthetic view references resolve only
     * against children that exist after inflation.
     */
    private fun initView(context: Context) {
        View.inflate(context, R.layout.custom_bottom_tab_navigator_layout, this)
        setButtonClick()
    }

    private fun setButtonClick() {
        tab_ll_0.setOnClickListener { setClick(0) }
        tab_lt_0.setOnClickListener { setClick(0) }
        tab_ll_1.setOnClickListener { setClick(1) }
        tab_lt_1.setOnClickListener { setClick(1) }
        tab_ll_2.setOnClickListener { setClick(2) }
        tab_lt_2.setOnClickListener { setClick(2) }
        tab_ll_3.setOnClickListener { setClick(3) }
        tab_lt_3.setOnClickListener { setClick(3) }
        tab_ll_4.setOnClickListener { setClick(4) }
        tab_lt_4.setOnClickListener { setClick(4) }
    }

    /**
     * Example: with tab 1 current, tapping 1 only calls onTabReSelected(1) and changes no visuals.
     * Tapping 3 stores 3, calls onTabSelect(3) and then highlights tab 3. The index is stored even
     * when no entities are set.
     */
    private fun setClick(position: Int) {
        if (currentIndex == position) {
            mListener?.onTabReSelected(position)
        } else {
            currentIndex = position
            mListener?.onTabSelect(position)
            setIcon(currentIndex)
            setSelectedTitle(currentIndex)
        }
    }

    /**
     * Returns this for chaining. The colors are applied only at the next setTabData or selection
     * change, so calling this first avoids titles drawn with the initial zero values.
     */
    fun setTextConfig(defaultColor: Int, pressedColor: Int): CustomBottomTabNavigator {
        mDefaultColor = defaultColor
        mPressedColor = pressedColor
        return this
    }

    /**
     * Sets the selection directly, so no listener callback fires for the initial tab. A list
     * shorter than five entries throws IndexOutOfBoundsException in setIcon.
     */
    fun setTabData(entities: ArrayList<TabEntity>, indexTab: Int) {
        currentIndex = indexTab
        mEntities = entities
        setIcon(indexTab)
        setTitle()
        setSelectedTitle(indexTab)
    }

    /**
     * Sets and shows the badge only for indices 0, 1, 3 and 4; any other index changes nothing.
     */
    fun showMsg(tabIndex: Int, msg: String) {
        when (tabIndex) {
            0 -> {
                tab_msg_0.text = msg
                tab_msg_0.visibility = View.VISIBLE
            }
            1 -> {
                tab_msg_1.text = msg
                tab_msg_1.visibility = View.VISIBLE
            }
            2 -> {
            }
            3 -> {
                tab_msg_3.text = msg
                tab_msg_3.visibility = View.VISIBLE
            }
            4 -> {
                tab_msg_4.text = msg
                tab_msg_4.visibility = View.VISIBLE
            }
        }
    }

    fun showMineRedPont(isShow: Boolean) {
        if (isShow) {
            mine_red_point.show()
        } else {
            mine_red_point.gone()
        }
    }

    /**
     * Hides the badge only for indices 0, 1, 3 and 4; any other index changes nothing.
     */
    fun hideMsg(tabIndex: Int) {
        when (tabIndex) {
            0 -> tab_msg_0.visibility = View.GONE
            1 -> tab_msg_1.visibility = View.GONE
            2 -> {
            }
            3 -> tab_msg_3.visibility = View.GONE
            4 -> tab_msg_4.visibility = View.GONE
        }
    }

    fun getCurrentTab(): Int {
        return currentIndex
    }

    /**
     * Takes the same path as a tap, so the listener is notified, and passing the current index
     * reports a reselect.
     */
    fun setCurrentTab(position: Int) {
        setClick(position)
    }

    /**
     * Only the icon whose index equals selectedIndex gets pressedIcon. An index of -1 or one
     * outside 0 to 4 leaves all five at normalIcon.
     */
    private fun setIcon(selectedIndex: Int) {
        if (mEntities != null) {
            tab_icon_0.setImageResource(if (selectedIndex == 0) mEntities!![0].pressedIcon else mEntities!![0].normalIcon)
            tab_icon_1.setImageResource(if (1 == selectedIndex) mEntities!![1].pressedIcon else mEntities!![1].normalIcon)
            tab_icon_2.setImageResource(if (2 == selectedIndex) mEntities!![2].pressedIcon else mEntities!![2].normalIcon)
            tab_icon_3.setImageResource(if (3 == selectedIndex) mEntities!![3].pressedIcon else mEntities!![3].normalIcon)
            tab_icon_4.setImageResource(if (4 == selectedIndex) mEntities!![4].pressedIcon else mEntities!![4].normalIcon)
        }

    }

    private fun setTitle() {
        if (mEntities != null) {
            tab_title_0.text = mEntities!![0].title
            tab_title_1.text = mEntities!![1].title
            tab_title_2.text = mEntities!![2].title
            tab_title_3.text = mEntities!![3].title
            tab_title_4.text = mEntities!![4].title
        }

    }

    @SuppressLint("ResourceAsColor")
    private fun setSelectedTitle(selectedIndex: Int) {
        if (mEntities != null) {
            tab_title_0.setTextColor(if (selectedIndex == 0) mPressedColor else mDefaultColor)
            tab_title_1.setTextColor(if (1 == selectedIndex) mPressedColor else mDefaultColor)
            tab_title_2.setTextColor(if (2 == selectedIndex) mPressedColor else mDefaultColor)
            tab_title_3.setTextColor(if (3 == selectedIndex) mPressedColor else mDefaultColor)
            tab_title_4.setTextColor(if (4 == selectedIndex) mPressedColor else mDefaultColor)
        }

    }


    /**
     * Replaces any earlier listener. Until one is set, selections still update the visuals but
     * notify nobody.
     */
    fun setTabSelectListener(listener: CustomBottomTabNavigatorTapListener) {
        mListener = listener
    }
}
