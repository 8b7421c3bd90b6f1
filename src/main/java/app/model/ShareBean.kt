package app.model

/** What sharing the album sends: its title, description, link and cover picture. */
class ShareBean {
    var title: String? = null
    var desc: String? = null
    var share_url: String? = null
    var cover: String? = null
}
