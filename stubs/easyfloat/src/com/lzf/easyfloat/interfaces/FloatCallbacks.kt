// Stand-in for EasyFloat (not served): the Kotlin DSL form of OnFloatCallbacks (registerCallback { ... }).
package com.lzf.easyfloat.interfaces

import android.view.MotionEvent
import android.view.View

class FloatCallbacks {
    lateinit var builder: Builder

    /**
     * This stub has only three handlers; EasyFloat's builder also takes show, hide, drag and
     * dragEnd handlers.
     */
    inner class Builder {
        internal var createdResult: ((Boolean, String?, View?) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null
        internal var touchEvent: ((View, MotionEvent) -> Unit)? = null

        fun createResult(action: (isCreated: Boolean, msg: String?, view: View?) -> Unit) { createdResult = action }
        fun dismiss(action: () -> Unit) { dismiss = action }
        fun touchEvent(action: (view: View, event: MotionEvent) -> Unit) { touchEvent = action }
    }

    fun registerListener(builder: Builder.() -> Unit) {
        this.builder = Builder().also(builder)
    }
}
