/*
 * Shows the user's avatar audit state and lets them submit a new avatar. On creation it binds the
 * views and, if a current user exists, fetches audit info on an IO thread and renders one of three
 * states on the main thread: pending (1), failed with a reason (2), or status 3, where the
 * returned URL becomes the user's head. Only the failed state and an unlimited status 3 attach the
 * button handler, which asks for storage permission and uploads the first picture-selector result
 * directly. A second path goes through system activities: album or camera results are matched by
 * request code, cropped to a square in a shared file, scaled, saved and uploaded.
 */
package com.welreno.zj.android.homepage.fragment.mine

import picture.PictureSelectorHelper
import app.chat.ChatSessionController
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callback2.PermissionCallback2
import app.util3.BitmapSaver
import app.util3.NotificationPermissionHelper
import app.util3.ToastUtils2
import api.ApiClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.utils.MediaStorageUtils
import com.welreno.zj.android.utils.PermissionUtils2
import com.welreno.zj.android.utils.UserHelper
import com.welreno.zj.android.view.TitleBar
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

@Route(path = "/mine/ModifyAvatarActivity")
class ModifyAvatarActivity : BaseActivity() {

    /**
     * Assigned in findView, so no view may be touched before initDataAndEvent has run it.
     */
    private lateinit var tip_bar: TitleBar
    private lateinit var tv_tip1: TextView
    private lateinit var iv_avatar: ImageView
    private lateinit var iv_warn: ImageView
    private lateinit var tv_tip2: TextView
    private lateinit var tv_modify: TextView
    /**
     * 拍照
     */
    private val CAMERA = 1
    /**
     * 相册
     */
    private var ALBUM = 0
    /**
     * CROP sits beside CAMERA 1 and ALBUM 0; onActivityResult tells results apart only by these
     * values, so they must stay distinct.
     */
    private val CROP = 2
    /**
     * Computed once at construction; optionDialog creates the directory with mkdirs before any
     * album or camera intent starts.
     */
    private val mAvatarDir = BitmapSaver.getStorageDir()
            .toString() + "/img/head_img/"
    private val mAvatarPath = mAvatarDir + "avatar_camera.jpg"
    /**
     * One shared file: the camera writes its capture here and the crop intent writes its output
     * here too, and the CROP branch decodes from it.
     */
    private val mAvatarFile = File(mAvatarPath)
    /**
     * Read once at construction; when null, both the audit request and the crop upload are
     * skipped.
     */
    private val mUserInfo = UserHelper.instance.userInfo2.userInfo
    /**
     * Collects request subscriptions so onDestroy can cancel them before callbacks reach the views
     * of a finished screen.
     */
    private val mCompositeSubscription = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_avatar)
        initDataAndEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeSubscription.unsubscribe()
    }

    @SuppressLint("SetTextI18n")
    private fun initDataAndEvent() {
        findView()
        // Reports RESULT_OK whether or not the avatar changed; it is registered before the null
        // check, so the back action works even without user info.
        tip_bar.setOnLeftTextClick { _, _ ->
            setResult(Activity.RESULT_OK)
            finish()
        }
        mUserInfo ?: return
        // Delivery is moved to the main thread because every branch below updates views.
        mCompositeSubscription.add(ApiClient.getUserAuditInfo2(102).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code != "200") return@subscribe
                    val data = response.data
                    // Fields are read by position: component2 picks the branch, component1 fills
                    // the failure text, component8 decides the seven-day lock and component9 is
                    // the head URL, so reordering the data class properties changes these
                    // meanings.
                    val status = data!!.component2()
                    val reason = data.component1()
                    val limited = data.component8()
                    val headUrl = data.component9()
                    // Any other status changes nothing and leaves tv_modify without a click
                    // listener.
                    when (status) {
                        1 -> {
                            underReview()
                            // Pending: the image from headUrl is shown instead of the current
                            // head, and the button is locked.
                            Glide.with(this).load(headUrl).into(iv_avatar)
                        }
                        2 -> {
                            tv_tip1.text = "七天内可修改一次头像"
                            // Failed: the stored head stays visible, and the button is re-armed
                            // through setModifyAvatar below.
                            Glide.with(this).load(mUserInfo.head).into(iv_avatar)
                            iv_warn.visibility = View.VISIBLE
                            val spannedStr = SpannableString("审核失败，$reason。如有疑问联系客服小灵")
                            // The color runs from the first occurrence of 客服 to the end of the
                            // string; with a reason that does not contain 客服, that covers "客服小灵".
                            spannedStr.setSpan(ForegroundColorSpan(resources.getColor(R.color.color_1DA1F2)), spannedStr.indexOf("客服"), spannedStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tv_tip2.text = spannedStr

                            tv_tip2.setOnClickListener {
                                // Tapping the tip opens a chat with the fixed account "17", shown
                                // as 小灵.
                                val customBean = ChatSessionController("17", 0, "小灵", -1, 0)
                                SessionHelper.loginAndOpenSession(this@ModifyAvatarActivity, "17", null, customBean)
                            }
                            setModifyAvatar()
                        }
                        3 -> {
                            headUrl?.let {
                                // Writes the URL into the cached user info and, below, pushes it
                                // to the IM profile; a null URL skips both.
                                mUserInfo.head = it
                                Glide.with(this).load(it).error(R.drawable.head_place_hold_pic).into(iv_avatar)
                            }
                            // 更新接口
                            headUrl?.let { updateImUserHead(it) }
                            // When limited, the button is greyed and disabled and never gets a
                            // listener; otherwise setModifyAvatar arms it.
                            if (limited) {
                                tv_tip1.text = "抱歉，七天内只能修改一次头像"
                                tv_modify.isEnabled = false
                                tv_modify.setBackgroundResource(R.drawable.bg_c3c4ca_corner_8)
                            } else {
                                // 七天一次
                                tv_tip1.text = "七天内可修改一次头像"
                                setModifyAvatar()
                            }
                        }
                    }
                }, { it.printStackTrace() }))
    }

    private fun optionDialog() {
        val avaterDialog = AvaterDialog()
        // Position 0 launches the system picker for external images and position 1 starts the
        // camera; in both cases the dialog is dismissed after the intent is sent.
        avaterDialog.listener = { position, dialogFragment ->
            val file = File(mAvatarDir)
            if (!file.exists()) {
                file.mkdirs()
            }
            when (position) {
                0 -> {
                    //相册
                    val intent = Intent(Intent.ACTION_PICK, null)
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                    startActivityForResult(intent, ALBUM)

                }
                1 -> {
                    callCamera()
                }
            }
            dialogFragment.dismiss()
        }
        showFragment(avaterDialog, "avater")
    }

    private fun setModifyAvatar() {
        tv_modify.setOnClickListener {
            val permissionGranterList = NotificationPermissionHelper.buildPermissionList()
            // On grant the picture selector opens; on denial nothing happens, so the button simply
            // does nothing.
            PermissionUtils2.checkPermissionListWithDialog(this@ModifyAvatarActivity, "使用修改头像功能需要您授权存储(媒体/文件)权限用于相册选图",
                    "请先到应用设置中开启存储(媒体/文件)权限以保证修改头像功能正常", object : PermissionCallback2 {
                override fun onGranted() {
                    selectImage()
                }

                override fun onDenied() {

                }

            }, permissionGranterList)

        }
    }

    private fun selectImage() {
        PictureSelectorHelper.openGallery(this, 1, false, true, true, object : OnResultCallbackListener<LocalMedia> {
            override fun onCancel() {
            }

            // Only the first item is used; its availablePath goes straight to uploadFile, with no
            // crop step.
            override fun onResult(result: ArrayList<LocalMedia>) {
                if (result.isEmpty()) {
                    return
                }
              val file = File(result[0].availablePath)
              uploadFile(file)
            }
        })
    }

    private fun startPhotoZoom(uri: Uri?) {
        // Asks for a 1:1 crop at 200 by 200 written to mAvatarFile; with return-data false the
        // result comes back through that file, which the CROP branch reads.
        val intent = Intent("com.android.camera.action.CROP")
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        intent.putExtra("scaleUpIfNeeded", true)
        intent.putExtra("aspectX", 1)// X方向上的比例
        intent.putExtra("aspectY", 1)// Y方向上的比例
        intent.putExtra("outputX", 200)
        intent.putExtra("outputY", 200)
        intent.putExtra("output", Uri.fromFile(mAvatarFile))
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString())
        intent.putExtra("return-data", false)

        startActivityForResult(intent, CROP)
    }

    @SuppressLint("SetTextI18n")
    private fun underReview() {
        // Same lock as the seven-day limit plus the review message; it is called for status 1 and
        // after each successful upload.
        tv_tip1.text = "抱歉，七天内只能修改一次头像"
        tv_tip2.text = "审核中，预计24小时内审核完成，暂无法修改。"
        tv_modify.setBackgroundResource(R.drawable.bg_c3c4ca_corner_8)
        tv_modify.isEnabled = false
    }

    private fun updateImUserHead(it: String) {
        // Sends only the avatar field to the IM user service; the returned result is not observed
        // here.
        val fields = HashMap<UserInfoFieldEnum, Any>(1)
        fields[UserInfoFieldEnum.AVATAR] = it
        NIMClient.getService(UserService::class.java)
                .updateUserInfo(fields)
    }

    private fun uploadFile(file: File) {
        // On a non-200 code the server message is toasted and the state stays as it was; on
        // success the local file is shown at once and the screen switches to pending.
        mCompositeSubscription.add(ApiClient.uploadAndModifyAvatar(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    dismissProgressDialog()
                    if (response.code != "200") {
                        ToastUtils2.showToastGlobal(response.msg)
                        return@subscribe
                    }
                    ToastUtils2.showToastGlobal("头像审核中，预计24小时内审核完成")
                    underReview()
                    Glide.with(this).load(file).into(iv_avatar)
                }, {
                    dismissProgressDialog()
                    ToastUtils2.showToastGlobal("头像上传失败")
                }))
    }



    private fun callCamera() {
        val intent = Intent()
        // 判断是否获取了相机专业类型，有则专用
        if (packageManager.getLaunchIntentForPackage("com.android.camera") != null) {
            intent.setPackage("com.android.camera")
        }
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE

        // MediaStore.EXTRA_OUTPUT参数不设置时,系统会自动生成一个uri,但是只会返回一个缩略图
        try {
            // createNewFile returns false when the file already exists, so an earlier capture file
            // is reused as the target; an IOException is only printed.
            mAvatarFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (mAvatarFile != null) {
            // The URI from BitmapSaver.getUriForFile is passed as EXTRA_OUTPUT, so the camera
            // writes the full image into mAvatarFile.
            val imgUri = BitmapSaver.getUriForFile(this, mAvatarFile)
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1)
            intent.putExtra("autofocus", true) // 自动对焦
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri)
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
            startActivityForResult(intent, CAMERA)
        } else {
            ToastUtils2.showToastGlobal("调用相机失败")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == ALBUM) {
            //相册返回
            if (data != null) {
                val uri = data.data
                // The content URI of the picked image is sent to the crop step; a null intent is
                // ignored.
                startPhotoZoom(uri)
            }
        } else if (requestCode == CAMERA) {
            //相机返回
            if (mAvatarFile != null) {
                val imgUri = BitmapSaver.getUriForFile(this, mAvatarFile)
                // The capture is read back from mAvatarFile through the same URI helper before
                // cropping.
                startPhotoZoom(imgUri)
            } else {
                ToastUtils2.showToastGlobal("调用相机失败")
            }
        } else if (requestCode == CROP) {
            mUserInfo ?: return
            showProgressDialog("保存中...")
            // The crop output is resolved to a path, decoded, scaled with 200.0 and saved back to
            // that path, and the returned file is uploaded.
            val path = MediaStorageUtils.getPathFromUri(this, Uri.fromFile(mAvatarFile))
            val sourceBitmap = BitmapFactory.decodeFile(path)
            val compressBitmap = BitmapSaver.scaleBitmap(sourceBitmap, 200.0)
            compressBitmap ?: return
            val file = BitmapSaver.saveBitmap(compressBitmap, path)
            ApiClient.uploadAndModifyAvatar(file)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        dismissProgressDialog()
                        if (it.code != "200") {
                            ToastUtils.showShort(it.msg)
                            return@subscribe
                        }
                        ToastUtils.showShort("头像审核中，预计24小时内审核完成")
                        underReview()
                        // Shows the scaled in-memory bitmap instead of reloading the uploaded
                        // file.
                        iv_avatar.setImageBitmap(compressBitmap)
                    }, {
                        dismissProgressDialog()
                        ToastUtils.showShort("头像上传失败")
                    })
        }

    }

    private fun findView() {
        tip_bar = findViewById(R.id.tip_bar)
        tv_tip1 = findViewById(R.id.tv_tip1)
        iv_avatar = findViewById(R.id.iv_avatar)
        iv_warn = findViewById(R.id.iv_warn)
        tv_tip2 = findViewById(R.id.tv_tip2)
        tv_modify = findViewById(R.id.tv_modify)
    }
}
