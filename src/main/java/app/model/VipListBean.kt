package app.model

/** The assistants that can be recommended to a client (uc/assistants). */
class VipListBean {
    var list: List<VipUser> = emptyList()

    class VipUser
}
