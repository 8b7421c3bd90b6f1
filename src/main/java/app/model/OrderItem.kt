package app.model

/** An order still to be evaluated, as the evaluation card sent in chat carries it. */
class OrderItem {
    var title: String? = null
    var user_url: String? = null
    var doc_url: String? = null
    var orderid: String? = null
    var serviceTime: String? = null
    var type: String? = null
    var serviceType: String? = null
    var orderAmount: String? = null
    var version: Int = 0
}
