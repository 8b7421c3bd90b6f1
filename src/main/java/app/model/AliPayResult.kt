package app.model

/** The signed order string for an Alipay recharge (pay/get-recharge). */
class AliPayResult {
    @JvmField
    var aliSign: String? = null
}
