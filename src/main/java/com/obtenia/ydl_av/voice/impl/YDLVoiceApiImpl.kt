/*
 * Wraps one Agora RtcEngine behind the IYDLVoiceApi interface for voice calls. create() stores the
 * caller's event handler and builds the engine with an internal IRtcEngineEventHandler that passes
 * each callback it overrides on to that handler. Each control method reaches the engine through a
 * null-safe call, so the engine must exist before any of them has an effect. Before create
 * succeeds, or after destroy, the Int methods return -1, isSpeakerphoneEnabled returns false,
 * getCallId returns an empty string, and the two Unit methods do nothing. The one lifecycle order
 * the code relies on is create first and destroy last.
 */
package com.obtenia.ydl_av.voice.impl

import android.content.Context
import android.util.Log

import com.obtenia.ydl_av.voice.api.IYDLVoiceApi
import com.obtenia.ydl_av.voice.listener.IYDLVoiceEventHandler

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine

/**
 * The constructor context is stored, but create() builds the engine from the context passed to it.
 */
class YDLVoiceApiImpl( private var mContext: Context ) : IYDLVoiceApi {
    private val TAG = ( YDLVoiceApiImpl::class.java.simpleName )

    /**
     * Null until create() succeeds, and null again after destroy(). Every delegating method checks
     * this before calling the SDK.
     */
    private var mRtcEngine: RtcEngine? = null
    /**
     * Set before the engine is built so callbacks raised during or after creation find a target.
     * destroy() does not clear it.
     */
    private var mVoiceEventHandler: IYDLVoiceEventHandler? = null

    /**
     * If appId is rejected, the failure is only logged: mRtcEngine stays null and later calls fall
     * back to their default results.
     */
    override fun create( context: Context, appId: String, handler: IYDLVoiceEventHandler ) {
        mVoiceEventHandler = handler

        try {
            // mRtcEventHandler is a property initializer, so it already exists when create() runs,
            // even though it appears later in the class body.
            mRtcEngine = RtcEngine.create( context, appId, mRtcEventHandler )
        } catch ( e: Exception ) {
            // Catching here keeps a failed engine creation from crashing the caller. The stack
            // trace goes to logcat under this class's simple name.
            Log.e( TAG, Log.getStackTraceString( e ) )
        }
    }

    override fun destroy() {
        // The static RtcEngine.destroy() releases the SDK's engine, not the instance held in
        // mRtcEngine.
        RtcEngine.destroy()
        // Clearing the reference sends later calls down the null path (-1, false or the empty call
        // id) rather than into a released engine.
        mRtcEngine = null
    }

    /**
     * Each override calls the base method and then forwards the same arguments unchanged. When no
     * handler has been set, the safe call drops the event.
     */
    private val mRtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onConnectionStateChanged( state: Int, reason: Int ) {
            super.onConnectionStateChanged( state, reason )
            mVoiceEventHandler?.onConnectionStateChanged( state, reason )
        }

        override fun onWarning( warn: Int ) {
            super.onWarning( warn )
            mVoiceEventHandler?.onWarning( warn )
        }

        override fun onError( err: Int ) {
            super.onError( err )
            mVoiceEventHandler?.onError( err )
        }

        override fun onApiCallExecuted( error: Int, api: String?, result: String? ) {
            super.onApiCallExecuted( error, api, result )
            mVoiceEventHandler?.onApiCallExecuted( error, api, result )
        }

        override fun onJoinChannelSuccess( channel: String?, uid: Int, elapsed: Int ) {
            super.onJoinChannelSuccess( channel, uid, elapsed )
            mVoiceEventHandler?.onJoinChannelSuccess( channel, uid, elapsed )
        }

        override fun onRejoinChannelSuccess( channel: String?, uid: Int, elapsed: Int ) {
            super.onRejoinChannelSuccess( channel, uid, elapsed )
            mVoiceEventHandler?.onRejoinChannelSuccess( channel, uid, elapsed )
        }

        override fun onUserJoined( uid: Int, elapsed: Int ) {
            super.onUserJoined( uid, elapsed )
            mVoiceEventHandler?.onUserJoined( uid, elapsed )
        }

