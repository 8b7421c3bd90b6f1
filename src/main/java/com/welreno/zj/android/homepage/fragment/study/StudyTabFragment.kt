package com.welreno.zj.android.homepage.fragment.study

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.google.android.material.tabs.TabLayout
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.MainViewPagerAdapter
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.h5.NewH5Fragment

import analytics.EventTracker

import app.model.CourseTab
import app.model.CourseTabItemBean as CourseTabItem
import app.model.StudyBean

import api.ApiClient

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StudyTabFragment : Fragment(){
    /**
     * Each view lookup runs on every access against the current view, so access must come after
     * onCreateView; initView and initData are only called from onViewCreated.
     */
    private val llCourseSearch get() = view?.findViewById<LinearLayout>(R.id.ll_course_search)
    private val tvStudyAssistant get() = view?.findViewById<TextView>(R.id.tv_study_assistant)
    private val tvStudyRecord get() = view?.findViewById<TextView>(R.id.tv_study_record)
    private val tbCourse get() = view?.findViewById<TabLayout>(R.id.tb_course)
    private val vpCourse get() = view?.findViewById<ViewPager>(R.id.vp_course)
    private val mFragments by lazy { ArrayList<Fragment>() }
    private val tabList = ArrayList<CourseTabItem>()
    private lateinit var fragmentAdapter: MainViewPagerAdapter
    private var mSearchUrl: String? = null
    private var mRecordUrl: String? = null
    private var mStudyBean:StudyBean? = null
    private var tabSubscription: Subscription? = null

    private fun initData(){
        tabSubscription = ApiClient.getCourseTab2()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Any other code is ignored: no tabs are built, and the search and record URLs
                    // stay null.
                    if (it.code == "200"){
                        val data = it.data as CourseTab
                        // tabList is filled before setupWithViewPager, so onTabSelected can look
                        // up tabList[position] as soon as tabs exist.
                        tabList.clear()
                        tabList.addAll(data.category)
                        // mFragments, tabList and the tab positions all share one index order,
                        // taken from data.category.
                        mFragments.clear()
                        for (category in data.category) {
                            val params = H5Params(category.url,true)
                            params.needFresh = false
                            params.needOnResume = false
                            mFragments.add(NewH5Fragment.getInstance(params))
                        }
                        fragmentAdapter = MainViewPagerAdapter(childFragmentManager, mFragments)
                        vpCourse?.adapter = fragmentAdapter
                        tbCourse?.setupWithViewPager(vpCourse)
                        for ((i, tab) in tabList.withIndex()){
                            val customView = FrameLayout(requireContext())
                            if (tab.type == 1){
                                val tv = TextView(requireContext())
                                tv.gravity = Gravity.CENTER
                                // ColorStateList takes the first state set that matches. The empty
                                // set matches everything, so it must stay last or the selected
                                // color would never be used.
                                val states = arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf())
                                val colors = intArrayOf(ContextCompat.getColor(requireContext(), R.color.color_242424),
                                        ContextCompat.getColor(requireContext(), R.color.color_666666))
                                val colorsList = ColorStateList(states, colors)
                                tv.text = tab.title
                                tv.textSize = 16f
                                tv.setTextColor(colorsList)
                                // Tab 0 is already selected before its custom view is attached, so
                                // onTabSelected finds no custom view to style. The bold text and
                                // the 1.2 scale are applied by hand here to match.
                                if (i == 0){
                                    tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                                }
                                val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT)
                                params.gravity = Gravity.CENTER
                                customView.addView(tv, params)
                                tbCourse?.getTabAt(i)?.let {
                                    it.customView = customView
                                    // Tab width grows with the title length
                                    it.customView!!.layoutParams.width = SizeUtils.dp2px(tab.title.length * 16f * 1.5f)
                                    it.customView!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                    if (i == 0){
                                        it.customView!!.scaleX = 1.2f
                                        it.customView!!.scaleY = 1.2f
                                    }
                                }
                            }else{
                                val iv = ImageView(requireContext())
                                val inside = CenterInside()
                                Glide.with(requireContext())
                                        .load(tab.imgUrl)
                                        .optionalTransform(inside)
                                        .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(inside))
                                        .into(iv)
                                // Any tab whose type is not 1 must carry imgW and imgH; a missing
                                // value throws here.
                                val params = FrameLayout.LayoutParams(SizeUtils.dp2px(tab.imgW!!), SizeUtils.dp2px(tab.imgH!!))
                                params.gravity = Gravity.CENTER
                                customView.addView(iv, params)
                                tbCourse?.getTabAt(i)?.let {
                                    it.customView = customView
                                    // The tab is 1.24 times the image width, for example imgW 50
                                    // gives 62 before conversion, so the 1.2 selected scale has
                                    // room to grow.
                                    it.customView!!.layoutParams.width = SizeUtils.dp2px(tab.imgW!! * 1.24f)
                                    it.customView!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                    if (i == 0){
                                        it.customView!!.scaleX = 1.2f
                                        it.customView!!.scaleY = 1.2f
                                    }
                                }
                            }
                        }
                        mSearchUrl = data.searchUrl
                        mRecordUrl = data.recordUrl
                        mStudyBean = data.study
                    }
                }, { })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener must be registered before initData creates the tabs, so that later
        // selection changes restyle them.
        initView()
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_study1, container, false)
    }

    override fun onDestroyView() {
        tabSubscription?.unsubscribe()
        super.onDestroyView()
    }

    private fun initView() {
        tbCourse?.addOnTabSelectedListener(object: TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    it.scaleX = 1f
                    it.scaleY = 1f
                    // This cast holds because every custom view is a FrameLayout built in
                    // initData, with the label or image as its only child.
                    val child = (it as FrameLayout).getChildAt(0)
                    if (child is TextView){
                        child.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    }
                }

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    // Keep this in step with the initial 1.2 scale set for tab 0 in initData.
                    it.scaleX = 1.2f
                    it.scaleY = 1.2f
                    val child = (it as FrameLayout).getChildAt(0)
                    if (child is TextView){
                        child.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
                EventTracker.trackEvent("page_tp_click", hashMapOf(
                        "part" to "study_page",
                        "position" to "top_column",
                        "element" to "tab",
                        "content" to tabList[tab.position].title
                ))
            }

        })
        llCourseSearch?.also {
            it.setOnClickListener {
                // Until the tab request succeeds, mSearchUrl is null and is passed on as null.
                NewH5Activity.start(requireContext(), H5Params(mSearchUrl))
                EventTracker.trackEvent("search_click", hashMapOf(
                        "part" to "study_page",
                        "position" to "top",
                        "element" to "search_button"
                ))
            }
        }
        tvStudyAssistant?.also {
            it.setOnClickListener {
                // mStudyBean is null until the tab request succeeds.
                AddStudyAssistantDialog(mStudyBean).show(childFragmentManager, "AddStudyAssistantDialog")
                EventTracker.trackEvent("common_click", hashMapOf(
                        "part" to "study_recommend_page",
                        "position" to "top_column",
                        "element" to "assistant"
                ))
            }
        }
        tvStudyRecord?.also {
            it.setOnClickListener {
                // Like the search URL, mRecordUrl is null until the tab request succeeds.
                NewH5Activity.start(requireContext(), H5Params(mRecordUrl))
                EventTracker.trackEvent("common_click", hashMapOf(
                        "part" to "study_recommend_page",
                        "position" to "top_column",
                        "element" to "study_record"
                ))
            }
        }
    }
}
