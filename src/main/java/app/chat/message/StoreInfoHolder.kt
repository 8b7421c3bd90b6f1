/*
 * Shows a store's title and address in a chat message and, on tap, starts navigation to the
 * store's coordinates through BaiduLocationHelper. bindContentView copies the attachment's fields
 * into the holder, so onItemClick, which runs later, uses the values of the most recently bound
 * message.
 */
package app.chat.message

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.location.BaiduLocationHelper
import chat.item.BaseMessageHolder
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.welreno.zj.android.R
import com.obtenia.trtc.R.id as TrtcResIds
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentStoreInfo

class StoreInfoHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : BaseMessageHolder(adapter) {

    private var tvTitle: TextView? = null
    private var tvAddress: TextView? = null

    private var title = ""
    private var address = ""
    private var longitude = 0.0
    private var latitude = 0.0
    /**
     * Default coordinate type, replaced on every bind by the attachment's value and passed to
     * navigateTo together with the coordinates.
     */
    private var coord_type = "BD09LL"

    override fun getContentResId(): Int = R.layout.ui_message_store_info

    override fun inflateContentView() {
        // The title id comes from the trtc module's R class and the address id from the app's R;
        // the as TextView casts throw if either view is missing from the layout.
        tvTitle = view.findViewById<View>(TrtcResIds.tv_title) as TextView
        tvAddress = view.findViewById<View>(R.id.tv_address) as TextView
    }

    override fun bindContentView() {

        val attachment = message.attachment as CustomAttachmentStoreInfo
        title = attachment.getTitle()
        address = attachment.getAddress()
        longitude = attachment.getLongitude()
        latitude = attachment.getLatitude()
        coord_type = attachment.getCoord_type()

        // The !! relies on inflateContentView having run before the first bind.
        tvTitle!!.text = title
        tvAddress!!.text = address
    }

    // Opens navigation from the current location (0.0 when unknown) to the store
    override fun onItemClick() {
        // Arguments go activity, address, coordinate type, origin latitude and longitude, then
        // destination latitude and longitude, with latitude before longitude for both points.
        BaiduLocationHelper.instance.navigateTo((msgAdapter.container.activity as FragmentActivity), address, coord_type, if (BaiduLocationHelper.lastLocation != null) BaiduLocationHelper.lastLocation!!.latitude else 0.0, if (BaiduLocationHelper.lastLocation != null) BaiduLocationHelper.lastLocation!!.longitude else 0.0, latitude, longitude)
    }
}
