package geocode

import com.google.gson.annotations.SerializedName

/** 天地图逆地址解析结果 */
data class TDTAddressInfo(
    @SerializedName("msg")
    var msg: String,
    @SerializedName("result")
    var result: Result,
    @SerializedName("status")
    var status: String
)
