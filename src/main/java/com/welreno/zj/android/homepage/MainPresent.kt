/*
 * Builds the home bottom tabs from an ordered key list and forwards tab events to the matching
 * HomeTab. buildTabs filters the key list by user role, then collects each tab's entry and
 * fragment in order. The index maps are built lazily from the key list as it stands on first
 * access.
 */
package com.welreno.zj.android.homepage

import android.content.Intent
import androidx.fragment.app.Fragment
import app.homepage.StudyTabPage
import community.CommunityTab
import app.homepage2.MessageHomeTab
import app.schedule.ScheduleHomepageTab
import app.homepage.workbench.WorkbenchTab
import com.welreno.zj.android.homepage.fragment.mine.MineTabItem
import com.welreno.zj.android.homepage.tab.TabEntity
import com.welreno.zj.android.utils.UserRoleState

class MainPresent {
    companion object {
        const val TAB_MINE = "mine"
        const val TAB_MESSAGE = "message"
        const val TAB_WORKBENCH = "workbench"
        const val TAB_COMMUNITY = "community"
        const val TAB_SCHEDULE = "schedule"
        const val TAB_COLLEGE = "college"
    }

    // 底部tab索引key映射(有序tab集合)
    private var tabKeys: ArrayList<String> = arrayListOf(
            TAB_MESSAGE, TAB_COLLEGE, TAB_WORKBENCH, TAB_COMMUNITY, TAB_SCHEDULE, TAB_MINE
    )

    /**
     * Built once on first use; later changes to tabKeys do not reach this map.
     */
    val indexTabKeyMap: HashMap<Int, String> by lazy {
        val map = HashMap<Int, String>()
        this.tabKeys.forEachIndexed { index, key -> map[index] = key }
        map
    }

    val tabKeyIndexMap: HashMap<String, Int> by lazy {
        val map = HashMap<String, Int>()
        this.tabKeys.forEachIndexed { index, key -> map[key] = index }
        map
    }

    /**
     * Every tab object is created on first access, including tabs that buildTabs filters out.
     */
    val tabMap: Map<String, HomeTab> by lazy {  // tab的kv映射表
        mapOf(
                TAB_MINE to MineTabItem(),  //个人中心
                TAB_MESSAGE to MessageHomeTab(), //消息
                TAB_WORKBENCH to WorkbenchTab(),  //工作台
                TAB_COMMUNITY to CommunityTab(),  //社区
                TAB_SCHEDULE to ScheduleHomepageTab(),      //排期
                TAB_COLLEGE to StudyTabPage()  //学院
        )
    }

    fun buildTabs(): Pair<ArrayList<TabEntity>, ArrayList<Fragment>> {
        // Removal edits tabKeys itself, so index maps first read afterwards skip both keys; e.g.
        // message, college, community and mine become indexes 0 to 3.
        if (!UserRoleState.canShowWorkbench()) {
            //过滤排期和工作台tab
            tabKeys.run {
                remove(TAB_SCHEDULE)  // 排期
                remove(TAB_WORKBENCH) // 工作台

            }
        }

        val tabItems = ArrayList<TabEntity>()
        val tabFragments = ArrayList<Fragment>()

        tabKeys.forEach {
            // Keys without a tab are skipped, which keeps entries and fragments aligned by
            // position.
            tabMap[it]?.run {
                tabItems.add(getTabItem())
                tabFragments.add(getFragment())
            }
        }

        return Pair(tabItems, tabFragments)
    }

    /**
     * An index with no key is ignored.
     */
    fun selectTab(index: Int) {
        indexTabKeyMap[index]?.let {
            tabMap[it]?.onTabSelected()
        }
    }

    fun deselectTab(index: Int) {
        indexTabKeyMap[index]?.let {
            tabMap[it]?.onTabUnselected()
        }
    }

    fun reselectTab(index: Int) {
        indexTabKeyMap[index]?.let {
            tabMap[it]?.onTabReselected()
        }
    }

    /**
     * Returns the tab's position in the bar; an unknown key yields 0, the same as the first tab.
     */
    fun getCountForTab(tabKey: String): Int {
        return tabKeyIndexMap[tabKey] ?: 0
    }

    /**
     * These accessors return positions the same way; getCollegeBadge and getCollegeCount give the
     * same value.
     */
    fun getMessageCount(): Int {
        return tabKeyIndexMap[TAB_MESSAGE] ?: 0
    }

    fun getMineCount(): Int {
        return tabKeyIndexMap[TAB_MINE] ?: 0
    }

    fun getCollegeBadge(): Int {
        return tabKeyIndexMap[TAB_COLLEGE] ?: 0
    }

    fun getCommunityCount(): Int {
        return tabKeyIndexMap[TAB_COMMUNITY] ?: 0
    }

    fun getCollegeCount(): Int {
        return tabKeyIndexMap[TAB_COLLEGE] ?: 0
    }

    /**
     * Only the community tab receives results here.
     */
    fun dispatchCommunityResult(requestCode: Int, data: Intent) {
        tabMap[TAB_COMMUNITY]?.onActivityResult(requestCode, data)
    }
}
