/*
 * A full-width bar with close and chat buttons that passes taps to one optional ChatListener. The
 * layout is inflated and both handlers are wired during construction. setListener may be called
 * later, because a tap reads the listener only when it happens.
 */
package com.welreno.zj.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.welreno.zj.android.R

/**
 * 普通人 IM 聊天在线时候弹出的导航条
 */

class RemindIMChatOnLineView (private val mContext : Context, val attr : AttributeSet ): LinearLayout(mContext,attr){

    /**
     * Declared above init because property initializers and init blocks run in source order.
     * Declared below it, the map would still be uninitialized when findViewCached runs inside
     * initView.
     */
    private var viewCache: MutableMap<Int, View?> = mutableMapOf()

    init {
        initView()
    }


    /**
     * The casts throw if the layout lacks either id or holds a view of another type, so
     * construction fails instead of leaving a dead button.
     */
    private fun initView() {
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        View.inflate(mContext, R.layout.remind_im_chat_dialog, this)

        (findViewCached(R.id.close_remind_im_chat) as ImageView).setOnClickListener {
            listener?.onClose()
        }

        (findViewCached(R.id.to_remind_im_chat) as TextView).setOnClickListener {
            listener?.onChat()
        }
    }

    interface ChatListener {
        fun onClose()
        fun onChat()
    }

    /**
     * Stays null until setListener is called, and taps before that do nothing. Each call replaces
     * the previous listener.
     */
    private var listener : ChatListener? = null

    fun setListener(listener: ChatListener) {
        this.listener = listener
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null)
                viewCache.put(id, view)
        }
        return view
    }

}
