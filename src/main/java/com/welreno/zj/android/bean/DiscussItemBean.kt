package com.welreno.zj.android.bean

/** A page of community posts (sq/list and the user's own and favourite lists). */
class DiscussItemBean {
    var list: List<Post> = emptyList()

    class Post

    class Attach
}
