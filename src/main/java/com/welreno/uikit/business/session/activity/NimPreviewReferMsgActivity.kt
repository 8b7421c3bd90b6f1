/*
 * Shows the text of a referenced message in a preview screen with a close button. start puts the
 * text in the Intent under the REFER_CONTENT key and launches the activity, and onCreate reads it
 * back.
 */
package com.welreno.uikit.business.session.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import com.welreno.nimbase.common.activity.UI
import com.welreno.uikit.R

class NimPreviewReferMsgActivity : UI() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nim_activity_message_text_preview_refer_msg)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        // A missing extra, or a null passed to start, leaves the view showing an empty string
        // instead of failing.
        val content = intent.getStringExtra(REFER_CONTENT) ?: ""
        tvContent.text = content
        findViewById<ImageButton>(R.id.ib_close).setOnClickListener { finish() }
    }

    companion object {
        private const val REFER_CONTENT = "REFER_CONTENT"
        fun start(context: Context, content: String? = "") {
            with(Intent(context, NimPreviewReferMsgActivity::class.java)) {
                putExtra(getReferContentKey(), content)
                context.startActivity(this)
            }
        }

        fun getReferContentKey() = REFER_CONTENT
    }
}
