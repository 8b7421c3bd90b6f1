/*
 * Base ViewModel that turns the BaseView UI calls into MessageEvent codes posted on one LiveData
 * for the screen to observe. Each call writes a code (1 loading, 2 dismiss, 3 toast, 4 finish, 5
 * auth failure, 6 no network) into a shared event, sometimes with a message, and then posts it.
 * onCleared calls the subclass's unsubscribe.
 */
package com.welreno.zj.android.utils.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.event.MessageEvent
import app.result.BaseView
import com.bumptech.glide.util.Util

abstract class BaseViewModel : ViewModel() , BaseView {
    /**
     * One instance is changed and posted again for every call, so observers receive the same
     * object each time. A message set earlier stays when a later call changes only the code; for
     * example, dismissLoading after showLoading("a") posts code 2 with message "a".
     */
    private var  mUIStatusEvent = MessageEvent(-1)
    private var  mEventLiveData = MutableLiveData<MessageEvent>()
    /**
     * 取消订阅事件，由子类实现
     */
    abstract fun unsubscribe()

    /**
     * 返回订阅的UI状态事件
     */
    override fun getEventLiveData(): MutableLiveData<MessageEvent> {
        return mEventLiveData
    }


    private fun postViewStatusEvent(event: MessageEvent) {
        // setValue must run on the main thread and delivers at once; postValue hands off from
        // other threads, and several posts before the main thread runs deliver only the last.
        if (Util.isOnMainThread()) {
            mEventLiveData.value = (event)
        } else {
            mEventLiveData.postValue(event)
        }
    }

     public override fun onCleared() {
         super.onCleared()
         // Subclasses release their subscriptions here when the ViewModel is cleared.
         unsubscribe()
     }

    override fun authenticationFailed() {
        mUIStatusEvent.code = 5
        postViewStatusEvent(mUIStatusEvent)
    }

    override fun dismissLoading() {
        mUIStatusEvent.code = 2
        postViewStatusEvent(mUIStatusEvent)
    }

    override fun finishPage() {
        mUIStatusEvent.code = 4
        postViewStatusEvent(mUIStatusEvent)
    }

    override fun showLoading(msg: String) {
        mUIStatusEvent.code = 1
        mUIStatusEvent.message = (msg)
        postViewStatusEvent(mUIStatusEvent)
    }

    override fun showToast(msg: String) {
        // An empty message posts nothing.
        if (msg.isNotEmpty()) {
            mUIStatusEvent.code = 3
            mUIStatusEvent.message = (msg)
            postViewStatusEvent(mUIStatusEvent)
        }
    }

    override fun unableToConnectToTheNetwork() {
        mUIStatusEvent.code = 6
        postViewStatusEvent(mUIStatusEvent)
    }
}
