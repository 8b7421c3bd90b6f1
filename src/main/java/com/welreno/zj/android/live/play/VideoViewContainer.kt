/*
 * Hosts live video playback and turns raw touches into gesture callbacks. In `initView` the
 * container sets itself as its own touch listener. Touch events from both `onTouch` and
 * `onTouchEvent` are passed to `onTouchEvent2`. Gesture callbacks from the shared
 * `GestureDetector` go to the `PlayGestureListener` defaults, except single tap, which goes to the
 * controller. Control components are registered with the controller and their views added as
 * hidden children.
 */
package com.welreno.zj.android.live.play

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.util3.Logger
import com.obtenia.player.api.BaseVideoPlayViewContainer
import com.obtenia.player.api.ControlComponent
import com.obtenia.player.api.GestureHandler
import com.welreno.zj.android.live.bean.LivePlayInfo

class VideoViewContainer : BaseVideoPlayViewContainer<LivePlayInfo>, GestureHandler, View.OnTouchListener, PlayGestureListener {
    companion object{
        const val TAG = "VideoView"
    }



    /**
     * Created on first read of `gestureDetector` and reused afterwards.
     */
    private var mGestureDetector: GestureDetector? = null



    override fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        super.initView(context, attrs, defStyleAttr, defStyleRes)
        setOnTouchListener(this)
    }

    /**
     * Built lazily with this container as the listener, so every detected gesture comes back to
     * the overrides below.
     */
    override val gestureDetector: GestureDetector?
        get() {
            if (mGestureDetector == null) {
                mGestureDetector = GestureDetector(context, this)
                return mGestureDetector
            }
            return mGestureDetector
        }

    override fun actionName(e: MotionEvent?): String = super<PlayGestureListener>.actionName(e)


    /**
     * Returns true only when a controller exists to handle the tap.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val controller = mController
        controller?.onSingleTap()
        return controller != null
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        return super<PlayGestureListener>.onDoubleTap(event)
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        return super<PlayGestureListener>.onDoubleTapEvent(event)
    }

    override fun onDown(event: MotionEvent): Boolean {
        return super<PlayGestureListener>.onDown(event)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onFling(event1: MotionEvent?, event2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return super<PlayGestureListener>.onFling(event1, event2, velocityX, velocityY)
    }

    override fun onLongPress(event: MotionEvent) {
        super<PlayGestureListener>.onLongPress(event)
    }

    override fun onScroll(event1: MotionEvent?, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return super<PlayGestureListener>.onScroll(event1, event2, distanceX, distanceY)
    }

    override fun onShowPress(event: MotionEvent) {
        super<PlayGestureListener>.onShowPress(event)
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return super<PlayGestureListener>.onSingleTapUp(e)
    }

    /**
     * Receives touches through the listener set in `initView`. If this returns false, Android then
     * calls `onTouchEvent`, which hands the same event to `onTouchEvent2` again.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        Logger.debug(TAG, "onTouch: ${actionName(event)}")
        return onTouchEvent2(event)
    }

    /**
     * Falls back to the default view handling when `onTouchEvent2` does not consume the event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        Logger.debug(TAG, "onTouchEvent: ${actionName(event)}")
        return onTouchEvent2(event) || super.onTouchEvent(event)
    }


    /**
     * The component is registered with the controller even when `skipView` is true. Its view is
     * added only when `skipView` is false and `obtainView` returns a view. If there is no
     * controller, the registration is skipped, but the view is still added.
     */
    fun addControlComponent(controlComponent: ControlComponent<in View?, LivePlayInfo>, skipView: Boolean = false) {
        mController?.addComponent(controlComponent, skipView)

        val view = controlComponent.obtainView()
        if (!skipView && view != null) {
            // Added hidden. Showing it is left to the component, as `LiveCoverComponent` does on
            // play state changes.
            view.visibility = View.GONE

            val layoutParams = controlComponent.createLayoutParams()
            // The component's `index` sets its stacking position among the children. It falls back
            // to the container's default layout params when the component supplies none.
            val index = controlComponent.index
            if (layoutParams != null) {
                addView(view, index, layoutParams)
            } else {
                addView(view, index)
            }
        }
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
}
