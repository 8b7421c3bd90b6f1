package app.model

/** The psychological tests that can be sent to a client (test/index). */
class TestListResponse {
    var lists: List<TestItem> = emptyList()

    class TestItem {
        var id: Int = 0
        var title: String = ""
        var img: String = ""
        var url: String = ""
        var share_url: String = ""
    }
}
