/*
 * Shows the user's album photos in a four-column grid, loading them page by page through
 * AlbumPresenter, whose callbacks rebuild or extend the list and set the title bar. Index 0 of the
 * list is always a placeholder item with type 0, so photo positions start at 1. To add photos, the
 * user goes through the image picker (request 4), and a camera shot also goes through a preview
 * screen (request 6). Each chosen file is then compressed on an IO thread, and the whole batch
 * goes to the presenter for upload. Edit mode, entered from the title bar or the adapter, shows a
 * bottom bar with a select-all box and a delete button that asks for confirmation first.
 */
package com.welreno.zj.android.album

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import com.netease.nim.uikit.common.media.picker.PickImageHelper
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity
import com.netease.nim.uikit.common.media.picker.activity.PreviewImageFromCameraActivity
import com.netease.nim.uikit.common.media.picker.model.PickerContract
import com.netease.nim.uikit.common.util.file.AttachmentStore
import com.netease.nim.uikit.common.util.media.ImageUtil
import com.netease.nim.uikit.common.util.storage.StorageType
import com.netease.nim.uikit.common.util.storage.StorageUtil
import com.netease.nim.uikit.common.util.string.StringUtil
import com.welreno.zj.android.Base.BaseActivity
import com.welreno.zj.android.Bean.AlbumBean
import com.welreno.zj.android.R
import com.welreno.zj.android.dialogfragment.UploadProgressDialogFragment
import com.welreno.zj.android.listener.EndlessRecyclerViewScrollListener
import com.welreno.zj.android.utils.Compressor
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.ToastUtils
import com.welreno.zj.android.view.TitleBar
import com.welreno.zj.android.view.dialog.CommonDialog
import com.welreno.zj.android.view.dialog.LoadingDialog
import kotlinx.android.synthetic.main.activity_album.*
import kotlin.properties.Delegates
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File
import java.io.Serializable

class AlbumActivity : BaseActivity(), IAlbumView, AlbumRecyclerViewAdapter.OnAlbumAdapterEventListener,View.OnClickListener {