        override fun onUserOffline( uid: Int, reason: Int ) {
            super.onUserOffline( uid, reason )
            mVoiceEventHandler?.onUserOffline( uid, reason )
        }

        override fun onLeaveChannel( stats: RtcStats? ) {
            super.onLeaveChannel( stats )
            mVoiceEventHandler?.onLeaveChannel( stats )
        }

        override fun onLastmileQuality( quality: Int ) {
            super.onLastmileQuality( quality )
            mVoiceEventHandler?.onLastmileQuality( quality )
        }

        override fun onConnectionInterrupted() {
            super.onConnectionInterrupted()
            mVoiceEventHandler?.onConnectionInterrupted()
        }

        override fun onConnectionLost() {
            super.onConnectionLost()
            mVoiceEventHandler?.onConnectionLost()
        }

        override fun onConnectionBanned() {
            super.onConnectionBanned()
            mVoiceEventHandler?.onConnectionBanned()
        }

        override fun onTokenPrivilegeWillExpire( token: String? ) {
            super.onTokenPrivilegeWillExpire( token )
            mVoiceEventHandler?.onTokenPrivilegeWillExpire( token )
        }

        override fun onRequestToken() {
            super.onRequestToken()
            mVoiceEventHandler?.onRequestToken()
        }

        override fun onFirstLocalAudioFrame( elapsed: Int ) {
            super.onFirstLocalAudioFrame( elapsed )
            mVoiceEventHandler?.onFirstLocalAudioFrame( elapsed )
        }

        override fun onFirstRemoteAudioFrame( uid: Int, elapsed: Int ) {
            super.onFirstRemoteAudioFrame( uid, elapsed )
            mVoiceEventHandler?.onFirstRemoteAudioFrame( uid, elapsed )
        }

        // Unlike the other overrides, this one forwards without calling the base method.
        override fun onUserMuteAudio( uid: Int, muted: Boolean ) {
            mVoiceEventHandler?.onUserMuteAudio( uid, muted )
        }

        override fun onAudioRouteChanged( routing: Int ) {
            super.onAudioRouteChanged( routing )
            mVoiceEventHandler?.onAudioRouteChanged( routing )
        }

        override fun onAudioQuality( uid: Int, quality: Int, delay: Short, lost: Short ) {
            super.onAudioQuality( uid, quality, delay, lost )
            mVoiceEventHandler?.onAudioQuality( uid, quality, delay, lost )
        }

        override fun onRtcStats( stats: RtcStats? ) {
            super.onRtcStats( stats )
            mVoiceEventHandler?.onRtcStats( stats )
        }

        override fun onNetworkQuality( uid: Int, txQuality: Int, rxQuality: Int ) {
            super.onNetworkQuality( uid, txQuality, rxQuality )
            mVoiceEventHandler?.onNetworkQuality( uid, txQuality, rxQuality )
        }

        override fun onRemoteAudioTransportStats( uid: Int, delay: Int, lost: Int, rxKBitRate: Int ) {
            super.onRemoteAudioTransportStats( uid, delay, lost, rxKBitRate )
            mVoiceEventHandler?.onRemoteAudioTransportStats( uid, delay, lost, rxKBitRate )
        }

        override fun onStreamMessage( uid: Int, streamId: Int, data: ByteArray? ) {
            super.onStreamMessage( uid, streamId, data )
            mVoiceEventHandler?.onStreamMessage( uid, streamId, data )
        }

