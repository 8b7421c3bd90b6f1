package app.model

/** The assistants that can be recommended to a client (uc/assistants). */
class VipListBean {
    var list: List<VipUser> = emptyList()

    class VipUser {
        var touid: String = ""
        var name: String = ""
        var img: String = ""
        var vip: Int = 0
        @get:JvmName("getIs_online")
        var is_online: String = ""
    }
}
