/*
 * Gson reads the JSON key Text into the nullable text property.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TIMText(
    @SerializedName("Text")
    val text: String?
)
