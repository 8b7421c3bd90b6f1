/*
 * Shows a full-screen floating reminder over the top activity, in foreground mode and tagged with
 * TAG. Any touch on it hides the layer instead of dismissing it. A later call therefore finds the
 * existing view by tag and just shows it again, without building the layout a second time.
 */
package com.welreno.zj.android.utils.renrotec

import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity

object PointOutUtils {
    private const val TAG = "POINT_GLOBAL_REMIND"

    fun showPointOutDialog() {
        if (EasyFloat.getAppFloatView(TAG) == null) {
            EasyFloat.with(BaseActivity.topActivity)
                    .setLayout(R.layout.global_point_out_layout)
                    .setShowPattern(ShowPattern.FOREGROUND)
                    .setTag(TAG)
                    .setMatchParent(widthMatch = true, heightMatch = true)
                    .setGravity(Gravity.CENTER, 0, 0)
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
                            // Hiding keeps the view registered under TAG, which is what lets
                            // showPointOutDialog's else branch show the same view again.
                            EasyFloat.hideAppFloat(BaseActivity.topActivity, TAG)
                        }

                        override fun drag(view: View, motionEvent: MotionEvent) {
                        }

                        override fun dragEnd(view: View) {
                        }
                    })
                    .show()
        } else {
            EasyFloat.showAppFloat(BaseActivity.topActivity, TAG)
        }
    }
}
