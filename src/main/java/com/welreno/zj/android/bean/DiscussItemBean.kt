package com.welreno.zj.android.bean

import java.io.Serializable

/** A page of community posts (sq/list and the user's own and favourite lists). */
class DiscussItemBean {
    var list: List<Post> = emptyList()

    /** One post as the lists show it; 1 in is_zan / is_fav means liked / favourited by the user. */
    class Post {
        var post_id: String? = null
        var section_id: String? = null
        var title: String? = null
        var content: String? = null
        var cover_url: String? = null
        var author_name: String? = null
        var author_head: String? = null
        var create_time: String? = null
        var zan_num: String? = null
        var reply_num: String? = null
        var visit_num: String? = null
        @get:JvmName("getIs_zan") @set:JvmName("setIs_zan")
        var is_zan: Int = 0
        @get:JvmName("getIs_fav") @set:JvmName("setIs_fav")
        var is_fav: Int = 0
        var attach: List<Attach> = emptyList()
    }

    /** A post's attachment: type 1 an image, 2 a video (cover is its still). */
    class Attach : Serializable {
        var type: Int = 0
        var url: String? = null
        var cover: String? = null
    }
}
