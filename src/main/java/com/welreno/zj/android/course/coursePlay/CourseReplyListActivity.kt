/*
 * Shows the paged list of replies for one course, fetched through RetrofitUtils with the course id
 * read from the launching intent. onCreate builds the list and its load-more footer, then asks for
 * page 1. The adapter's load-more callback asks for the next page. getListData moves the shared
 * page counter before each request and steps it back when a load-more fails, so the same page is
 * asked for again next time. Replies arrive on the main thread, and updateView either replaces or
 * appends rows.
 */
package com.welreno.zj.android.course.coursePlay

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.welreno.zj.android.R
import com.welreno.zj.android.adapter.BaseViewHolder
import com.welreno.zj.android.adapter.CommonRecyclerAdapter
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.base.BaseBean
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.course.coursePlay.moudle.CoursePlayBean
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.ToastUtils
import com.welreno.zj.android.view.CircleImageView
import com.welreno.zj.android.view.FootViewLoadMore
import com.welreno.zj.android.view.TitleBar

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class CourseReplyListActivity : BaseActivity() {
    var title_bar : TitleBar?=null
    private var course_id:Int=0
    /**
     * Number of the last page requested, starting at 1; getListData changes it and the error paths
     * read it back.
     */
    var page=1
    private var recycler_list: RecyclerView?=null
    var adapter: CommonRecyclerAdapter<CoursePlayBean.Comments>?=null
    private var footView: FootViewLoadMore?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_reply_list)
        // A missing extra gives 0, which is sent to the server unchanged.
        course_id=intent.getIntExtra("course_id",0)
        initView()
        // false means a fresh first page shown behind the progress dialog.
        getListData(false)
    }
    fun initView(){
        title_bar = findViewById(R.id.title_bar)
        recycler_list = findViewById(R.id.recycler_list)
        recycler_list?.layoutManager= LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL,false)

        // Each row shows the commenter's avatar, name, time and text from one Comments item.
        adapter=CommonRecyclerAdapter<CoursePlayBean.Comments>(this.recycler_list, R.layout.item_course_play_recylist)
                .setBindDataCallback ( object: CommonRecyclerAdapter.BindDataCallback<CoursePlayBean.Comments>{
                    override fun bindDatabindData(holder: BaseViewHolder, t: CoursePlayBean.Comments, position: Int) {
                        Glide.with(applicationContext)
                                .load(t.head)
                                .into(holder.getView<View>(R.id.img_head) as CircleImageView)
                        holder.setText(R.id.text_name, t.name)
                        holder.setText(R.id.text_time, t.create_time)
                        holder.setText(R.id.text_des, t.content)
                    }
                })
                .setOnLoadMoreListener(object : CommonRecyclerAdapter.LoadMoreListener {
                    override fun onLoadMore() {
                        // true makes getListData step page forward before requesting.
                        getListData(true)
                        LogUtil.E("---------------------------------------")
                    }
                })

        footView = FootViewLoadMore(this)

        // The footer is attached before the adapter is set on the list; footView was assigned on
        // the line above, so the non-null assertion holds.
        adapter?.addFootView(footView!! as View)
        recycler_list?.adapter=adapter
    }

    /**
     * A refresh resets page to 1 and a load-more increments it. For example, at page 3 a load-more
     * requests page 4, and if that fails page drops back to 3.
     */
    fun getListData(isLoadMore: Boolean) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
        }
        // Load-more shows the footer spinner; a refresh shows the blocking dialog, which only the
        // refresh path dismisses.
        if (isLoadMore ) {
            footView?.showLoading()
        } else {
            showProgressDialog(null)
        }
        RetrofitUtils.courseReplyList(CallRequest.CourseReplyList(course_id,page))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<BaseBean<List<CoursePlayBean.Comments>>> {
                    override fun call(bean: BaseBean<List<CoursePlayBean.Comments>>) {
                        if (!isLoadMore) {
                            dismissProgressDialog()
                        }
                        // Only code 0 is treated as success; any other code shows the server
                        // message as a toast.
                        if (bean.code == 0) {
                            updateView(isLoadMore,bean.data)
                        } else {
                            // The footer shows an error in both modes, but page is rolled back
                            // only for load-more because a refresh already set it to 1.
                            footView?.showLoadError()
                            if (isLoadMore) {
                                page--
                            }
                            ToastUtils.toastShort(mContext,bean.msg)
                        }
                    }

                }, Action1 { throwable: Throwable ->  footView?.showLoadError()
                    // Same rollback and dialog handling as a non-zero code, but the error goes to
                    // RetrofitUtils.handleError instead of a toast.
                    if (isLoadMore) {
                        page--
                    }
                    if (!isLoadMore) {
                        dismissProgressDialog()
                    }
                    RetrofitUtils.handleError(throwable)
                })
    }
    /**
     * A null list leaves the rows and page untouched. An empty list marks the footer finished and
     * keeps the current rows.
     */
    private fun updateView(isLoadMore: Boolean,list: List<CoursePlayBean.Comments>?) {
        if (list==null){
            return
        }
        // For example, if page 5 returns no items, the footer shows finished and page stays at 5.
        if (list.size==0){
            footView?.showLoadFinished()
            return
        }
        // Load-more appends to the existing rows; a refresh replaces them all.
        if (isLoadMore) {
            adapter?.addDatas(list)
        } else {
            adapter?.update(list)
        }
    }
}
