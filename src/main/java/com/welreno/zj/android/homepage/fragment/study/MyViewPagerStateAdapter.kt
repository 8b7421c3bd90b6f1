/*
 * Feeds ViewPager2 from a fragment list held by reference, so the page count and each page come
 * from the caller's current list; callers change that list and then notify the adapter.
 */
package com.welreno.zj.android.homepage.fragment.study

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class MyViewPagerStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val mFragments: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return mFragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return mFragments[position]
    }
}
