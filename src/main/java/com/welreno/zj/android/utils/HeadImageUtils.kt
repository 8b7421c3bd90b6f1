/*
 * Launches the system camera, gallery picker and crop screens for a head image. Results come back
 * through the caller's onActivityResult with the request code passed in. showCameraAction and the
 * null branch of showZoomAction both use FileUtil.getHeadPath, so a captured photo can be cropped
 * onto the same file. A NewH5Activity caller is also handed the capture file and the crop output
 * Uri.
 */
package com.welreno.zj.android.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import com.welreno.zj.android.h5.NewH5Activity
import java.io.File
import java.io.IOException

class HeadImageUtils{

     companion object {
         /**
          * 相机相册请求码
          */
         const val TYPE_REQUEST_CODE_CAMERA = 1024
         const val TYPE_REQUEST_CODE_PHOTO = 1025
         const val TYPE_REQUEST_CODE_ZOOM = 1026

         /**
          * 跳转到系统相机
          */
         fun showCameraAction(activity: Activity, cameraRequestCode:Int) {
             //判断本地有没有这个文件夹
             val headFileDir = FileUtil.getHeadDir()
             val headFilePath = FileUtil.getHeadPath()
             val headFile = File(headFileDir)
             // Any existing head directory is emptied and recreated, so each capture starts with
             // no older files there.
             if (headFile.exists()) {
                 FileUtil.deleteAllFiles(headFile)
             }
             headFile.mkdirs()
             val head_image = File(headFilePath)
             //照片的原始资源将存放在这个文件夹里
             if (activity is NewH5Activity) {
                 activity.setHeadFile(head_image)
             }
             //使用系统相机
             val intent = Intent()
             //这里的 com.android.camera 为系统相机的包名
             if (activity.packageManager.getLaunchIntentForPackage("com.android.camera") != null) {
                 intent.`package` = "com.android.camera"
             }
             intent.action = MediaStore.ACTION_IMAGE_CAPTURE
             //判断是否为android7.0 及以上版本
             if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                 //设置为前置摄像头 （附加内容,如果设置拍摄出来的图片可能不会旋转）
                 intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                 //设置自动聚焦为ture
                 intent.putExtra("autofocus", true)
                 intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(head_image))
                 intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())//输出格式
                 activity.startActivityForResult(intent, cameraRequestCode)
             } else {
                 //改为使用下面的首先用 ContentProvider ，之后不能使用以前的Uri文件，必须使用事先的ContentURI
                 try {
                     // An IOException here is only printed, and the camera still launches.
                     head_image.createNewFile()//注意：需要提前创建文件，否则无法保存
                 } catch (e: IOException) {
                     e.printStackTrace()
                 }
                 val contentUri = FileUtil.getImageContentUri(activity, File(headFilePath))
                 intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                 intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri)
                 intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())//输出格式
                 intent.putExtra("autofocus", true)
                 activity.startActivityForResult(intent, cameraRequestCode)
             }
         }

         /**
          * 使用系统选择出相面跳转相册
          */
         fun showPhotoAction(activity: Activity, photoRequestCode: Int) {
             // Opens the picker over external images. The chosen image's Uri arrives in the result
             // intent.
             val photoIntent = Intent(Intent.ACTION_PICK, null)
             photoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                     "image/*")
             activity.startActivityForResult(photoIntent, photoRequestCode)
         }

         /**
          * 进行图片的切割
          *
          * @param uri             获取到的图片uri
          */
         fun showZoomAction(activity: Activity, zoomRequestCode: Int, uri: Uri?, resultImageUri: Uri?) {
             // Requests a square crop with an 800 by 800 output written to a file. Because
             // return-data is false, no bitmap comes back in the result.
             val zoomIntent = Intent("com.android.camera.action.CROP")
             zoomIntent.setDataAndType(uri, "image/*")
             zoomIntent.putExtra("crop", "true")//是否有剪辑的

             zoomIntent.putExtra("scaleUpIfNeeded", true)
             //<!-- 裁剪框比例 -->
             zoomIntent.putExtra("aspectX", 1)
             zoomIntent.putExtra("aspectY", 1)
             //<!-- 输出图片大小 -->
             zoomIntent.putExtra("outputX", 800)     // 输出X方向的像素
             zoomIntent.putExtra("outputY", 800)
             var imgUri: Uri? = null
             // Only whether resultImageUri is null matters. Non-null writes my_head.jpg under the
             // img/head_head/ store path, while null overwrites the camera's head file.
             if (resultImageUri != null) {
                 val localStorePath = FileUtil.getLocalStorePath("img/head_head/")
                 val fileImg = File(localStorePath + "my_head.jpg")
                 imgUri = Uri.fromFile(fileImg)
             } else {
                 imgUri = Uri.fromFile(File(FileUtil.getHeadPath()))
             }
             zoomIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
             // The output is asked for as PNG even when the path ends in .jpg.
             zoomIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
             zoomIntent.putExtra("return-data", false)

             if (activity is NewH5Activity) {
                 activity.setImgUri(imgUri)
             }

             activity.startActivityForResult(zoomIntent, zoomRequestCode)
         }

     }

}
