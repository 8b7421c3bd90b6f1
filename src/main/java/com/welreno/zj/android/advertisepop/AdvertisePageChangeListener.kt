/*
 * Receives ViewPager selection events for MainActivity's tabs and holds the fragment list that
 * maps each page index to its fragment.
 */
package com.welreno.zj.android.advertisepop

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.welreno.zj.android.activity.main.MainActivity

//切换tab时，若当前页面匹配的位置与选中位置一致，则展示下一个广告
class AdvertisePageChangeListener(private val fragments:List<Fragment>,val activity: MainActivity) :ViewPager.OnPageChangeListener{

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        val currectFragment = fragments[position]
        val key = "${activity.javaClass.simpleName}_${currectFragment.javaClass.simpleName}"
        val matchPosition = AdvertisePopQueueUtils.matchPosition(activity, key)
        // matchPosition returns text, so the index is compared as a string: selecting page 2
        // matches only "2", and a null result never matches.
        if (position.toString() == matchPosition){
            AdvertisePopQueueUtils.showNextAdvert(activity,key,true)
        }



    }

}
