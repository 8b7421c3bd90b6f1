package app.consult.model

/**
 * Plain mutable payment order, with every field defaulting to zero or an empty string.
 */
class PayOrder {
    var type:Int=0
    var uid:Int=0
    var payId:String=""
    var title:String=""
    var orderId:String=""
    var money:String=""
    var succ:String=""
}
