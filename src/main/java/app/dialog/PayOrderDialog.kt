/*
 * Shows a full-width banner dialog at the top of the screen, with a text message and a go button,
 * that can also be dismissed with a swipe. The go button hides the dialog and notifies the
 * DismissListener. A GestureDetector fed from onTouchEvent dismisses it after repeated scroll
 * events. The window flags keep it from taking focus and let touches outside it reach the window
 * beneath, so it behaves like a toast rather than a modal dialog.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.welreno.zj.android.R
import app.callback.DismissListener

class PayOrderDialog(val mContext: Context, val content: String, val listener: DismissListener): Dialog(mContext, com.welreno.avchatkit.R.style.pay_order_dialog) {

    /**
     * Set by the first scroll event and never cleared, so only a later scroll event can dismiss
     * the dialog.
     */
    private var scrolledDown: Boolean = false
    private var gestureDetector: GestureDetector? = null

    /**
     * Unlike the swipe path, which calls dismiss, this path hides the dialog and is the only one
     * that calls the listener.
     */
    private fun onGoClick() {
        this@PayOrderDialog.hide()
        listener.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_order)
        val attr = window?.attributes;
        attr?.width = ViewGroup.LayoutParams.FILL_PARENT;
        attr?.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        attr?.windowAnimations = R.style.pay_order_toast_style

        attr?.gravity = Gravity.TOP
        attr?.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            or WindowManager.LayoutParams.FLAG_FULLSCREEN
            or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        // The attributes are written back so that the width, gravity, animation and flag changes
        // take effect.
        window?.attributes = attr;

        window?.setDimAmount(0f)
        setCanceledOnTouchOutside(false)

        val contentDesc : TextView = findViewById(R.id.contentDesc)
        contentDesc.text = content

        val goBtn : TextView = findViewById(R.id.go_btn)

        goBtn.setOnClickListener(View.OnClickListener {
            onGoClick()
        })

        gestureDetector = GestureDetector(mContext, object : GestureDetector.OnGestureListener{
            override fun onShowPress(e: MotionEvent) {

            }

            override fun onDown(e: MotionEvent): Boolean {
                return false
            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                return false
            }

            // distanceY is the previous y minus the current y, so positive values mean the finger
            // moved up. For example, a first event of 50 only sets the flag, a second of 45
            // dismisses, and a second of 20 would not.
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                if(distanceY > 30 && scrolledDown){
                    dismiss()
                }else{
                    scrolledDown = true
                }
                return true
            }

            override fun onLongPress(e: MotionEvent) {
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }
        })
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Depends on onCreate having built the detector before any touch arrives.
        return gestureDetector!!.onTouchEvent(event)
    }
}
