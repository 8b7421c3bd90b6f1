/*
 * Bottom-sheet dialog that lists recommended courses and lets a parent LiveChatFragment send one.
 * The list comes in through the constructor or setData and drives the CourseAdapter. Tapping an
 * item's send button calls back into the parent fragment with that item's course bean.
 * showFragment adds or re-shows a dialog in a host fragment's childFragmentManager under a tag.
 */
package com.welreno.zj.android.live.chat

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welreno.zj.android.R
import com.welreno.zj.android.live.recommend.LiveRecommendCourseItem
import unnamed.setVisibleIfNotNull

/**
 * 推荐课程弹窗
 */
class RecommendCourseDialogFragment(private var courseList: List<LiveRecommendCourseItem> = emptyList()) : DialogFragment() {

    /**
     * Built on first access from the current courseList. If setData runs before the view exists,
     * that first access happens there.
     */
    private val adapter: CourseAdapter by lazy {
        CourseAdapter(courseList)
    }

    /**
     * The window exists by onStart, so its background, full width, wrap-content height and bottom
     * gravity are set here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_bottom_dialog_live_coupon)
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A recreated instance has lost its courseList, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        val rv = view.findViewById<RecyclerView>(R.id.rv_recommend_course)
        val close = view.findViewById<ImageView>(R.id.ivClose)
        val emptyView = view.findViewById<LinearLayout>(R.id.ll_list_status_container)
        close.setOnClickListener {
            this.dismiss()
        }
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter

        // position indexes courseList, which matches the adapter's data because setData updates
        // both together.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_send_course -> {
                    // The send action only reaches a parent that is a LiveChatFragment; with any
                    // other host the tap does nothing.
                    if (parentFragment is LiveChatFragment) {
                        (parentFragment as LiveChatFragment).sendCourse(courseList[position].mLiveRecommendCourseBean)
                    }
                }
            }
        }
        // The empty-state view is shown only if the list is empty when the view is created;
        // setData does not change its visibility.
        if (courseList.isEmpty()) {
            emptyView.setVisibleIfNotNull()
        }
    }

    fun setData(courses: List<LiveRecommendCourseItem>) {
        this.courseList = courses
        adapter.setNewData(courseList)
    }

    /**
     * Adds nothing when dialogFragment is null. commitAllowingStateLoss lets the transaction
     * commit even after the host has saved its state.
     */
    fun showFragment(fragment: Fragment, dialogFragment: DialogFragment?, tag: String) {
        dialogFragment?.let {
            val fragmentTransaction = fragment.childFragmentManager.beginTransaction()
            //首先判断是真的添加了，而且还真的显示了
            if (it.isAdded && fragment.childFragmentManager.findFragmentByTag(tag) != null) {
                fragmentTransaction.show(it)
            } else {
                // Runs any queued transactions first, so the remove and add below apply to an
                // up-to-date fragment list.
                fragment.childFragmentManager.executePendingTransactions()
                fragmentTransaction.remove(it)
                fragmentTransaction.add(it, tag)
            }
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_course_recommend, container, false)
    }

    /**
     * Binds each row's title, price and cover image. It also registers the send button so its taps
     * reach the item-child listener.
     */
    class CourseAdapter(data: List<LiveRecommendCourseItem>) : BaseQuickAdapter<LiveRecommendCourseItem, BaseViewHolder>(R.layout.item_live_send_recommend_course, data) {
        override fun convert(holder: BaseViewHolder, item: LiveRecommendCourseItem) {
            holder.setGone(R.id.cl_course_parent, true)
            val bean = item.mLiveRecommendCourseBean
            holder.setText(com.obtenia.trtc.R.id.tv_title, bean?.title)
            // A salesPrice of 99 shows as "¥99".
            holder.setText(R.id.tv_course_price, "¥${bean?.salesPrice}")
            Glide.with(mContext).load(bean?.homeCover).into(holder.getView<ImageView>(R.id.iv_course_cover))
            holder.addOnClickListener(R.id.tv_send_course)
        }
    }
}
