/*
 * Pages a fixed list of prebuilt RecyclerViews in a ViewPager. Each page view is also its own key
 * object, which is why isViewFromObject compares identity. The same instances are added back when
 * a page returns.
 */
package com.welreno.zj.android.calendar.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

class MonthAdapter(private var pageList: List<RecyclerView>) : PagerAdapter() {

    override fun getCount(): Int {
        return pageList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = pageList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View?)
    }
}
