/*
 * Shows a bottom input dialog for writing a text message, prefilled with a draft and optionally
 * showing quoted text, and reports the result through OnSendMessageClickedListener. The send
 * button passes the trimmed text with sendNow true and closes, ignoring blank input. The toggle
 * icon passes the current text with sendNow false and closes. Both paths hide the keyboard before
 * dismissing. The message, quoted text and listener live only in constructor fields, which is why
 * a recreated instance closes itself in onCreate.
 */
package com.welreno.uikit.custom.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.welreno.uikit.R

class SendTextMessageDialog(private var message: String, private var referMessage: String, private var onSendMessageClickedListener: OnSendMessageClickedListener) : DialogFragment() {

    // Used by the framework when it recreates the fragment; the constructor values are not kept.
    constructor() : this("", "", object : OnSendMessageClickedListener {
        override fun onSendMessageClicked(message: String, sendNow: Boolean) {}
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is built, to apply the no-title style
        // with the bottomUpDownDialog theme.
        setStyle(STYLE_NO_TITLE, R.style.bottomUpDownDialog)
        // A recreated instance has no listener, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.let {
                // The edited attributes are assigned back to the window so that it applies the
                // bottom gravity and the full-screen size.
                val attributes = it.attributes?.apply {
                    gravity = Gravity.BOTTOM
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                }
                it.attributes = attributes
            }
        }
    }

    private lateinit var etMessage: EditText
    private lateinit var btnSendMessage: TextView
    private lateinit var ivTextToggle: ImageView
    private lateinit var tvReferContent: TextView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // two buttons or the recreation check in onCreate.
        isCancelable = false
        etMessage = view.findViewById(R.id.et_message)
        btnSendMessage = view.findViewById(R.id.btn_send_message)
        ivTextToggle = view.findViewById(R.id.iv_text_toggle)
        tvReferContent = view.findViewById(R.id.tv_refer_content)

        etMessage.setText(message)
        // This places the cursor after the draft; for example, a 5-character draft puts it at
        // index 5.
        etMessage.setSelection(message.length)
        // The keyboard request is posted 100 ms later instead of running while the view is still
        // being created.
        etMessage.postDelayed({ KeyboardUtils.showSoftInput(etMessage) }, 100)

        btnSendMessage.setOnClickListener {
            val message = etMessage.text.toString().trim()
            // Input that is empty or only whitespace after trimming does nothing and keeps the
            // dialog open.
            if (message.isBlank()) return@setOnClickListener
            onSendMessageClickedListener.onSendMessageClicked(message, true)
            KeyboardUtils.hideSoftInput(etMessage)
            dismissAllowingStateLoss()
        }

        ivTextToggle.setOnClickListener {
            // Unlike send, this path reports even blank text, so the caller always gets the
            // current draft with sendNow false.
            onSendMessageClickedListener.onSendMessageClicked(etMessage.text.toString().trim(), false)
            KeyboardUtils.hideSoftInput(etMessage)
            dismissAllowingStateLoss()
        }

        // The quoted line is shown only when referMessage is not blank; otherwise GONE removes its
        // space from the layout.
        if (referMessage.isNotBlank()) {
            tvReferContent.text = referMessage
            tvReferContent.visibility = View.VISIBLE
        } else {
            tvReferContent.visibility = View.GONE
        }
    }

    interface OnSendMessageClickedListener {
        fun onSendMessageClicked(message: String, sendNow: Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.im_dialog_send_text_message, container, false)
    }
}
