package app.model

/** The consultation introductions that can be sent to a client (uc/zx-data). */
class ConsultIntroduceResponse {
    var data: List<ConsultItem> = emptyList()

    class ConsultItem {
        var url: String = ""
        var title: String = ""
    }
}
