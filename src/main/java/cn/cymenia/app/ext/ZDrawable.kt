/*
 * Bitmap helpers: decode a resource scaled to a target width, render any Drawable into a new
 * Bitmap, and tint a Drawable.
 */
package cn.cymenia.app.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat

/**
 * 根据宽度压缩图片
 * @param width Int 图片宽度
 * @param drawable Int 图片资源id
 * @param view View 使用资源的view
 */
fun getBitmap(width: Int,drawable:Int, view:View):Bitmap {
    // The first pass decodes bounds only, to learn the source width. Setting inDensity to that
    // width and inTargetDensity to the wanted width makes the second decode scale by
    // width/outWidth: for example, 400 from 800 halves both sides.
    val options = BitmapFactory.Options()
    options.inJustDecodeBounds = true
    BitmapFactory.decodeResource(view.resources, drawable, options)
    options.inJustDecodeBounds = false
    //设置缩放比例
    options.inDensity = options.outWidth
    options.inTargetDensity = width
    return BitmapFactory.decodeResource(view.resources, drawable, options)
}

fun Drawable.toBitmap(): Bitmap {
    // A drawable without an intrinsic size reports -1. Clamping to 1 keeps createBitmap from
    // getting a zero or negative size.
    val w = this.intrinsicWidth.coerceAtLeast(1)
    val h = this.intrinsicHeight.coerceAtLeast(1)

    // Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use the smaller RGB_565.
    val config = if (opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
    val bitmap = Bitmap.createBitmap(w, h, config)
    val canvas = Canvas(bitmap)
    this.setBounds(0, 0, w, h)
    this.draw(canvas)

    return bitmap
}

fun Drawable.tintDrawable(color: Int) {
    // mutate keeps the tint from reaching other drawables that share the same constant state.
    DrawableCompat.setTint(DrawableCompat.wrap(this).mutate(), color)
}
