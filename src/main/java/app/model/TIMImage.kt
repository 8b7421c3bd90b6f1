/*
 * Gson fills this image record from JSON keys UUID, ImageFormat and ImageInfoArray; only UUID is
 * declared nullable.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TIMImage(
    @SerializedName("UUID") val uuid: String?,
    @SerializedName("ImageFormat") val imageFormat: Int,
    @SerializedName("ImageInfoArray") val imageInfoArray: List<TIMImageItem>)