    /**
     * Last selection count reported by the adapter; it is used only in the text of the delete
     * confirmation message.
     */
    private var numberToDelete: Int = 0
    /**
     * Holds one subscription at a time. Each fetch, delete, upload or gallery compression replaces
     * it, so only the latest one is cancelled on back or destroy.
     */
    private var subscription: Subscription? = null
    private val list = ArrayList<AlbumBean>()
    /**
     * The Delegates.notNull fields throw IllegalStateException if read before they are assigned.
     * The adapter, presenter and scroll listener are set in init, and the dialog is set in
     * onAlbumUploadStarted.
     */
    private var mAdapter: AlbumRecyclerViewAdapter by Delegates.notNull()
    /**
     * A single placeholder instance, put back at index 0 on every clearing fetch.
     */
    private val mNull = AlbumBean()
    private var presenter: AlbumPresenter by Delegates.notNull()
    /**
     * One-based page number. The scroll listener increments it, and it goes back to 1 after a
     * delete or an upload.
     */
    private var currentPage = 1
    private var scrollListener: EndlessRecyclerViewScrollListener by Delegates.notNull()
    /**
     * Exists only after onAlbumUploadStarted, so the upload progress and finish callbacks must
     * come after it.
     */
    private var dialog: UploadProgressDialogFragment by Delegates.notNull()
    companion object {
        val JPG = ".jpg"               //  图片文件后缀名
        val MIME_JPEG = "image/jpeg"   //  图片文件mime类型
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)
        init()
    }

    /**
     * 界面初始化
     */
    private fun init() {
        // The right text shows the action that will happen on the next tap: "取消" while editing and
        // "编辑" otherwise. Leaving edit mode also hides the bottom bar and unchecks select-all.
        findViewById<TitleBar>(R.id.titleBar).setOnRightTextClick(object : TitleBar.OnTitleBarTextClick {
            override fun onClick(v: View, isChecked: Boolean) {
                mAdapter.isInEditMode = !mAdapter.isInEditMode
                if (mAdapter.isInEditMode) {
                    titleBar.setRightTextEnable(true)
                    titleBar.setmRightText("取消")
                    rlBottomBar.visibility = View.VISIBLE
                } else {
                    titleBar.setRightTextEnable(true)
                    titleBar.setmRightText("编辑")
                    rlBottomBar.visibility = View.GONE
                    cbSelectAll.isChecked = false
                }

            }

        })
        btnDelete.setOnClickListener(this)
        cbSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                /**相册全选和反选按钮*/
                mAdapter.toggleSelectAll(cbSelectAll.isChecked)
            }

        })
        // The presenter and adapter must exist before the first fetch at the end of init, because
        // their callbacks use them.
        presenter = AlbumPresenter(this, this)
        mAdapter = AlbumRecyclerViewAdapter(list, this)
        mAdapter.setOnAlbumAdapterEventListener(this)
        val gridLayoutManager = GridLayoutManager(mContext, 4)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        albumRv.layoutManager = gridLayoutManager
        // Each load-more request moves to the next page and fetches with clear=false, so the
        // results are appended and the list is not rebuilt.
        scrollListener = object : EndlessRecyclerViewScrollListener(gridLayoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                currentPage++
                subscription = presenter.fetchAlbum(currentPage, false)
            }

        }
        albumRv.addOnScrollListener(scrollListener)
        albumRv.adapter = mAdapter

        //开始拉取相册
        LoadingDialog.getInstance(this).setMessage("获取相片中…").show()
        // The first page is fetched with clear=true, so onAlbumFetched builds the list with the
        // placeholder first.
        subscription = presenter.fetchAlbum(currentPage, true)
    }

    /**
     * With clear set, the list goes back to just the placeholder and the endless listener's state
     * is reset. The title bar then takes one of three states. Outside edit mode with photos, it
     * shows "编辑". In edit mode, it shows "取消". Outside edit mode with an empty result, it shows
     * the intro and a blank, disabled right text. The new items are appended in both the clearing
     * and the non-clearing case.
     */
    override fun onAlbumFetched(albumList: List<AlbumBean>, clear: Boolean) {
        LoadingDialog.getInstance(this).dismiss()
        if (clear) {
            list.clear()
            mNull.type = 0
            list.add(mNull)
            mAdapter.notifyDataSetChanged()
            scrollListener.resetState()
            if (!mAdapter.isInEditMode && !albumList.isEmpty()) {
                titleBar.setRightTextEnable(true)
                titleBar.setmRightText("编辑")
                rlIntro.visibility = View.GONE
            } else if (mAdapter.isInEditMode) {
                rlIntro.visibility = View.GONE
                titleBar.setRightTextEnable(true)
                titleBar.setmRightText("取消")
            }else{

                rlIntro.visibility = View.VISIBLE
                titleBar.setmRightText("")
                titleBar.setRightTextEnable(false)
            }
        }

        list.addAll(albumList)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Deleting leaves edit mode and reloads page 1. The clearing fetch then sets the title bar
     * back to "编辑", or hides the right text if nothing is left.
     */
    override fun onAlbumDeleted() {
        ToastUtils.toastShort(this, "图片已删除")
        rlBottomBar.visibility = View.GONE
        currentPage = 1
        mAdapter.isInEditMode = false
        subscription = presenter.fetchAlbum(currentPage, true)
    }

    /**
     * Opens the picker with request code 4, multi-select allowed up to 9 images, and a fresh temp
     * output path.
     */
    override fun onToAddImage() {
        showSelector(9,  R.string.choose,
                4, true, tempFile())
    }

     /**
      * Builds a unique temp file path from StringUtil.get32UUID plus the ".jpg" suffix.
      */
     fun tempFile(): String {
        var filename:String =
        StringUtil.get32UUID() + JPG
        return StorageUtil.getWritePath(filename, StorageType.TYPE_TEMP)
    }

    /**
     * 打开照片选择器
     *
     * @param index 最大可用数量
     * @param title 标题
     */
    private fun showSelector(index: Int, title: Int, requestCode: Int, multiSelect: Boolean, outPath: String) {

        val option = PickImageHelper.PickImageOption()

        //标题
        option.titleResId = title

        //单选/多选
        option.multiSelect = multiSelect
        option.multiSelectMaxCount = index

        //裁剪
        option.crop = false

        //文件路径
        option.outputPath = outPath

        //打开选择器，到onActivityResult中返回结果。
        PickImageHelper.pickImage(this, requestCode, option)
    }


    /**
     * Collects URLs from index 1 on, skipping the placeholder, so the preview index is the adapter
     * position minus one. For example, tapping position 3 opens preview index 2, which is
     * list[3].url. With only the placeholder present, the range 1..0 is empty.
     */
    override fun onShowImage(position: Int) {
        val urls = ArrayList<String>()
        for (item in 1..list.size-1) {
            val url = list[item].url
            urls.add(url)
        }
        val i  = Intent(mContext,AlbumPreviewActivity::class.java)
        i.putExtra(AlbumPreviewActivity.EXTRA_IMAGES,urls as Serializable?)
        i.putExtra(AlbumPreviewActivity.EXTRA_CURRENT_INDEX,position - 1)
        startActivity(i);
    }

    /**
     * 根据选中的数量改变UI
     * @param number
     */
    override fun onAlbumToDeleteNumberChanged(number: Int) {
        numberToDelete = number
        val text = "删除($number)"
        btnDelete.text = text
        // The delete button is enabled only when at least one photo is selected. Red text marks a
        // non-zero count, and grey marks zero.
        btnDelete.isEnabled = number != 0
        if (number > 0) {
            btnDelete.setTextColor(resources.getColor(R.color.google_red))

        } else {
            btnDelete.setTextColor(resources.getColor(R.color.color_black_ff666666))
        }
        // Select-all shows as checked once the count reaches list.size, and any lower count
        // unchecks it.
        cbSelectAll.isChecked = when {
            number >= list.size -> true
            else -> false
        }

    }

    /**
     * Edit mode started from the adapter side gets the same title bar and bottom bar state as the
     * title bar toggle.
     */
    override fun onInEditMode() {
        titleBar.setRightTextEnable(true)
        titleBar.setmRightText("取消")
        rlBottomBar.visibility = View.VISIBLE
    }

    /**批量删除按钮点击事件，弹窗提示*/
    override fun onClick(v: View?) {
        // Confirming passes the adapter's current selection to the presenter, and onAlbumDeleted
        // reports when it is done. Cancelling only closes the dialog.
        when(v?.id){
            R.id.btnDelete->{
                CommonDialog(this)
                        .setMessage("确定删除这 $numberToDelete 张照片吗？")
                        .setMessageColor(R.color.color_black_333333)
                        .setRightButton_color(R.color.google_red)
                        .setRightClick("删除", object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                subscription  = presenter.deleteAlbum(mAdapter.getAlbumsToDelete())
                            }

                        }).setCancleIsVisibility(View.VISIBLE).setLeftOnclick("取消", object : View.OnClickListener {
                            override fun onClick(v: View?) {
                            }

                        }).setCancelAble(true)
                        .show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Requests are routed by request code only, and resultCode is not checked. A null data
        // intent does nothing in either handler.
        when (requestCode) {
            4 -> onPickImageActivityResult(data)
            6 -> onPreviewImageActivityResult(requestCode, data)
            else -> Unit
        }
    }

    /**
     * "RESULT_SEND" compresses and uploads the scaled images. "RESULT_RETAKE" reopens the picker
     * with a new temp path, so the retake does not reuse the old file name.
     */
    private fun onPreviewImageActivityResult(requestCode: Int, data: Intent?) {
        if (data != null) {
            // 预览界面，点击了发送
            if (data.getBooleanExtra("RESULT_SEND", false)) {
                val fileList = ArrayList<File>()
                // Collects the non-null compressed files, then uploads them all in one presenter
                // call on completion. On error, nothing is uploaded and only a toast is shown.
                val subscribe: Subscriber<File> = object : Subscriber<File>() {
                    override fun onError(e: Throwable?) {
                        LoadingDialog.getInstance(mContext).dismiss()
                        ToastUtils.toastShort(this@AlbumActivity, "处理图片失败")
                    }

                    override fun onCompleted() {

                        LoadingDialog.getInstance(mContext).dismiss()
                        subscription = presenter.uploadAlbum(fileList)
                    }

                    override fun onNext(t: File?) {
                        if (t != null) {
                            fileList.add(t)
                        }
                    }
                }
                val selectedImageFileList = data.getStringArrayListExtra("scaled_image_list")
                LoadingDialog.getInstance(mContext).setMessage("处理图片中…").show()
                // Compression runs on an IO thread, and results are delivered on the main thread,
                // so fileList is only changed on the main thread. This chain is not stored in
                // subscription.
                Observable.from(selectedImageFileList)
                        .map {
                            Compressor(this@AlbumActivity).compressToFile(File(it))
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscribe)

            } else {
                // 预览界面，点击了重拍。
                if (data.getBooleanExtra("RESULT_RETAKE", false)) {
                    val filename: String = StringUtil.get32UUID() + JPG
                    val path = StorageUtil.getWritePath(filename, StorageType.TYPE_TEMP)
                    if (requestCode == 6) {
                        PickImageActivity.start(mContext, 4,
                                2, path)
                    }

                }
            }
        }
    }

    /**
     * "from_local" set to true means gallery picks, which are compressed and uploaded directly.
     * Otherwise, a camera file is prepared and shown in a preview screen that returns with request
     * code 6.
     */
    private fun onPickImageActivityResult(data: Intent?) {
        if (data != null) {
                val local = data.getBooleanExtra("from_local", false)
                if (local) {
                    sendImageAfterSelfImagePicker(data)
                } else {
                    val intent = Intent()
                    // A false result means there was no path or scaling failed, and then no
                    // preview opens.
                    if (handleImagePath(intent, data)) {
                        intent.setClass(mContext, PreviewImageFromCameraActivity::class.java)
                        intent.putExtra("preview_image_btn_text", "确定")
                        startActivityForResult(intent, 6)
                    }
                }
        }
    }

    // 多选图片
    private fun sendImageAfterSelfImagePicker(data: Intent) {
        // A null photo result leaves the screen unchanged and shows no loading dialog.
        val result = PickerContract.getPhotos(data)
        if (result != null) {
            val fileList = ArrayList<File>()
            val subscribe:Subscriber<File> = object :Subscriber<File>(){
                override fun onError(e: Throwable?) {
                    LoadingDialog.getInstance(mContext).dismiss()
                    ToastUtils.toastShort(this@AlbumActivity, "处理图片失败")
                }

                // As in the preview path, the upload starts only after every file has been
                // compressed.
                override fun onCompleted() {
                    subscription = presenter.uploadAlbum(fileList)
                    LoadingDialog.getInstance(mContext).dismiss()
                }

                override fun onNext(t: File?) {
                    if (t != null) {
                        fileList.add(t)
                    }
                }

            }
            LoadingDialog.getInstance(mContext).setMessage("处理图片中…").show()
            val selectedImageFileList = result.map { it.absolutePath }
            // Stored in subscription so that back or destroy can stop compression that is still
            // running.
            subscription = Observable.from(selectedImageFileList)
                    .map {
                        Compressor(this).compressToFile(File(it))
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscribe)


        }
    }

    /**
     * 处理拍照返回数据
     *
     * 把原图路径和缩小后的图片路径放入跳转预览界面的intent。
     *
     * @param data
     * @return true 跳转预览
     * false 不处理
     */
    private fun handleImagePath(intent: Intent, data: Intent): Boolean {

        val photoPath: String? = data.getStringExtra("file_path")

        // A missing or empty "file_path" stops processing before any file is touched.
        if (TextUtils.isEmpty(photoPath)) {
            return false
        }

        // 小图
        val imageFile: File = File(photoPath)
        //文件规范
        intent.putExtra("OrigImageFilePath", photoPath)

        // 计算MD5，标准化存储路径
        val scaledImageFile = ImageUtil.getScaledImageFileWithMD5(imageFile, MIME_JPEG)

        // 原图如果不是本地选择的，则需要删除原图
        val local: Boolean = data.getExtras().getBoolean("from_local", true)
        if (!local) {
            AttachmentStore.delete(photoPath)
        }
        // When scaling returns null, the method reports false, even though the original may
        // already have been deleted above.
        return if (scaledImageFile == null) {
            false
        } else {
            // 生成缩略图
            ImageUtil.makeThumbnail(mContext, scaledImageFile)
            //文件路径
            intent.putExtra("ImageFilePath", scaledImageFile.absolutePath)
            true
        }
    }

    /**
     * While editing, back only leaves edit mode and the screen stays open. Otherwise the activity
     * finishes and the latest subscription is cancelled.
     */
    override fun onBackPressed() {
        if (mAdapter.isInEditMode) {
            mAdapter.isInEditMode = false
            titleBar.setRightTextEnable(true)
            titleBar.setmRightText("编辑")
            rlBottomBar.visibility = View.GONE
            cbSelectAll.isChecked = false
        } else {
            super.onBackPressed()
            if (subscription!=null) {
                subscription?.unsubscribe()
            }

        }
    }

    /**
     * 重置，拉取相册
     */
    override fun onAlbumUploaded(errorNum:Int,totalNum:Int) {
        dialog.dismiss()
        rlBottomBar.visibility = View.GONE

        // The album is reloaded from page 1 whether or not some uploads failed. If two files fail,
        // for example, the long toast reports 2 failures.
        currentPage = 1
        subscription = presenter.fetchAlbum(currentPage, true)
        if(errorNum == 0){
            ToastUtils.toastShort(this,"上传成功")
        }else{
            ToastUtils.toastLong(this,"上传结束，"+errorNum+" 张图片上传失败")
        }

    }

    override fun onAlbumUploadStarted(uploadedNum: Int,totalNum: Int) {
        LogUtil.D("uploadNum"+uploadedNum)
        // A new dialog is made for each upload, with progress from 0 to totalNum and a
        // "uploaded/total" message.
        dialog = UploadProgressDialogFragment.newInstance(0, totalNum,"图片上传中："+uploadedNum+"/"+totalNum)
        dialog.show(supportFragmentManager,"AlbumUpload")
    }

    override fun onUpdateProgress(uploadedNum: Int,totalNum: Int) {
        LogUtil.D("uploadNum"+uploadedNum)
        // Progress updates that arrive while the dialog is not visible are dropped.
        if (dialog.isVisible){
            dialog.setProgress(uploadedNum)
            dialog.setMsg("图片上传中："+uploadedNum+"/"+totalNum)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the subscription held last is cancelled here. The preview-path compression is not
        // covered.
        subscription?.unsubscribe()
    }
}
