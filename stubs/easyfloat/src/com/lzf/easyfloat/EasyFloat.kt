// Stand-in for EasyFloat (not served): floats are kept in a map by tag and added to an activity's decor view
// (no system overlay). CURRENT_ACTIVITY floats stay on the activity they were shown on; FOREGROUND floats move
// to whichever activity of the app comes to the front.
package com.lzf.easyfloat

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnFloatAnimator
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import com.lzf.easyfloat.utils.FloatLayout
import com.lzf.easyfloat.utils.LifecycleProvider

class EasyFloat {

    class FloatConfig {
        var layoutId: Int = 0
        var layoutView: View? = null
        var invokeView: OnInvokeView? = null
        var widthMatch = false
        var heightMatch = false
        var showPattern = ShowPattern.CURRENT_ACTIVITY
        var sidePattern = SidePattern.DEFAULT
        var floatTag: String? = null
        var dragEnable = true
        var gravity = Gravity.TOP or Gravity.START
        var offsetX = 0
        var offsetY = 0
        var floatAnimator: OnFloatAnimator? = null
        var callbacks: OnFloatCallbacks? = null
        var floatCallbacks: FloatCallbacks? = null
    }

    class Builder(private val context: Context) {
        private val config = FloatConfig()

        @JvmOverloads
        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
            config.layoutId = layoutId
            config.invokeView = invokeView
        }

        @JvmOverloads
        fun setLayout(layoutView: View, invokeView: OnInvokeView? = null) = apply {
            config.layoutView = layoutView
            config.invokeView = invokeView
        }

        @JvmOverloads
        fun setMatchParent(widthMatch: Boolean = false, heightMatch: Boolean = false) = apply {
            config.widthMatch = widthMatch
            config.heightMatch = heightMatch
        }

        fun setShowPattern(showPattern: ShowPattern) = apply { config.showPattern = showPattern }

        fun setSidePattern(sidePattern: SidePattern) = apply { config.sidePattern = sidePattern }

        fun setTag(floatTag: String?) = apply { config.floatTag = floatTag }

        fun setDragEnable(dragEnable: Boolean) = apply { config.dragEnable = dragEnable }

        /** Placed by gravity inside the window, then moved by the offsets. */
        @JvmOverloads
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            config.gravity = gravity
            config.offsetX = offsetX
            config.offsetY = offsetY
        }

        /** Placed at x, y from the window's top left corner. */
        fun setLocation(x: Int, y: Int) = setGravity(Gravity.TOP or Gravity.START, x, y)

        fun setAnimator(floatAnimator: OnFloatAnimator?) = apply { config.floatAnimator = floatAnimator }

        fun registerCallbacks(callbacks: OnFloatCallbacks) = apply { config.callbacks = callbacks }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply {
            config.floatCallbacks = FloatCallbacks().apply { registerListener(builder) }
        }

        /** Creates the float on the current activity; a tag already in use is refused. */
        fun show() {
            LifecycleProvider.register(context)
            val activity = activityOf(context) ?: LifecycleProvider.topActivity()
            if (config.layoutId == 0 && config.layoutView == null) {
                created(false, "No layout exception. You need to set up the layout file.", null)
                return
            }
            if (activity == null || activity.isFinishing) {
                created(false, "No activity to show the float on.", null)
                return
            }
            val tag = config.floatTag ?: DEFAULT_TAG
            if (floats.containsKey(tag)) {
                created(false, "Tag exception. You need to set different EasyFloat tag.", null)
                return
            }
            config.floatTag = tag
            // No overlay permission is checked or requested here, and a FOREGROUND float sits in
            // the activity's decor view. EasyFloat asks for the overlay permission and shows such
            // floats as system windows.
            val layout = FloatLayout(activity, config)
            val content = config.layoutView
                ?: LayoutInflater.from(activity).inflate(config.layoutId, layout, false)
            (content.parent as? ViewGroup)?.removeView(content)
            layout.addView(content)
            floats[tag] = layout
            layout.attachTo(activity)
            config.invokeView?.invoke(content)
            created(true, null, content)
            config.callbacks?.show(content)
        }

        private fun created(isCreated: Boolean, msg: String?, view: View?) {
            config.callbacks?.createdResult(isCreated, msg, view)
            config.floatCallbacks?.builder?.createdResult?.invoke(isCreated, msg, view)
        }
    }

    companion object {
        private const val DEFAULT_TAG = "default"
        internal val floats = LinkedHashMap<String, FloatLayout>()

        @JvmStatic
        fun with(context: Context) = Builder(context)

        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            // force is ignored in this stub; in EasyFloat it skips the exit animation.
            floats.remove(tag ?: DEFAULT_TAG)?.dismiss()
        }

        @JvmStatic
        @JvmOverloads
        fun isShow(tag: String? = null): Boolean = floats[tag ?: DEFAULT_TAG]?.visibility == View.VISIBLE

        /** The content view of the float with this tag, or null when there is none. */
        @JvmStatic
        @JvmOverloads
        fun getAppFloatView(tag: String? = null): View? = floats[tag ?: DEFAULT_TAG]?.getChildAt(0)

        @JvmStatic
        fun showAppFloat(context: Context?, tag: String?) {
            floats[tag ?: DEFAULT_TAG]?.setShown(true)
        }

        @JvmStatic
        fun hideAppFloat(context: Context?, tag: String?) {
            floats[tag ?: DEFAULT_TAG]?.setShown(false)
        }

        @JvmStatic
        fun dismissAppFloat(context: Context?, tag: String?) = dismiss(tag)

        internal fun activityOf(context: Context?): Activity? {
            var c = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }

        /** A FOREGROUND float follows the activity that comes to the front. */
        internal fun onActivityResumed(activity: Activity) {
            floats.values.filter { it.config.showPattern == ShowPattern.FOREGROUND }.forEach { it.attachTo(activity) }
        }

        /** A CURRENT_ACTIVITY float ends with its activity. */
        internal fun onActivityDestroyed(activity: Activity) {
            floats.entries.filter { it.value.host === activity }.forEach { (tag, layout) ->
                if (layout.config.showPattern == ShowPattern.CURRENT_ACTIVITY) {
                    floats.remove(tag)
                    layout.dismiss()
                } else {
                    layout.remove()
                }
            }
        }
    }
}
