/*
 * Draws a chat message that carries a CustomAttachFillingInformation as a card. inflateContentView
 * looks up the card's views in the layout named by getContentResId. bindContentView then fills
 * them from the attachment: it hides the default avatar and item background, sets the card width,
 * shows the card and hides view_kind2. It copies the title, service title and doctor name, and
 * styles the button from status. Each view field stays null until it is looked up and is only used
 * null-safely.
 */
package app.chat.message

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import chat.item.BaseMessageHolder
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachFillingInformation

class FillingInformationHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    BaseMessageHolder(adapter) {
    private var llContent: LinearLayout? = null
    private var tv_title: TextView? = null
    private var tv_name: TextView? = null
    private var tv_service_name: TextView? = null
    private var btn: TextView? = null
    private var view_kind2: View? = null

    var firstUpdate: Boolean = false

    override fun bindContentView() {
        // The unchecked cast throws if the message carries any other attachment type, so this
        // holder must only be used for this attachment.
        val holderAttachment = message.attachment as CustomAttachFillingInformation
        hideItemBg()
        hideHead()
        setItemWidth(llContent)
        llContent?.visibility = View.VISIBLE
        view_kind2?.visibility = View.GONE
        tv_title?.text = holderAttachment.title
        tv_service_name?.text = holderAttachment.serviceTitle
        tv_name?.text = holderAttachment.doctorName
        llContent?.setOnClickListener {
            holderAttachment.url?.let {
                NewH5Activity.start(context, H5Params(it))
            }
        }
        // Status 0 gets the orange fill-in button with white text; any other value gets the muted
        // view-details style.
        if (holderAttachment.status == 0) {
            btn?.text = "去填写"
            btn?.background = ContextCompat.getDrawable(context, R.drawable.shape_ffac78_r_24)
            btn?.setTextColor(Color.parseColor("#ffffff"))
        } else {
            btn?.text = "查看详情"
            btn?.background = ContextCompat.getDrawable(context, R.drawable.bg_btn_d1c1f28_24dp)
            btn?.setTextColor(Color.parseColor("#66000000"))
        }
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_filling_information
    }

    override fun inflateContentView() {
        llContent = view.findViewById(com.obtenia.media.R.id.ll_content)
        tv_title = view.findViewById(com.obtenia.trtc.R.id.tv_title)
        tv_name = view.findViewById(R.id.tv_name)
        tv_service_name = view.findViewById(R.id.tv_service_name)
        btn = view.findViewById(R.id.btn)
        view_kind2 = view.findViewById(R.id.view_kind2)
    }

}
