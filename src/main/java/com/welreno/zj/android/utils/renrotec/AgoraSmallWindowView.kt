/*
 * Shows a floating window over the top activity while an RTC call runs, updates its time text and
 * dismisses it, all found by TAG. The touch callback tells a tap from a drag using the down point,
 * the move point and a distance threshold kept in object fields. These fields are shared across
 * gestures and reset at each press. A tap opens the audio or consult screen, chosen by
 * SingleRTCManager's agoraType.
 */
package com.welreno.zj.android.utils.renrotec

import android.graphics.Point
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.welreno.common.tools.RxDeviceTool
import com.welreno.zj.android.R
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager
import com.welreno.zj.android.base.BaseActivity

object AgoraSmallWindowView {
    private const val TAG = "AGORA_GLOBAL_REMIND"
    private var downPoint: Point? = null           // 点击事件按下的位置
    private var movePoint: Point? = null           // 点击事件移动的位置
    /**
     * A move counts as a drag once its straight-line distance from the press reaches this value,
     * in touch coordinates. The check compares squared values, so no square root is needed.
     */
    private var crisisValue: Int = 5              // 临界值
    private var isMoveMotion: Boolean = false       // 是否移动过

    /**
     * 展示视图
     */
    fun showAgoraView() {
        // The window is only shown on API levels above M; on M and below this call does nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // If a window with this tag already exists, it is shown again instead of a second one
            // being built.
            if (EasyFloat.getAppFloatView(TAG) == null) {
                // The window is vertically centred with an x offset of screen width minus 200 and
                // a y offset of 100. For example, a screen 1080 wide gives x 880.
                EasyFloat.with(BaseActivity.topActivity)
                        .setLayout(R.layout.agora_global_window_view)
                        .setShowPattern(ShowPattern.FOREGROUND)
                        .setTag(TAG)
                        .setGravity(Gravity.CENTER_VERTICAL, RxDeviceTool.getScreenWidth(BaseActivity.topActivity) - 200, 100)
                        .registerCallbacks(object : OnFloatCallbacks {
                            override fun createdResult(isCreated: Boolean, msg: String?, view: View?) {
                            }

                            override fun show(view: View) {
                            }
                            override fun hide(view: View) {
                            }
                            override fun dismiss() {
                            }
                            override fun touchEvent(view: View, motionEvent: MotionEvent) {
                                Log.i("小窗口点击", motionEvent.action.toString())
                                when (motionEvent.action) {
                                    MotionEvent.ACTION_DOWN -> {
                                        isMoveMotion = false
                                        // Each new press records its position and clears the drag
                                        // flag, so one gesture's state does not carry into the
                                        // next.
                                        downPoint = Point(motionEvent.x.toInt(), motionEvent.y.toInt())
                                    }
                                    MotionEvent.ACTION_MOVE -> {
                                        movePoint = Point(motionEvent.x.toInt(), motionEvent.y.toInt())
                                        // Example: press at (10,10) and move to (13,14) gives
                                        // 9+16=25, which is at least 5*5=25, so the gesture
                                        // becomes a drag. Once set, the flag stays true until
                                        // release.
                                        if ((movePoint!!.x - downPoint!!.x) * (movePoint!!.x - downPoint!!.x) + (movePoint!!.y - downPoint!!.y) * (movePoint!!.y - downPoint!!.y) >= (crisisValue * crisisValue)) {
                                            isMoveMotion = true
                                        }
                                    }
                                    MotionEvent.ACTION_UP -> {
                                        // Only a tap navigates; a call type other than CONFIDE or
                                        // CONSULT leads nowhere.
                                        if (!isMoveMotion) {
                                            isMoveMotion = false
                                            if (SingleRTCManager.getInstance().agoraType == SingleRTCManager.AgoraType.CONFIDE) {
                                                ARouter.getInstance().build("/av/AudioHomeActivity").navigation()
                                            } else if (SingleRTCManager.getInstance().agoraType == SingleRTCManager.AgoraType.CONSULT) {
                                                ARouter.getInstance().build("/av/ConsultActivity").navigation()
                                            }
                                        } else {
                                            // The drag flag is cleared on release so the next
                                            // gesture starts as a possible tap.
                                            isMoveMotion = false
                                        }
                                    }
                                }
                            }

                            override fun drag(view: View, motionEvent: MotionEvent) {
                            }

                            override fun dragEnd(view: View) {
                            }

                        })
                        .show()
            } else {
                // The existing window is shown again without building a new one.
                EasyFloat.showAppFloat(BaseActivity.topActivity, TAG)
            }
        }
    }

    /**
     * 更新时间
     */
    fun updateTime(text: String) {
        // If no window has been created, the text is dropped; otherwise it goes into the layout's
        // time TextView.
        if (EasyFloat.getAppFloatView(TAG) != null) {
            val appFloatView = EasyFloat.getAppFloatView(TAG)
            val view = appFloatView!!.findViewById<TextView>(R.id.agora_global_window_time_view)
            view.text = text
        }
    }
    /**
     * 关闭窗口
     */
    fun hideAppFloat() {
        // The window is dismissed only when one exists under TAG; when there is none, nothing
        // happens.
        if (EasyFloat.getAppFloatView(TAG) != null) {
            EasyFloat.dismissAppFloat(BaseActivity.topActivity, TAG)
        }
    }
}
