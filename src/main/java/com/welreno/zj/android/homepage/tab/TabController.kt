/*
 * Declares the contract for a tab bar over items of type T: setting content, reading and changing
 * the selection, showing badges, and registering one listener for selection callbacks.
 */
package com.welreno.zj.android.homepage.tab

interface TabController<T> {
    fun onPageScrolled(position: Int, positionOffset: Int)

    /**
     * 设置默认选中第几个
     */
    fun setEntities(entities: ArrayList<T>, defaultIndex: Int)

    /**
     * 设置红点
     */
    fun showRedDot(show: Boolean)

    /**
     * 隐藏信息提示
     */
    fun hideMsg(position: Int)

    /**
     * 显示未读消息
     */
    fun showMsg(position: Int, msg: String)

    /**
     * 返回当前选中的第几个
     */
    fun getCurrentTab(): Int

    /**
     * 选择第几个
     */
    fun setCurrentTab(index: Int)

    fun setTabSelectListener(listener: TabSelectListener)

    interface TabSelectListener {
        // AverageBottomTabNavigator treats a true return as cancelling the clicked tab's
        // selection.
        fun onInterceptTabSelect(position: Int): Boolean

        fun onTabSelect(index: Int)

        fun onTabReselect(index: Int)
    }
}
