package com.welreno.zj.android.utils.share

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** The share poster's QR code of the share url, drawn here as a bitmap that Glide loads. */
object ShareUrlHelper {
    /** Null (nothing to show) for an empty url. */
    fun qrUrl(url: String, size: Int = 400): Bitmap? {
        if (url.isEmpty()) return null
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }
}
