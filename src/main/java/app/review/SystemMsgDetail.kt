package app.review

import com.welreno.zj.android.h5.ShareDataH5

/**
 * One post of the system messages (sms/list for SystemMsg): its time and its items; the first
 * item is the post's header and the others its nested list.
 */
class SystemMsgDetail(val post_time: String?, val items: List<SystemMsgItem>) {

    /**
     * An item's banner, text, and where a tap jumps (link, uid, share).
     */
    class SystemMsgItem(
        val image_url: String?,
        val content: String?,
        val link: String?,
        val uid: String?,
        val share: ShareDataH5?
    )
}
