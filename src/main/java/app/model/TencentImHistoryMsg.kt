/*
 * Gson maps the JSON keys MsgType and MsgContent here; the content stays a raw, nullable
 * JsonObject.
 */
package app.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class TencentImHistoryMsg(
    @SerializedName("MsgType")
    val msgType : String,
    @SerializedName("MsgContent")
    val msgContent : JsonObject?
)
