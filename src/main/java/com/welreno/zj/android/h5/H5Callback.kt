/*
 * Declares the host-side actions that a web page's command can trigger. Each method receives the
 * whole parsed H5JsBean, only its nested CommandParams, or a plain value such as a title, url or
 * text. Methods that take CommandParams? accept null, so implementations must cope with a command
 * that carried no parameters.
 */
package com.welreno.zj.android.h5

import androidx.fragment.app.FragmentActivity

interface H5Callback {
    fun onLogin(bean: H5JsBean)

    fun onNavigate(params: H5JsBean.JsCommand.CommandParams?)

    fun onCall(params: H5JsBean.JsCommand.CommandParams?)

    /**
     * Overloaded with onShare(CommandParams?) below; a null argument can only resolve to that one,
     * since this parameter is non-null.
     */
    fun onShare(bean: H5JsBean)

    fun onRefresh(params: H5JsBean.JsCommand.CommandParams?)

    fun onChat(params: H5JsBean.JsCommand.CommandParams?)

    fun onLive(bean: H5JsBean)

    fun onLivePlay(bean: H5JsBean)

    fun onDiscuss(bean: H5JsBean)

    fun onQuery(bean: H5JsBean)

    fun onRating(bean: H5JsBean)

    fun onFavorite(bean: H5JsBean)

    fun onHistory(bean: H5JsBean)

    fun onDislike(bean: H5JsBean)

    fun onReport(bean: H5JsBean)

    fun onNotify(bean: H5JsBean)

    fun onTag(bean: H5JsBean)

    fun onGrab(bean: H5JsBean)

    fun onReply(params: H5JsBean.JsCommand.CommandParams?)

    fun onGift(bean: H5JsBean)

    fun onMute(bean: H5JsBean)

    fun onInvite(bean: H5JsBean)

    fun onOrder(bean: H5JsBean)

    fun onRecord(bean: H5JsBean)

    fun onUpload(bean: H5JsBean)

    fun onSaveImage(params: H5JsBean.JsCommand.CommandParams?)

    fun updateTitle(title: String?)

    fun closeWebView()

    fun setRefreshable(refreshable: Boolean)

    fun onScan(bean: H5JsBean)

    fun onPay(params: H5JsBean.JsCommand.CommandParams?)

    fun finishPage()

    fun hideLoading()

    fun refreshPage()

    fun back()

    fun goBack()

    /**
     * Needs a FragmentActivity in addition to the bean, so it can be called only where such an
     * activity is at hand.
     */
    fun showDialog(activity: FragmentActivity, bean: H5JsBean)

    fun agoraDial(params: H5JsBean.JsCommand.CommandParams?)

    fun onJoin(bean: H5JsBean)

    fun copyText(text: String)

    fun onCopy(bean: H5JsBean)

    fun onCollect(bean: H5JsBean)

    fun onCommentSubmit(params: H5JsBean.JsCommand.CommandParams?)

    fun onFeedback(bean: H5JsBean)

    fun onDetail(bean: H5JsBean)

    /**
     * Unlike its neighbours it takes non-null params, so a caller holding cmd?.params must check
     * for null first.
     */
    fun onBooking(params: H5JsBean.JsCommand.CommandParams)

    fun onVote(params: H5JsBean.JsCommand.CommandParams?)

    fun onShare(params: H5JsBean.JsCommand.CommandParams?)

    fun onDoctorInfo(params: H5JsBean.JsCommand.CommandParams?)

    fun showToast(message: String)

    /**
     * Receives the index separately from params, even though params also has its own click_index
     * field.
     */
    fun onItemClick(params: H5JsBean.JsCommand.CommandParams?, index: Int)

    fun copyWeixin(bean: H5JsBean)

    fun onPreview(bean: H5JsBean)

    fun onAuthenticate(params: H5JsBean.JsCommand.CommandParams?)

    fun onSelect(params: H5JsBean.JsCommand.CommandParams?)

    fun onOpenPage(params: H5JsBean.JsCommand.CommandParams?)
    fun onVideoCall(params: H5JsBean.JsCommand.CommandParams?)

    fun openUrl(url: String?)

    fun onFollow(bean: H5JsBean)

    fun setPreference(key: String, value: String)

    fun onSubscribe(bean: H5JsBean)

    fun openCommunityAnswer(uid: String)

}
