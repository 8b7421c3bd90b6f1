/*
 * Builds the study home page: a search bar, assistant and record links, and a TabLayout paired
 * with a ViewPager2 whose pages are H5 fragments. onViewCreated first wires the views and an empty
 * adapter in initView. initData then fetches the tab list on an IO thread and handles it on the
 * main thread. There it fills tabList and the shared mFragments list, refreshes the adapter and
 * attaches a TabLayoutMediator that draws each tab as text or as an image. The same response
 * stores the search URL, the record URL and the assistant data that the click handlers read later,
 * so clicks before it arrives pass null values. onDestroyView cancels a request still pending.
 */
package com.welreno.zj.android.homepage.fragment.study

import android.content.res.ColorStateList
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
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.h5.NewH5Fragment
import api.ApiClient
import app.model.CourseTabItemBean as CourseTabItem
import app.model.StudyBean
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class StudyFragment : Fragment() {
    /**
     * Each view lookup runs on every access against the current view, so a view rebuilt while the
     * fragment survives gets its listeners. Access happens only from initView, after onCreateView
     * returns.
     */
    private val llCourseSearch: LinearLayout? get() = view?.findViewById(R.id.ll_course_search)
    private val tvStudyAssistant: TextView? get() = view?.findViewById(R.id.tv_study_assistant)
    private val tvStudyRecord: TextView? get() = view?.findViewById(R.id.tv_study_record)
    private lateinit var tbCourse: TabLayout
    private lateinit var vpCourse: ViewPager2
    private lateinit var fragmentAdapter: MyViewPagerStateAdapter
    /**
     * The adapter holds this same list, so clearing and refilling it changes what the pager shows
     * once the adapter is notified.
     */
    private val mFragments: ArrayList<Fragment> by lazy { ArrayList() }
    private val tabList = ArrayList<CourseTabItem>()
    private var mSearchUrl: String? = null
    private var mRecordUrl: String? = null
    private var mStudyBean: StudyBean? = null
    /**
     * Kept so onDestroyView can cancel a request still in flight.
     */
    private var tabSubscription: Subscription? = null
    private fun initData() {
        tabSubscription = ApiClient.getCourseTab2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ returnData ->
                if (returnData.code == "200") {
                    // tabList and mFragments are filled in the same order, so tab index i and page
                    // i refer to the same category. A rebuilt view asks again, so the last view's
                    // tabs and pages go first.
                    tabList.clear()
                    tabList.addAll(returnData.data.category)
                    mFragments.clear()
                    for (i in returnData.data.category) {
                        val params = H5Params(i.url, true)
                        params.setNeedFresh(false)
                        params.needOnResume = false
                        mFragments.add(NewH5Fragment.getInstance(params))
                    }
                    // A rebuilt view's adapter may still show the last view's pages, so the whole
                    // list is reported changed.
                    fragmentAdapter.notifyDataSetChanged()
                    // The mediator calls this once per page index; a type of 1 gives a text tab
                    // and any other type gives an image tab.
                    TabLayoutMediator(tbCourse, vpCourse) { tab, i ->

                        val tabView = FrameLayout(requireContext())
                        if (tabList[i].type == 1) {
                            val view = TextView(requireContext())
                            view.gravity = Gravity.CENTER
                            // The first matching state wins, so a selected tab gets the first
                            // color and every other state falls through to the empty set and gets
                            // the second.
                            val states = arrayOf(
                                intArrayOf(android.R.attr.state_selected),
                                intArrayOf()
                            )
                            val colors = intArrayOf(
                                ContextCompat.getColor(requireContext(), R.color.color_242424),
                                ContextCompat.getColor(requireContext(), R.color.color_666666)
                            )
                            val colorStateList = ColorStateList(states, colors)
                            view.text = tabList[i].title
                            view.textSize = 16f
                            view.setTextColor(colorStateList)
                            val layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            layoutParams.gravity = Gravity.CENTER
                            tabView.addView(view, layoutParams)
                            tab.customView = tabView
                            // Tab width scales with the title length
                            val width = (16f * tabList[i].title.length * 1.5f)
                            tab.customView!!.layoutParams.width = SizeUtils.dp2px(width)
                            tab.customView!!.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
                        } else {
                            val view = ImageView(requireContext())
                            val mCenterInside: BitmapTransformation =
                                CenterInside()
                            Glide.with(requireContext())
                                .load(tabList[i].imgUrl)
                                .optionalTransform(mCenterInside)
                                .optionalTransform(
                                    WebpDrawable::class.java, WebpDrawableTransformation(
                                        mCenterInside
                                    )
                                )
                                .into(view)
                            // Image tabs need both imgW and imgH, and the image box is sized from
                            // them in dp.
                            val layoutParams = FrameLayout.LayoutParams(
                                SizeUtils.dp2px(tabList[i].imgW!!),
                                SizeUtils.dp2px(tabList[i].imgH!!)
                            )
                            layoutParams.gravity = Gravity.CENTER
                            tabView.addView(view, layoutParams)
                            tab.customView = tabView
                            // The tab is 1.24 times the image width, so an imgW of 50 dp gives a
                            // 62 dp tab with room around the centered image.
                            tab.customView!!.layoutParams.width = SizeUtils.dp2px(1.24f * tabList[i].imgW!!)
                            tab.customView!!.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
                        }
                    }.attach()
                    // These are read only by the click handlers set in initView, so those clicks
                    // use whatever the last successful response stored.
                    mSearchUrl = returnData.data.searchUrl
                    mRecordUrl = returnData.data.recordUrl
                    mStudyBean = returnData.data.study
                }
            }, { })


    }

    private fun initView(view: View) {
        vpCourse = view.findViewById(R.id.vp_course)
        // Double the inner RecyclerView's touch slop so horizontal paging triggers less easily
        try {
            // Both fields are private, so they are reached by reflection; if a lookup throws, the
            // catch leaves the pager at its normal slop.
            val mRecyclerViewField =
                ViewPager2::class.java.getDeclaredField("mRecyclerView")
            mRecyclerViewField.isAccessible = true
            val mRecyclerView = mRecyclerViewField[vpCourse] as RecyclerView
            val mTouchSlopField =
                RecyclerView::class.java.getDeclaredField("mTouchSlop")
            mTouchSlopField.isAccessible = true
            val mTouchSlop = mTouchSlopField[mRecyclerView] as Int
            // A drag must now travel twice as far before the pager takes it, e.g. a slop of 12 px
            // becomes 24 px.
            mTouchSlopField.set(mRecyclerView, mTouchSlop * 2)
        } catch (e: Exception) {
        }

        tbCourse = view.findViewById(R.id.tb_course)
        fragmentAdapter =
            MyViewPagerStateAdapter(childFragmentManager, lifecycle, mFragments)
        vpCourse.adapter = fragmentAdapter
        // Up to five pages on each side of the current one stay created, so nearby H5 pages are
        // kept rather than rebuilt when the user swipes back.
        vpCourse.offscreenPageLimit = 5
        tbCourse.addOnTabSelectedListener(TabSelectedListener())
        llCourseSearch?.setOnClickListener {
            NewH5Activity.start(requireContext(), H5Params(mSearchUrl))
        }
        tvStudyAssistant?.setOnClickListener {
            // Tapping before the tab response arrives passes a null bean, which the dialog shows
            // as empty.
            AddStudyAssistantDialog(mStudyBean).show(childFragmentManager,"AddStudyAssistantDialog")
        }
        tvStudyRecord?.setOnClickListener {
            NewH5Activity.start(requireContext(), H5Params(mRecordUrl))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        // initView must run first because the response callback uses the adapter, pager and tab
        // bar that it sets.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_home_study, container, false)
    }

    override fun onDestroyView() {
        // A tab response that comes after the view is gone is dropped; the next view asks again.
        tabSubscription?.unsubscribe()
        super.onDestroyView()
    }
}
