package trends

import java.util.ArrayList

/**
 * A trend of the Q&A lists (sq-active/active-list, person-active). multitext_type is its row type
 * (1 text, 3 photos, 4 link); is_zan 1 warmed by the user (2 not); is_top 2 pinned; uid 0 anonymous.
 */
class CommentEntity {
    @JvmField var id: Int = 0
    @JvmField var uid: Int = 0
    @JvmField var name: String? = null
    @JvmField var avatar: String? = null
    @JvmField var gender: Int = 0
    @JvmField var time_str: String? = null
    @JvmField var from: String? = null
    @JvmField var title: String? = null
    @JvmField var content: String = ""
    @JvmField var topic_title: String? = null
    @JvmField var visit_count: Int = 0
    @JvmField var zan_count: Int = 0
    @JvmField var is_zan: Int = 0
    @JvmField var is_top: Int = 0
    @JvmField var multitext_type: Int = 1
    @JvmField var small_attach: ArrayList<String>? = null
    @JvmField var big_attach: ArrayList<String>? = null
    @JvmField var ext: AdExt? = null

    /** The link card of a trend of type 4. */
    class AdExt {
        @JvmField var url: String? = null
        @JvmField var m_url: String? = null
        @JvmField var title: String? = null
        @JvmField var cover: String? = null
    }
}
