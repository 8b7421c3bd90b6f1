/*
 * Combines Android's gesture and double-tap callbacks into one interface whose default methods log
 * each callback with the event's action name and report the event as handled. Implementers
 * override only the callbacks they need, and every default that returns a value returns true;
 * onFling returns true without logging.
 */
package com.welreno.zj.android.live.play

import android.view.GestureDetector
import android.view.MotionEvent
import app.util3.Logger

interface PlayGestureListener : GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    companion object {
        const val TAG = "IGestureListener"
    }

    /**
     * Only down, up, move and cancel get names; any other action value gives "unknow", and a null
     * event gives "null", so the nullable first event in onScroll can still be logged.
     */
    fun actionName(e: MotionEvent?): String {
        return (e?.let {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> "ACTION_DOWN"
                MotionEvent.ACTION_UP -> "ACTION_UP"
                MotionEvent.ACTION_MOVE -> "ACTION_MOVE"
                MotionEvent.ACTION_CANCEL -> "ACTION_CANCEL"
                else -> "unknow"
            }
           } ?: "null")
    }


    override fun onShowPress(e: MotionEvent) {
        Logger.debug(TAG, "onShowPress : " + actionName(e))
    }

    /**
     * Returning true marks the down as consumed, which a view relying on this detector typically
     * needs to keep receiving the rest of the gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        Logger.debug(TAG, "onDown : " + actionName(e))
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        Logger.debug(TAG, "onDoubleTap : " + actionName(e))
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        Logger.debug(TAG, "onDoubleTapEvent : " + actionName(e))
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        Logger.debug(TAG, "onSingleTapUp : " + actionName(e))
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        Logger.debug(TAG, "onLongPress : " + actionName(e))
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    /**
     * The detector may pass a null first event, and the distances are measured since the previous
     * scroll callback, not from e1.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        Logger.debug(TAG, "onScroll : e1 " + actionName(e1) + "  e2  " + actionName(e2))
        return true
    }
}
