/*
 * Wraps a voice SDK in a single call session for one user and one remote party. It creates the
 * voice manager, joins and leaves a channel, renews tokens, and switches speaker and mute. An SDK
 * event handler logs each callback, reports some to YDLavManager, tracks who is in the channel,
 * and reposts each one as an EventBus event. Calls should go initVoiceManager, then joinChannel,
 * then leaveChannel. The shared flags isOwnerInChannel, isAnotherUserInChannel, userStatus and
 * agoraStartTime hold the connection state; initData resets them and leaveChannel sets userStatus
 * to STATUS_OUT.
 */
package com.welreno.zj.android.av_manager.utils

import com.obtenia.ydl_av.messge_service.YDLRTMClient
import com.obtenia.ydl_av.voice.listener.IYDLVoiceEventHandler
import com.obtenia.ydl_av.voice.manager.YDLVoiceManager
import com.welreno.avchatkit.common.log.LogUtil
import com.welreno.common.tools.ToastUtil
import com.welreno.zj.android.R
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.av_manager.av.YDLavManager
import com.welreno.zj.android.av_manager.utils.agoraSmallWindow.AudioTimerControllerUtils
import com.welreno.zj.android.av_manager.utils.event.AgoraConnectionInterruptedEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraConnectionStateChangedEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraErrorEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraJoinChannelSuccessEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraLeaveChannelEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraNetworkQualityEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraRejoinChannelSuccessEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraUserJoinedEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraUserMuteAudioEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraUserOfflineEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraWarningEvent
import com.welreno.zj.android.utils.LoginHelper

import de.greenrobot.event.EventBus

import io.agora.rtc.Constants.USER_OFFLINE_BECOME_AUDIENCE
import io.agora.rtc.Constants.USER_OFFLINE_DROPPED
import io.agora.rtc.Constants.USER_OFFLINE_QUIT
import io.agora.rtc.IRtcEngineEventHandler

import java.util.concurrent.TimeUnit

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SingleAudioManager private constructor() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller gets the same single instance.
         */
        val INSTANCE:SingleAudioManager by lazy {
            SingleAudioManager()
        }
    }

    /**
     * Stays null until initVoiceManager runs and again after the delayed teardown in leaveChannel.
     * Every use goes through a safe call, so calls made while it is null do nothing.
     */
    private var voiceManager: YDLVoiceManager? = null
    /**
     * The token and channel id are kept so that joinChannel can reuse them as defaults. Status
     * reports in the handler are tagged with mChannelId.
     */
    var mToken = ""
    var mChannelId = ""
    private var mAgoraType: AgoraType = AgoraType.CONFIDE//语音类型
        private set(value) { field = value }
    /**
     * Starts as STATUS_OUT, so canListen returns true before any call has been set up.
     */
    private var userStatus:UserStatus = UserStatus.STATUS_OUT
//    对方是否在频道内
    private var isAnotherUserInChannel = false
