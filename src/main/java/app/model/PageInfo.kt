package app.model

/** A page of the doctor's album (doctor/media/audit/list) with the count per audit state. */
class PageInfo {
    var list: MutableList<AlbumDetailInfo> = mutableListOf()
    var share: ShareBean? = null
    var approvedCount: Int = 0
    var pendingCount: Int = 0
    var rejectedCount: Int = 0
}
