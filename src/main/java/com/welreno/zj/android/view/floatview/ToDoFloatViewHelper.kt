/*
 * Fetches to-do data and shows it as a full-screen float with a title, a description and a list of
 * buttons. requestTodo runs the API call on an IO thread. handleTodoResponse then checks the
 * result on the main thread. createTodoFloatView replaces any to-do float already showing with a
 * new one. Tapping any button closes the float, and a type-2 button with a URL first opens that
 * page.
 */
package com.welreno.zj.android.view.floatview

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.obtenia.trtc.R
import com.welreno.zj.android.adapter.ToDoFloatButtonAdapter
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity

import api.ApiClient
import app.listen.ModeSwitch
import app.model2.WxPartnersBean
import response.ApiResponse

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 微信待办弹窗
 */
object ToDoFloatViewHelper {

    /**
     * Identifies this float to EasyFloat in the show, isShow and dismiss calls.
     */
    const val TAG = "TODO_FLOAT_VIEW"

    /**
     * 发起请求，显示待办弹窗
     */
    fun requestTodo (){
        // Nothing is requested while ModeSwitch.getMode() is true; failures are only printed.
        if (ModeSwitch.getMode())return
        ApiClient.getWxPartners2()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action1{
                remindInfoApiResponse -> handleTodoResponse(remindInfoApiResponse)
            }, Action1{
                throwable -> throwable?.printStackTrace()
            })
    }

    /**
     * 处理数据弹窗
     */
    private fun handleTodoResponse(response: ApiResponse<*>){
        // The mode is checked again when the response arrives; only code "200" with non-null data,
        // cast to WxPartnersBean, builds the float.
        if (ModeSwitch.getMode())return
        if (response.code == "200") {
            response.data?.let {
                createTodoFloatView(it as WxPartnersBean)
            }
        }
    }

    fun createTodoFloatView(bean: WxPartnersBean) {
        // Removes any to-do float already showing before building the new one under the same TAG.
        dismiss()
        EasyFloat.with(MyApplication.mContext) //设置布局
            .setLayout(com.welreno.zj.android.R.layout.view_float_todo){ view ->
                bindDialogView(bean,view)
            } //设置内容宽高
            .setMatchParent(true, true)
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setTag(TAG)
            .setDragEnable(false)
            .setAnimator(null)
            .setGravity(Gravity.CENTER)
            .registerCallback {}
            .show()
    }

    /**
     * 设置按钮列表
     */
    private fun bindDialogView(bean: WxPartnersBean, view: View) {
        // R here is com.obtenia.trtc.R. The other ids use the app's R explicitly.
        val title = view.findViewById<TextView>(R.id.tv_title)
        title.text = bean.title
        val desc = view.findViewById<TextView>(com.welreno.zj.android.R.id.tv_desc)
        desc.text = bean.content
        val rvButtons = view.findViewById<RecyclerView>(com.welreno.zj.android.R.id.rv_buttons)
        // The adapter is built from bean.buttons, and clicks read items back from the adapter's
        // data by position.
        val todoAdapter = ToDoFloatButtonAdapter(bean.buttons)
        todoAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (todoAdapter.data[position].type == 2){
                if (!todoAdapter.data[position].url.isNullOrBlank()){
                    NewH5Activity.start(BaseActivity.getCurrentActivity(), H5Params(todoAdapter.data[position].url))
                }
            }
            // Every click closes the float, whether or not a page was opened.
            dismiss()
        }

        // A vertical list that uses the current activity as its context.
        rvButtons.layoutManager = LinearLayoutManager(BaseActivity.getCurrentActivity())
        rvButtons.adapter = todoAdapter
    }


    private fun markDismissed() {
        EasyFloat.dismiss(TAG, true)
    }

    fun dismiss() {
        try {
            // Skips when nothing is showing; dismissal runs on the current activity's UI thread,
            // and any exception is printed.
            if (!EasyFloat.isShow(TAG)) return
            BaseActivity.getCurrentActivity().runOnUiThread { markDismissed() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