//    自己是否在频道内
    private var isOwnerInChannel = false

    /**声网开始通话时间*/
    var agoraStartTime: Long = -1L
        private set(value){field = value}

    /**
     * Each callback calls super first (except onUserMuteAudio), then posts a matching EventBus
     * event, so subscribers see SDK events after this class has updated its own state.
     */
    private val mAgoraEventHandler = object : IYDLVoiceEventHandler(){
        override fun onTokenPrivilegeWillExpire(token: String?) {
            super.onTokenPrivilegeWillExpire(token)
            YDLavManager.instances.logMessage("onTokenPrivilegeWillExpire回调更新token")
            YDLavManager.instances.renewToken()
        }
        override fun onWarning(warn: Int) {
            super.onWarning(warn)
            YDLavManager.instances.logMessage("声网警告回调($warn)")
            // Warning 1031 is still logged and posted but is not sent to reportException.
            if (warn != 1031){
                YDLavManager.instances.reportException("mRtcEventHandler-onWarning:warnCode--%"+warn.toString())
            }
            LogUtil.e("[agora]发生警告回调"+warn)
            EventBus.getDefault().post(AgoraWarningEvent(warn))
        }

        override fun onError(err: Int) {
            super.onError(err)
            //异常事件上报
            YDLavManager.instances.reportException("mRtcEventHandler-onError:errorCode--%"+err.toString())
            LogUtil.e("[agora]发生错误回调"+err)
            YDLavManager.instances.logMessage("声网错误回调($err)")
            // Only the listed codes show a toast and leave the channel. For any code, the call
            // status report and AgoraErrorEvent below still run.
            when(err){
                101->{
                    ToastUtil.toastShort("安装包有问题，请联系技术")
                    leaveChannel(err.toString())
                }
                102->{
                    ToastUtil.toastShort("频道错误，请联系技术")
                    leaveChannel(err.toString())
                }
                109,110->{
                    ToastUtil.toastShort("请退出应用，重新打开")
                    leaveChannel(err.toString())
                }
                3, 7->{
                    ToastUtil.toastShort("请退出应用，重新打开")
                    leaveChannel(err.toString())
                }
                10->{
                    ToastUtil.toastShort("当前网络较差，请更换网络")
                    leaveChannel(err.toString())
                }
                123->{
                    ToastUtil.toastShort("当前用户不允许接听电话，请联系客服")
                    leaveChannel(err.toString())
                }
            }

            YDLavManager.instances.reportCallStatus(mChannelId,4,"频道的错误回调信息"+err)
            EventBus.getDefault().post(AgoraErrorEvent(err))
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onJoinChannelSuccess(channel, uid, elapsed)
            LogUtil.e("[agora]" + uid + " 用户（自己 ）声网加入频道成功:channel=" + channel)
            // Runs with our own uid, so this sets isOwnerInChannel.
            updateInChannelStatus(uid.toString())
            YDLavManager.instances.logMessage("$uid 专家加入频道$channel 成功")
            //如果是接听电话 专家加入频道后接受会话
            if(mAgoraType == AgoraType.CONFIDE){
                YDLRTMClient.instances.acceptCall(mChannelId)
                YDLavManager.instances.logMessage("专家接受通话了邀请(acceptCall："+mChannelId+")")
            }
            EventBus.getDefault().post(
                    AgoraJoinChannelSuccessEvent(channel, uid, elapsed))
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
            super.onRejoinChannelSuccess(channel, uid, elapsed)
            com.welreno.zj.android.utils.LogUtil.E("http----","[agora]" + uid + " 重新加入频道回调")
            EventBus.getDefault().post(
                    AgoraRejoinChannelSuccessEvent(channel, uid, elapsed))
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            LogUtil.e("[agora]网络连接状态改变"+reason)
            // Reason 3 ends the call locally with event type "108". Reason 9 asks YDLavManager for
            // a new token. Other reasons are only posted.
            if (reason == 3){
                YDLavManager.instances.logMessage("通话结束：原因（" + reason + "）")
                leaveChannel("108")
                YDLavManager.instances.reportCallStatus(mChannelId,4,"服务端踢人触发的回调")
            }else if(reason == 9){
                YDLavManager.instances.renewToken()
            }

            EventBus.getDefault().post(
                    AgoraConnectionStateChangedEvent(state, reason))
        }

        override fun onLeaveChannel(stats: IRtcEngineEventHandler.RtcStats?) {
            super.onLeaveChannel(stats)
            LogUtil.e("[agora]离开频道回调")
            EventBus.getDefault().post(
                    AgoraLeaveChannelEvent(stats))
        }

        override fun onConnectionInterrupted() {
            super.onConnectionInterrupted()
            LogUtil.e("[agora]连接中断回调")
            //连接中断 可网络异常导致
            EventBus.getDefault().post(
                    AgoraConnectionInterruptedEvent())
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            LogUtil.e("[agora]远端用户/主播加入频道回调")
            updateInChannelStatus(uid.toString())
            YDLavManager.instances.logMessage("$uid 用户加入频道成功")
            EventBus.getDefault().post(
                    AgoraUserJoinedEvent(uid, elapsed))
        }

        override fun onUserOffline(uid: Int, elapsed: Int) {
            super.onUserOffline(uid, elapsed)
            var reason = ""
            // The elapsed argument is matched against the SDK's offline-reason constants. Any
            // other value leaves reason empty.
            when (elapsed) {
                USER_OFFLINE_QUIT -> reason = ":0用户主动离开"
                USER_OFFLINE_DROPPED-> reason = ":1因过长时间收不到对方数据包，超时掉线。注意：由于 SDK 使用的是不可靠通道，也有可能对方主动离开本方没收到对方离开消息而误判为超时掉线"
                USER_OFFLINE_BECOME_AUDIENCE ->reason = ":2用户身份从主播切换为观众（直播模式下）"
            }
            LogUtil.e("[agora]远端用户" + uid + " 离开频道回调" + elapsed + reason)
            // Clears the flag for whichever side left. agoraStartTime is not reset, so a connected
            // call keeps its start time.
            updateInChannelStatus(uid.toString(),false)
            YDLavManager.instances.reportCallStatus(mChannelId,4,"对方离开频道")
            if (LoginHelper.getInstance().getUser().userInfo.uid.toString().equals(uid.toString())) {
                // 如果是自己
                YDLavManager.instances.logMessage("接通后通话结束：自己挂断"+reason)
            } else {
                // 不是自己
                YDLavManager.instances.logMessage("接通后通话结束：对方挂断"+reason)
            }
            // Any user going offline ends the call on this side, whether that user was us or the
            // remote party.
            leaveChannel("108")
            EventBus.getDefault().post(
                    AgoraUserOfflineEvent(uid, elapsed))
        }


        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
            LogUtil.e("[agora]对方静音了，提醒他打开！")
            EventBus.getDefault().post(
                    AgoraUserMuteAudioEvent(uid, muted))
        }

        // These overrides only call super and add no behaviour.
        override fun onApiCallExecuted(error: Int, api: String?, result: String?) {
            super.onApiCallExecuted(error, api, result)
        }

        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
            super.onRtcStats(stats)
        }

        override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
            super.onNetworkQuality(uid, txQuality, rxQuality)
            EventBus.getDefault().post(
                    AgoraNetworkQualityEvent(uid, txQuality, rxQuality))
        }
    }

    /**
     * initData resets the session state before the new manager is built. Calling this again
     * replaces the reference without destroying the previous manager. The speakerphone is off by
     * default, and mAgoraType is set before any join callback can read it.
     */
    fun initVoiceManager(agoraType: AgoraType){
        initData()
        val application = MyApplication.getMyApplication()
        voiceManager = YDLVoiceManager(application,
                application.getString(R.string.AGORA_APPID),
                mAgoraEventHandler)
        voiceManager?.init()
        voiceManager?.voiceApi?.setEnableSpeakerphone(false)
        mAgoraType = agoraType
    }

    /**
     * With no arguments, it rejoins using the last stored token and channel. Our own uid from
     * LoginHelper is the uid used to join.
     */
    fun joinChannel(token:String = mToken, channelId:String = mChannelId, opotionAllInfo:String = "Extra Optional Data"){
        mToken = token
        mChannelId = channelId
        voiceManager?.voiceApi?.joinChannel(token, channelId, opotionAllInfo
                , LoginHelper.getInstance().user.userInfo.uid)
    }

    /**
     * Stores the token so a later default joinChannel uses the new value.
     */
    fun renewToken(token: String){
        mToken = token
        voiceManager?.voiceApi?.renewToken(token)
    }

    /**
     * The timer stop and the STATUS_OUT assignment run on every call. The SDK leave, the exception
     * report and the teardown run only while isOwnerInChannel is true, and the flag is cleared
     * first. So repeated calls (from onError, onUserOffline and onConnectionStateChanged) tear
     * down at most once per join.
     */
    fun leaveChannel(eventType: String){
        LogUtil.e("SingleAudioManager:leaveChannel:"+eventType)
        AudioTimerControllerUtils.getInstance().stop()
        if (isOwnerInChannel){
            isOwnerInChannel = false
            YDLavManager.instances.reportException("eventType:"+eventType,-1,"zhu",eventType)
            voiceManager?.voiceApi?.leaveChannel()
            val leavingManager = voiceManager
            // Destroys the manager 1000 ms later on the main thread. The identity check makes sure
            // that, if initVoiceManager has installed a new manager in the meantime, the newer
            // reference is neither destroyed nor nulled.
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (voiceManager === leavingManager) {
                            leavingManager?.voiceApi?.destroy()
                            voiceManager = null
                        }
                    }
            if (mAgoraType == AgoraType.CONFIDE) {

            }
        }
        userStatus = UserStatus.STATUS_OUT
    }

    //仅在通话结束（STATUS_OUT）时返回true
    fun canListen()=when(userStatus){
        UserStatus.STATUS_BEFORE_CONNECT->{
            false
        }
        UserStatus.STATUS_IS_CONNECT_SUCCESS->{
            false
        }
        else->{
            true
        }
    }

    //声音是否免提
    fun setEnableSpeakerphone(bool: Boolean){
        voiceManager?.voiceApi?.setEnableSpeakerphone(bool)
    }

    //设置声音是否静音
    fun setEnableAudio(bool: Boolean){
        // true mutes the local microphone stream and false unmutes it. Each call shows a toast.
        if(bool){
            voiceManager?.voiceApi?.muteLocalAudioStream(true)
            ToastUtil.toastShort("已静音")
        }else{
            voiceManager?.voiceApi?.muteLocalAudioStream(false)
            ToastUtil.toastShort("静音已取消")
        }
    }

    /**
     * This turns true only after both sides have joined, as set in updateInChannelStatus.
     */
    fun getIsConnectSuccess():Boolean{
        return userStatus == UserStatus.STATUS_IS_CONNECT_SUCCESS
    }

    fun getAgoraType(): AgoraType {
        return mAgoraType
    }


    /**
     * It clears agoraStartTime back to -1 so that the next connection records a new start time.
     */
    private fun initData() {
        userStatus = UserStatus.STATUS_BEFORE_CONNECT
        agoraStartTime = -1
        isOwnerInChannel = false
        isAnotherUserInChannel = false
    }

    fun getCallId(): String {
        // Returns an empty string when there is no manager or no id.
        return voiceManager?.voiceApi?.getCallId() ?: ""
    }

    enum class AgoraType{//语声类型
        CONFIDE,//倾诉
        CONSULT//专家
    }

    private enum class UserStatus{
        STATUS_BEFORE_CONNECT,//声网在连接过程中
        STATUS_IS_CONNECT_SUCCESS,//已经接通的状态
        STATUS_OUT//包括挂断或者出错导致的状态
    }

    /**
     * A uid equal to the logged-in user's uid updates our own flag. Any other uid is treated as
     * the remote party.
     */
    private fun updateInChannelStatus(uid: String,inChannel: Boolean = true) {
        if (LoginHelper.getInstance().user.userInfo.uid.toString() == uid) {
            isOwnerInChannel = inChannel
        } else {
            isAnotherUserInChannel = inChannel
        }

        // Example: our uid 100 joins, so isOwnerInChannel is true. Then remote uid 200 joins, so
        // both flags are true and the start time and connected status are set once. Later leaves
        // and rejoins skip this because agoraStartTime is no longer -1.
        if (agoraStartTime == -1L && isOwnerInChannel && isAnotherUserInChannel) {
            agoraStartTime = System.currentTimeMillis()
            userStatus = UserStatus.STATUS_IS_CONNECT_SUCCESS
        }
    }

}
