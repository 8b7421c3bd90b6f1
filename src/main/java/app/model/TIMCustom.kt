/*
 * Gson fills these fields from JSON keys Data and Desc; Data may be null.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TIMCustom(
    @SerializedName("Data") val data: String?,
    @SerializedName("Desc") val desc: String
)
