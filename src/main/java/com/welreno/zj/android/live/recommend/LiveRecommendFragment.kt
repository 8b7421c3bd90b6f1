/*
 * Shows one of two lists, picked by the independent-sale flag in the view model shared across the
 * activity: a live-and-course list or a course chapter list. onViewCreated binds the views and
 * then observes the flag, the course-lives list and the course-info list. Each flag change re-runs
 * initRecycle, which installs the matching adapter and asks the view model to load data. Each data
 * emission puts in a fresh adapter and shows or hides the empty view.
 */
package com.welreno.zj.android.live.recommend

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.Logger
import com.welreno.zj.android.R
import com.welreno.zj.android.live.YdlLivePresent
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull

class LiveRecommendFragment: Fragment(R.layout.live_recommend_fragment){

    private lateinit var rvLiveRecommendList: RecyclerView
    private lateinit var llLiveRecommendEmpty: View
    /**
     * Taken from the activity's provider, so this instance and its liveId are shared with anything
     * else that requests it from the same activity.
     */
    private val viewModel: YdlLivePresent by lazy {
        ViewModelProvider(requireActivity()).get(YdlLivePresent::class.java)
    }


    companion object{
        private val TAG = "LiveRecommendFragment"
    }


    /**
     * Hides the empty view, then picks by flag. True installs the live-and-course adapter and
     * requests both lists. False installs the chapter adapter and queries courses. An unset (null)
     * flag shows the empty view.
     */
    private fun initRecycle(){
        Logger.log(TAG, "initRecycle")
        llLiveRecommendEmpty.setGoneIfNotNull()
        when(viewModel.independentSaleLiveData.value){
            true->{
                Logger.log(TAG, "initRecycle  支持独立销售绑定,显示直播&课程 ")
                rvLiveRecommendList.adapter=LiveCourseListAdapter(liveId = viewModel.liveId)
                viewModel.requestLivesAndCourses()
            }
            false->{
                Logger.log(TAG, "initRecycle  不支持独立销售绑定,显示课程章节 ")
                rvLiveRecommendList.adapter=LiveCourseInfoAdapter()
                viewModel.queryCourses(requireContext())
            }
            else->{
                llLiveRecommendEmpty.setVisibleIfNotNull()
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvLiveRecommendList=view.findViewById(R.id.rvLiveRecommendList)
        rvLiveRecommendList.layoutManager = LinearLayoutManager(context)
        llLiveRecommendEmpty=view.findViewById(R.id.llLiveRecommendEmpty)
        // Bound to the view lifecycle; every new value rebuilds the list.
        viewModel.independentSaleLiveData.observe(viewLifecycleOwner){
            initRecycle()
        }
        viewModel.courseLives.observe(viewLifecycleOwner){
            Logger.log(TAG, "收到课程直播列表数据")
            // Each emission gets a new adapter, so old rows never stay behind; an empty list
            // leaves the list blank and shows the empty view instead.
            val adapter=LiveCourseListAdapter(liveId = viewModel.liveId)
            rvLiveRecommendList.adapter = adapter
            if (it.isNotEmpty()){
                llLiveRecommendEmpty.setGoneIfNotNull()
                adapter.replaceData(it)
            }else{
                llLiveRecommendEmpty.setVisibleIfNotNull()
            }
        }
        viewModel.courseInfo.observe(viewLifecycleOwner){
            Logger.log(TAG, "收到课程详细数据")
            val adapter=LiveCourseInfoAdapter()
            rvLiveRecommendList.adapter = adapter
            if (it.isNotEmpty()){
                llLiveRecommendEmpty.setGoneIfNotNull()
                adapter.replaceData(it)
            }else{
                llLiveRecommendEmpty.setVisibleIfNotNull()
            }
        }
        // Called directly as well, so an unset flag shows the empty view at once instead of
        // waiting for an emission that may never come.
        initRecycle()
    }
}
