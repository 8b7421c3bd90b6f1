/*
 * Saves an image to the device album as JPEG once MANAGE_EXTERNAL_STORAGE is granted, and shows a
 * toast with the outcome. If the permission is already granted, both public functions save at
 * once. Otherwise they ask through PermissionUtils2's dialog and save from onGranted, while a
 * denial does nothing. The returned Disposable is non-null only if saveBitmap ran before the
 * function returned.
 */
package com.welreno.zj.android.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import app.callback2.PermissionCallback2 as PermissionCallback

fun saveBase64WithPermission(context: Context, base64: String?): Disposable? {
    // Filled in directly, or later from the permission callback once granted
    var disposable: Disposable? = null
    // A null base64 returns null without any prompt.
    base64?.let { base64Param ->
        if (XXPermissions.isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE)) {
            // Decoding runs on the calling thread; only the album write moves to the io thread.
            disposable = saveBitmap(context, decodeBase64ToBitmap(base64Param))
        } else {
            // This path needs an Activity context, and any other Context throws
            // ClassCastException.
            PermissionUtils2.checkPermissionArrayWithDialog(context as Activity, "使用保存图片功能需要您授权存储(媒体/文件)权限用于将图片存储到设备", "请先到应用设置中开启存储(媒体/文件)权限以保证保存图片功能正常", object : PermissionCallback {
                override fun onDenied() {}
                override fun onGranted() {
                    disposable = saveBitmap(context, decodeBase64ToBitmap(base64Param))
                }
            }, Permission.MANAGE_EXTERNAL_STORAGE)
        }
    }
    return disposable
}

fun saveBitmapWithPermission(context: Context, bitmap: Bitmap?): Disposable? {
    bitmap ?: return null
    // Filled in directly, or later from the permission callback once granted
    var disposable: Disposable? = null
    if (XXPermissions.isGranted(context, Permission.MANAGE_EXTERNAL_STORAGE)) {
        disposable = saveBitmap(context, bitmap)
    } else {
        PermissionUtils2.checkPermissionArrayWithDialog(context as Activity, "使用保存图片功能需要您授权存储(媒体/文件)权限用于将图片存储到设备", "请先到应用设置中开启存储(媒体/文件)权限以保证保存图片功能正常", object : PermissionCallback {
            override fun onDenied() {}
            override fun onGranted() {
                disposable = saveBitmap(context, bitmap)
            }
        }, Permission.MANAGE_EXTERNAL_STORAGE)
    }
    return disposable
}

/**
 * Emits one Boolean, and with no observeOn the toast call runs on the io thread.
 */
private fun saveBitmap(context: Context, bitmap: Bitmap?): Disposable {
    return Observable.create<Boolean> { e ->
        if (bitmap != null) {
            val file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG)
            if (file != null && file.exists()) {
                e.onNext(true)
            } else {
                e.onNext(false)
            }
        } else {
            e.onNext(false)
        }
    }.subscribeOn(Schedulers.io())
            .subscribe {
                if (it) {
                    ToastUtils.showShort("图片已保存至相册")
                } else {
                    ToastUtils.showShort("保存失败")
                }
            }
}

private fun decodeBase64ToBitmap(base64String: String): Bitmap? {
    val imageBytes = Base64.decode(base64String, Base64.DEFAULT)
    // BitmapFactory returns null for bytes it cannot decode.
    return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
}
