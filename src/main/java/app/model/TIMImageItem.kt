/*
 * Gson maps the JSON keys Type and URL onto type and url.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TIMImageItem(
    @SerializedName("Type")
    val type: Int,
    @SerializedName("URL")
    val url: String
)
