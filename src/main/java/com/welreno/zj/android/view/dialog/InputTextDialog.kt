/*
 * Shows a full-width dialog pinned to the bottom of the screen that collects one line of text and
 * passes it to a caller-supplied CallBack. onCreate loads the layout, binds the views through
 * initView, then sizes and places the window and asks for the soft keyboard to be shown. The hint
 * and the callback are set through chainable setters. The hint is also kept in a field, so a value
 * set before onCreate is still applied once the views exist. Neither button closes the dialog
 * itself; each CallBack method receives the dialog so the caller can dismiss it.
 */
package com.welreno.zj.android.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.welreno.zj.android.R
import com.welreno.zj.android.utils.EmojiFilterUtil
import com.welreno.zj.android.utils.InputMethonUtils
import com.welreno.zj.android.utils.ScreenUtil

/**
 * The !! makes a null Activity throw as soon as the dialog is constructed.
 */
class InputTextDialog(context: Activity?) : Dialog(context!!, R.style.commonDialog) {
    private var edit_content: EditText? = null
    private var text_cancel: TextView? = null
    private var text_sure: TextView? = null
    private var hintText: String = ""

    private var call: CallBack? = null
    private var activity: Activity? = null

    init {
        this.activity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_input_text)
        initView()
        window.attributes.width = ScreenUtil.getScreenWidth(context)
        window.setGravity(Gravity.BOTTOM)
        // Let the dialog take focus so the soft keyboard can show
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    fun initView() {
        edit_content = findViewById(R.id.edit_content)
        text_cancel = findViewById(R.id.text_cancel)
        text_sure = findViewById(R.id.text_sure)
        // Applies a hint set before onCreate, when edit_content was still null and setHintText
        // could only store it.
        edit_content?.setHint(this.hintText)
        EmojiFilterUtil.filterEmoji(context, edit_content)
        text_cancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With no callback registered, both buttons do nothing, and the dialog stays open.
                if (call != null) {
                    call?.cancel(this@InputTextDialog)
                }
            }
        })
        text_sure?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (call != null) {
                    call?.commit(this@InputTextDialog, edit_content?.text.toString())
                }
            }
        })
    }

    fun setCallBackListener(call: CallBack): InputTextDialog {
        this.call = call
        return this
    }

    fun setHintText(hint: String): InputTextDialog {
        this.hintText = hint
        // Before onCreate, edit_content is null, so only the field is updated and initView applies
        // it later.
        edit_content?.setHint(hint)
        return this
    }

    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        super.setOnShowListener(listener)
        // This runs when a listener is registered, not when the dialog appears. If called before
        // onCreate, it receives a null edit_content.
        InputMethonUtils.showSoftInputFromWindow(context, edit_content)
    }

    interface CallBack {
        fun cancel(dia: Dialog)
        fun commit(dia: Dialog, content: String)
    }
}
