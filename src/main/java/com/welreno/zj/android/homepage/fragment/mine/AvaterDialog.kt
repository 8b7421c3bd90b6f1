package com.welreno.zj.android.homepage.fragment.mine

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.welreno.zj.android.R

class AvaterDialog : DialogFragment() {

    /**
     * Should be assigned before any button is clicked; if it is unset (for example after
     * the system recreates this dialog), a click just closes the dialog. It receives 0, 1 or 2 and this dialog.
     */
    lateinit var listener : (position: Int, dialog: DialogFragment) -> Unit

    override fun onStart() {
        super.onStart()
        // 设置宽度为屏宽、靠近屏幕底部。
        val window = dialog?.window
        if (window != null) {
            val wlp = window.attributes?.apply {
                gravity = Gravity.BOTTOM
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            // Writing the attributes back applies the edited gravity and size to the window.
            window.attributes = wlp
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_album_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog = this
        view.apply {
            // When a listener is set, no click dismisses the dialog here; only the listener can close it.
            findViewById<TextView>(R.id.tv_carmer).setOnClickListener { if (::listener.isInitialized) listener.invoke(0,dialog) else dialog.dismiss() }
            findViewById<TextView>(R.id.tv_photo).setOnClickListener { if (::listener.isInitialized) listener.invoke(1,dialog) else dialog.dismiss() }
            findViewById<TextView>(com.obtenia.trtc.R.id.tv_cancel).setOnClickListener { if (::listener.isInitialized) listener.invoke(2,dialog) else dialog.dismiss() }
        }
    }
}
