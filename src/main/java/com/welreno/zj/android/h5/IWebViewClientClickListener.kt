/*
 * Declares the callbacks an implementer supplies for commands described by H5JsBean, one method
 * per command. Most methods take the whole H5JsBean, while others get only its nested
 * JsCommand.CommandParams, usually nullable, or plain values such as a String. The interface keeps
 * no state and sets no call order, so each method stands alone.
 */
package com.welreno.zj.android.h5

import androidx.fragment.app.FragmentActivity

 interface IWebViewClientClickListener {
    fun goBack()
    fun section(jsData: H5JsBean)
    fun post(jsData: H5JsBean)
    fun tel(jsData: H5JsBean)
    fun expertHomepage(jsData: H5JsBean)
    fun sqPostList()
    /**
     * Gets only the nested command params, which may be null, so implementations must cope with a
     * missing params block.
     */
    fun touchEvent(params: H5JsBean.JsCommand.CommandParams?)
    fun switchDownRefresh(jsParams: H5JsBean.JsCommand.CommandParams?)
    fun share(jsData: H5JsBean)
    fun shareAction(params: H5JsBean.JsCommand.CommandParams?)
    fun shareImag(params: H5JsBean.JsCommand.CommandParams?)
    fun pay(jsData: H5JsBean)
    fun goWechat(jsData: H5JsBean)
    fun copyWechat(jsData: H5JsBean)
    fun payCourse(jsData: H5JsBean)
    fun copyWords(words:String)

    fun doctorHome(jsData: H5JsBean)
    fun taPost(jsData: H5JsBean)
    fun wxBind(jsData: H5JsBean)
    fun chat(jsData: H5JsBean)
    fun chatTeam(jsData: H5JsBean)
    fun chatInterview(params: H5JsBean.JsCommand.CommandParams?)
    fun agoraDial(params: H5JsBean.JsCommand.CommandParams?)

    fun minePhotoList(jsData: H5JsBean)
    /**
     * This is the only callback that also gets a FragmentActivity, passed next to the bean.
     */
    fun modifyHeadImg(activity: FragmentActivity, jsData: H5JsBean)
    fun postSend(jsData: H5JsBean)
    fun testItem(jsData: H5JsBean)
    fun chatReceipt(jsData: H5JsBean)
    fun payReceipt(jsData: H5JsBean)
    fun chatSchedule(jsParam: H5JsBean.JsCommand.CommandParams?)
    /**
     * playType is a plain Int passed beside the nullable params rather than read from them.
     */
    fun playCourse(params: H5JsBean.JsCommand.CommandParams?,playType:Int)
    fun active(jsData: H5JsBean)
    fun userHome(jsData: H5JsBean)
    fun toPublishGood()
    fun toCustomerService()
    fun startVoiceBroadcast(jsData: H5JsBean)
    fun replyPost(jsData: H5JsBean)//回复回复
    fun showMedia(jsData: H5JsBean)
    fun courseComment(params: H5JsBean.JsCommand.CommandParams?)
    fun authentication(params: H5JsBean.JsCommand.CommandParams?)

    /**
     * Here params is non-null, unlike every other CommandParams callback, so callers must resolve
     * it before calling.
     */
    fun imAudioConsult(params: H5JsBean.JsCommand.CommandParams)
    //拨打302电话
    fun axbCall(axbPhone:String)
    fun openH5(jsData: H5JsBean)
    fun outBrowser(jsData: H5JsBean)
    fun tryCourse(params: H5JsBean.JsCommand.CommandParams?)

    fun searchService(jsData: H5JsBean)
    fun setTimeWarn(jsData: H5JsBean)

    fun invite(params:H5JsBean.JsCommand.CommandParams?)

    fun login(jsData:H5JsBean)

}
