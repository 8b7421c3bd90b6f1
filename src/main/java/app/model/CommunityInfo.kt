package app.model

/** A community trend (sq-active/active-detail): the trend, who warmed it and its first comments. */
class CommunityInfo {
    @JvmField var active: TopicInfo? = null
    @JvmField var members: List<MemberInfo> = ArrayList()
    @JvmField var comments: ArrayList<CommentItem> = ArrayList()

    /** The trend itself; uid 0 marks an anonymous author, is_zan 1 a warmed trend (2 not). */
    class TopicInfo {
        @JvmField var id: Int = 0
        @JvmField var uid: Int = 0
        @JvmField var name: String? = null
        @JvmField var header: String? = null
        @JvmField var gender: Int = 0
        @JvmField var time_str: String? = null
        @JvmField var ipProvince: String? = null
        @JvmField var from: String? = null
        @JvmField var title: String = ""
        @JvmField var content: String? = null
        @JvmField var topic_id: Int = 0
        @JvmField var topic_title: String? = null
        @JvmField var visit_count: Int = 0
        @JvmField var zan_count: Int = 0
        @JvmField var reply_count: Int = 0
        @JvmField var is_zan: Int = 0
        @JvmField var is_self: Int = 0
        @JvmField var is_top: Int = 0
        @JvmField var multitext_type: Int = 0
        @JvmField var ext: LinkExtra? = null
        @JvmField var big_attach: ArrayList<ImageAttachment2>? = null
    }

    class MemberInfo(@JvmField var head: String?, @JvmField var uid: String)

    class ImageAttachment2 {
        @JvmField var url: String? = null
    }

    /** The link card of a trend of multitext_type 4. */
    class LinkExtra {
        @JvmField var url: String? = null
        @JvmField var m_url: String? = null
        @JvmField var title: String? = null
        @JvmField var cover: String? = null
    }
}
