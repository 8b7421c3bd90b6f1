package com.welreno.zj.android.live

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.welreno.zj.android.R

/**
 * The live room's dialog: a title, a message and up to two buttons (a button with no text is
 * hidden). A tap on either button closes it and tells the listener.
 */
class LiveDialogFragment : DialogFragment() {
    /**
     * The left button also counts as the confirm of dialogs that put their confirm on the left.
     */
    interface ClickListener {
        fun onLeftClick() {
            onConfirmClick()
        }

        fun onRightClick() {}

        fun onConfirmClick() {}
    }

    private var title = ""
    private var content = ""
    private var leftText = ""
    private var rightText = ""
    private var listener: ClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.live_dialog, container, false)
        val tvTitle = view.findViewById<TextView>(R.id.tvLiveDialogTitle)
        tvTitle.text = title
        tvTitle.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tvLiveDialogContent).text = content
        val left = view.findViewById<Button>(R.id.btnLiveDialogCancel)
        left.text = leftText
        left.visibility = if (leftText.isEmpty()) View.GONE else View.VISIBLE
        left.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onLeftClick()
        }
        val right = view.findViewById<Button>(R.id.btnLiveDialogOk)
        right.text = rightText
        right.visibility = if (rightText.isEmpty()) View.GONE else View.VISIBLE
        right.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onRightClick()
        }
        return view
    }

    class Builder {
        private val fragment = LiveDialogFragment()

        fun setTitle(title: String) = apply { fragment.title = title }

        fun setContent(content: String) = apply { fragment.content = content }

        fun setLeftText(text: String) = apply { fragment.leftText = text }

        fun setRightText(text: String) = apply { fragment.rightText = text }

        fun setListener(listener: ClickListener?) = apply { fragment.listener = listener }

        fun build(): LiveDialogFragment = fragment
    }
}
