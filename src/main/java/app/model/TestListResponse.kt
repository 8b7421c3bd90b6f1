package app.model

/** The psychological tests that can be sent to a client (test/index). */
class TestListResponse {
    var lists: List<TestItem> = emptyList()

    class TestItem
}
