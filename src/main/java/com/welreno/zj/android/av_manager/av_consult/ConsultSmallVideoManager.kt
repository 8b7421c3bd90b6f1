/*
 * Manages one draggable floating window, found by VIEW_TAG, that holds the small video view with a
 * same-size camera-closed image stacked over it. showSmallVideo builds the window, or closes it if
 * it already exists. setCameraVisible swaps which of the two children is shown. The hide, dismiss
 * and remove methods take the window away. Every method looks the window up by the tag.
 */
package com.welreno.zj.android.av_manager.av_consult

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.welreno.zj.android.R
import com.lzf.easyfloat.EasyFloat
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull
import app.util3.DensityUtils

object ConsultSmallVideoManager {
    const val VIEW_TAG = "consult_video_small"
    fun showSmallVideo(activity: ConsultAudioHomeActivity, smallVideoView: FrameLayout) {
        // If the window already exists, this call closes it instead of building a new one, so a
        // second call works as a toggle.
        if (EasyFloat.getAppFloatView(VIEW_TAG) != null) {
            dismissSmallVideo()
        }else{
            val root = FrameLayout(activity)
            val params = FrameLayout.LayoutParams(DensityUtils.dpToPx(90.0f),DensityUtils.dpToPx(132.0f))
            root.addView(smallVideoView, params)
            val closeBg = View(activity)
            closeBg.setBackgroundResource(R.drawable.camera_close)
            // The background starts hidden so the video shows first. Child 0 is the video and
            // child 1 is the background, and setCameraVisible depends on that order.
            closeBg.setGoneIfNotNull()
            root.addView(closeBg, params)
            EasyFloat.with(activity)
                .setLayout(root)
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                .setTag(VIEW_TAG)
                .setDragEnable(true)
                .setGravity(Gravity.TOP or Gravity.END, 0, DensityUtils.dpToPx(187.0f))
                .setAnimator(null)
                .show()
        }
    }

    fun removeSmallVideo(){
        try {
            // Unlike dismissSmallVideo, this passes true and catches any exception thrown by the
            // float library.
            EasyFloat.dismiss(VIEW_TAG, true)
        }catch (e :Exception){
            e.printStackTrace()
        }
    }
    /**
     * 设置摄像头状态
     */
    fun setCameraVisible(isVisible: Boolean){
        if(EasyFloat.getAppFloatView(VIEW_TAG) == null) return
        val frameLayout = EasyFloat.getAppFloatView(VIEW_TAG) as FrameLayout
        val view = frameLayout.getChildAt(0)
        val viewBg = frameLayout.getChildAt(1)
        if (isVisible){
            view.setVisibleIfNotNull()
            viewBg.setGoneIfNotNull()
        }else{
            view.setGoneIfNotNull()
            viewBg.setVisibleIfNotNull()
        }
    }

    fun hideSmallVideo(){
        EasyFloat.hideAppFloat(null, VIEW_TAG)
    }
    fun dismissSmallVideo(){
        EasyFloat.dismiss(VIEW_TAG)
    }
}
