package app.model

/** One community post (sq/detail) as the post screens show and edit it. */
class PostDetail {
    var post_id: String? = null
    var section_id: String? = null
    var title: String? = null
    var content: String? = null
    var attach: List<String> = emptyList()
    var cover_url: String? = null
    var share_url: String? = null
    @get:JvmName("getIs_self") @set:JvmName("setIs_self")
    var is_self: Int = 0
    @get:JvmName("getIs_zan") @set:JvmName("setIs_zan")
    var is_zan: Int = 0
    @get:JvmName("getIs_fav") @set:JvmName("setIs_fav")
    var is_fav: Int = 0
    var zan_num: String? = null
}
