package trends

import app.model.CommunityInfo

/** A reply of a trend with its trend (sq-active/reply-detail): the trend, who warmed it, the reply. */
class TrendDetailBean {
    var info: Info? = null
    var members: List<CommunityInfo.MemberInfo> = ArrayList()
    var comment: Comment? = null

    class Info {
        var active_id: Int = 0
        var name: String? = null
        var header: String? = null
        var time_str: String? = null
        var content: String? = null
        var zan_count: Int = 0
        var total_comments: Int = 0
    }

    /** The reply; is_zan 1 means warmed by the user, user_type 2 a counsellor. */
    class Comment {
        var id: Int = 0
        var uid: Int = 0
        var name: String? = null
        var header: String? = null
        var gender: Int = 0
        var time_str: String? = null
        var content: String? = null
        var user_type: Int = 0
        @get:JvmName("getIs_zan") @set:JvmName("setIs_zan")
        var is_zan: Int = 0
    }
}
