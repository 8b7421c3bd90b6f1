/*
 * Shows a text message from a CustomAttachmentTextConfide attachment in which the first occurrence
 * of the link word inside the doctor title becomes tappable and opens the doctor URL in an H5
 * page. inflateContentView finds the single TextView, bindContentView builds the span into it, and
 * isMiddleItem returns true for this item.
 */
package app.chat.message

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import chat.item.BaseMessageHolder
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.uikit.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentTextConfide

class ConfideTextLinkItem(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {
    var tvContent: TextView? = null

    override fun bindContentView() {
        val attachment = message.attachment
        val customAttachment: CustomAttachmentTextConfide = attachment as CustomAttachmentTextConfide
        var doctorTitleStr = customAttachment.getDoctorTitle()
        val linkWord = customAttachment.getLinkWord()
        val spannableString = SpannableString(doctorTitleStr)
        // Example: title "Ask Dr Li now" with link word "Dr Li" gives start 4 and end 9, so
        // characters 4 to 8 form the span; a missing word gives start -1 and an empty word gives
        // start 0 with end 0, and both fail the check below, leaving plain text.
        val start = doctorTitleStr.indexOf(linkWord)
        val end = start + linkWord.length
        if (start in 0..(end - 1) && end <= doctorTitleStr.length) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Keeps the link color from the default span styling but drops its underline.
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    NewH5Activity.start(context, H5Params(customAttachment.getDoctorUrl()))
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The !! throws if inflateContentView has not set tvContent yet.
        tvContent!!.text = spannableString
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tvContent!!.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight keeps the tapped link from showing a colored background.
        tvContent!!.highlightColor = Color.TRANSPARENT
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_text_confide
    }

    override fun inflateContentView() {
        tvContent = view.findViewById(com.obtenia.trtc.R.id.tv_content)
    }

    override fun isMiddleItem(): Boolean {
        return true
    }
}
