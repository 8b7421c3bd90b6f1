package app.model

import com.google.gson.annotations.SerializedName

/** A WeChat recharge order (pay/recharge-wx-option): the request WeChat Pay is opened with. */
class WxPrepayResult {
    var option: Option? = null

    class Option {
        var appid: String? = null
        var partnerid: String? = null
        var prepayid: String? = null
        var noncestr: String? = null
        var timestamp: String? = null
        var sign: String? = null
        @SerializedName("package")
        var packageValue: String? = null
    }
}