        override fun onStreamMessageError( uid: Int, streamId: Int, error: Int, missed: Int, cached: Int ) {
            super.onStreamMessageError( uid, streamId, error, missed, cached )
            mVoiceEventHandler?.onStreamMessageError( uid, streamId, error, missed, cached )
        }
    }

    //基础功能-初始化-----------------------------------------------------------------------------------------------------
    override fun enableWebSdkInteroperability( enabled: Boolean ): Int {
        // Worked example: called before create(), mRtcEngine is null, so the elvis operator yields
        // -1 without touching the SDK. Otherwise the SDK's own return code is passed through.
        return mRtcEngine?.enableWebSdkInteroperability( enabled ) ?: -1
    }

    override fun setChannelProfile( profile: Int ): Int {
        return mRtcEngine?.setChannelProfile( profile ) ?: -1
    }

    override fun setClientRole( role: Int ): Int {
        return mRtcEngine?.setClientRole( role ) ?: -1
    }

    // 基础功能-加入频道-------------------------------------------------------------------------------------------------
    override fun joinChannel( token: String, channelName: String, optionalInfo: String, optionalUid: Int ): Int {
        // All four arguments go to the SDK as given. Join and rejoin results arrive later through
        // onJoinChannelSuccess or onRejoinChannelSuccess on the event handler.
        return mRtcEngine?.joinChannel( token, channelName, optionalInfo, optionalUid ) ?: -1
    }

    override fun leaveChannel(): Int {
        // Completion is reported asynchronously through onLeaveChannel, which forwards the
        // engine's RtcStats.
        return mRtcEngine?.leaveChannel() ?: -1
    }

    //基础功能-开启语音模块---------------------------------------------------------------------------------------------------
    override fun enableAudio(): Int {
        return mRtcEngine?.enableAudio() ?: -1
    }

    override fun enableLocalAudio( enabled: Boolean ): Int {
        return mRtcEngine?.enableLocalAudio( enabled ) ?: -1
    }

    override fun disableAudio(): Int {
        return mRtcEngine?.disableAudio() ?: -1
    }

    /**
     * The SDK's return code is discarded, so the caller cannot tell whether the call succeeded or
     * had no engine to act on.
     */
    override fun muteLocalAudioStream( muted: Boolean ) {
        mRtcEngine?.muteLocalAudioStream( muted )
    }

    /**
     * Like muteLocalAudioStream, the result is dropped. With no engine, the call silently does
     * nothing.
     */
    override fun setAudioProfile( profile: Int, scenario: Int ) {
        mRtcEngine?.setAudioProfile( profile, scenario )
    }

    override fun adjustRecordingSignalVolume( volume: Int ): Int {
        return mRtcEngine?.adjustRecordingSignalVolume( volume ) ?: -1
    }

    override fun adjustPlaybackSignalVolume( volume: Int ): Int {
        return mRtcEngine?.adjustPlaybackSignalVolume( volume ) ?: -1
    }

    //基础功能-路由可视化-------------------------------------------------------------------------------------------------------
    override fun setEnableSpeakerphone( enabled: Boolean ): Int {
        return mRtcEngine?.setEnableSpeakerphone( enabled ) ?: -1
    }

    override fun isSpeakerphoneEnabled(): Boolean {
        // With no engine this reports false, which cannot be told apart from a real "speaker off"
        // answer.
        return mRtcEngine?.isSpeakerphoneEnabled ?: false
    }

    //辅助功能---------------------------------------------------------------------------------------------------------------
    override fun enableAudioQualityIndication( enabled: Boolean ): Int {
        // Once enabled, quality reports arrive through onAudioQuality, which forwards uid,
        // quality, delay and lost.
        return mRtcEngine?.enableAudioQualityIndication( enabled ) ?: -1
    }

    override fun enableLastmileTest(): Int {
        // Results arrive through onLastmileQuality on the event handler, not through this return
        // value.
        return mRtcEngine?.enableLastmileTest() ?: -1
    }

    override fun disableLastmileTest(): Int {
        return mRtcEngine?.disableLastmileTest() ?: -1
    }

    override fun getCallId(): String {
        // callId is the Kotlin property form of the SDK getter. Without an engine the result is an
        // empty string, so the method never returns null.
        return mRtcEngine?.callId ?: ""
    }

    override fun complain( callId: String, description: String ): Int {
        // Expects a call id such as the one from getCallId(); returns -1 when no engine exists.
        return mRtcEngine?.complain( callId, description ) ?: -1
    }

    override fun rate( callId: String, rating: Int, description: String ): Int {
        return mRtcEngine?.rate( callId, rating, description ) ?: -1
    }

    override fun renewToken( token: String ): Int {
        // Typically used in response to onTokenPrivilegeWillExpire or onRequestToken, both of
        // which this class forwards to the handler.
        return mRtcEngine?.renewToken( token ) ?: -1
    }
}
