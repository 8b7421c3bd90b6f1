/*
 * Full-screen view of a quoted message's text, opened through start() with the text in an intent
 * extra. initViewAndData shows it and wires the close button.
 */
package com.welreno.zj.android.live.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.welreno.zj.android.base.BaseActivityWithViewBinding
import com.welreno.zj.android.databinding.ActivityPreviewReferMsgBinding

class PreviewReferMsgActivity : BaseActivityWithViewBinding<ActivityPreviewReferMsgBinding>() {

    companion object {
        private const val REFER_CONTENT = "REFER_CONTENT"

        /**
         * Passing null stores a null extra, which initViewAndData reads back as an empty string.
         */
        fun start(context: Context, referContent: String? = "") {
            val intent = Intent(context, PreviewReferMsgActivity::class.java)
            intent.putExtra(getExtraKey(), referContent)
            context.startActivity(intent)
        }

        /**
         * Exposes the private key so callers can build or read the extra without knowing its
         * string.
         */
        fun getExtraKey() = REFER_CONTENT
    }

    private var referContent: String = ""

    override fun initViewAndData(savedInstanceState: Bundle?) {
        referContent = intent.getStringExtra(REFER_CONTENT) ?: ""
        binding.ibClose.setOnClickListener { finish() }
        binding.tvContent.text = referContent
    }

    override fun getViewBinding(): ActivityPreviewReferMsgBinding {
        return ActivityPreviewReferMsgBinding.inflate(LayoutInflater.from(this))
    }


}
