/*
 * Hosts a three-tab album screen whose pages are AlbumFragment instances in a non-swipeable
 * ViewPager2, with tab titles that show per-tab counts received over EventBus. The title bar's
 * right text switches between a normal state, an edit mode and a sort mode; the activity and the
 * current fragment are updated together so their modes stay in step. The floating add button opens
 * camera or gallery selection behind a permission check. The chosen files are uploaded through an
 * RxJava chain that drives a progress dialog, counts failures, and then posts RefreshAlbumEvent.
 */
package com.welreno.zj.android.album.view

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.welreno.zj.android.base.BaseActivityWithViewBinding
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.databinding.ActivityNewAlbumBinding
import com.welreno.zj.android.dialogfragment.UploadFileDialogFragment
import com.welreno.zj.android.fragment.AlbumFragment
import com.welreno.zj.android.homepage.fragment.study.MyViewPagerStateAdapter
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.PermissionUtils2
import app.callback2.PermissionCallback2
import app.event4.AlbumCountEvent
import app.event4.AlbumDeletedEvent
import app.event4.SortModeEvent
import app.event4.RefreshAlbumEvent
import api.ApiClient
import app.util3.NotificationPermissionHelper
import picture.PictureSelectorHelper
import unnamed.gone
import unnamed.visible
import de.greenrobot.event.EventBus
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

/**
 * Keeps three things in step on every mode change: the mode flags, the title bar, tab and
 * add-button state, and the current fragment's own mode.
 */
class AlbumActivity : BaseActivityWithViewBinding<ActivityNewAlbumBinding>() {

    /**
     * Filled in tab order, so a tab index and ViewPager2 position index this list directly; the
     * mode handlers cast listFragment[currentItem] to AlbumFragment.
     */
    private val listFragment: MutableList<Fragment> = ArrayList()
    private lateinit var approvedAlbumFragment: AlbumFragment
    private lateinit var reviewAlbumFragment: AlbumFragment
    private lateinit var deniedAlbumFragment: AlbumFragment

    /**
     * Set wholesale by AlbumCountEvent and reduced by AlbumDeletedEvent; these values are written
     * into the tab titles.
     */
    private var approvedAlbumCount = 0
    private var pendingAlbumCount = 0
    private var rejectedAlbumCount = 0

    private val tabTitles by lazy {
        arrayOf("审核通过", "审核中", "审核失败")
    }

    /**
     * Together with isSortMode this forms a three-state mode: updateEditMode(true) clears
     * isSortMode and updateSortMode(true) clears isEditMode, so at most one is true.
     */
    private var isEditMode = false

    private var isSortMode = false

    override fun initViewAndData(savedInstanceState: Bundle?) {
        approvedAlbumFragment = AlbumFragment.newInstance(1)
        reviewAlbumFragment = AlbumFragment.newInstance(2)
        deniedAlbumFragment = AlbumFragment.newInstance(3)

        listFragment.add(approvedAlbumFragment)
        listFragment.add(reviewAlbumFragment)
        listFragment.add(deniedAlbumFragment)

        // Swiping is off, so only a tab can change the page; because tabs are disabled in either
        // mode, the current item cannot change while a mode is active.
        binding.vpAlbum.isUserInputEnabled = false
        binding.vpAlbum.adapter = MyViewPagerStateAdapter(supportFragmentManager, lifecycle, listFragment)


        // Sets the initial titles; the count handlers later overwrite them with a number appended.
        TabLayoutMediator(binding.tbAlbum, binding.vpAlbum) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        binding.vpAlbum.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // 识别是否为审核中的页面
                if (position == 1) {
                    // The second page (position 1) gets a different right-text visibility value
                    // from the other two pages.
                    binding.titleBar.setRightTextVis(0)
                } else {
                    binding.titleBar.setRightTextVis(1)
                }
            }
        })

        updateTitleBarText()

        // Cycles the modes: with both off it enters edit mode; in edit mode it leaves edit mode;
        // otherwise it leaves sort mode. This handler never turns sort mode on; only SortModeEvent
        // does.
        binding.titleBar.setOnRightTextClick { v, _ ->
            when {
                !isEditMode && !isSortMode -> {
                    // 进入编辑模式
                    updateEditMode(true)
                    updateTabLayoutStatus()
                    (listFragment[binding.vpAlbum.currentItem] as AlbumFragment).updateEditMode(true)
                }

                isEditMode -> {
                    // 退出编辑模式
                    updateEditMode(false)
                    updateTabLayoutStatus()
                    (listFragment[binding.vpAlbum.currentItem] as AlbumFragment).updateEditMode(false)
                }

                else -> {
                    // 退出排序模式
                    updateSortMode(false)
                    updateTabLayoutStatus()
                    (listFragment[binding.vpAlbum.currentItem] as AlbumFragment).updateSortMode(false)
                }
            }
        }

        binding.fabAddAlbum.setOnClickListener {
            toAddImage()
        }
    }

    /**
     * Back first leaves whichever mode is active, mirroring the title-bar handler, and only
     * finishes the screen when no mode is on.
     */
    override fun onBackPressed() {
        if (isEditMode || isSortMode) {
            val fragment = listFragment[binding.vpAlbum.currentItem] as AlbumFragment
            if (isEditMode) {
                updateEditMode(false)
                updateTabLayoutStatus()
                fragment.updateEditMode(false)
            } else {
                updateSortMode(false)
                updateTabLayoutStatus()
                fragment.updateSortMode(false)
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy; the onEventMainThread handlers are
        // delivered on the main thread, so they can touch views directly.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops any running upload so its callbacks no longer update the dialog or the views of a
        // destroyed activity.
        uploadSubscription?.unsubscribe()
    }

    fun onEventMainThread(event: AlbumCountEvent) {
        approvedAlbumCount = event.approvedCount
        pendingAlbumCount = event.pendingCount
        rejectedAlbumCount = event.rejectedCount

        // Replaces each whole title, e.g. approvedCount 5 gives "审核通过 5".
        binding.tbAlbum.getTabAt(0)?.text = "审核通过 $approvedAlbumCount"
        binding.tbAlbum.getTabAt(1)?.text = "审核中 $pendingAlbumCount"
        binding.tbAlbum.getTabAt(2)?.text = "审核失败 $rejectedAlbumCount"
    }

    /**
     * index picks the tab to adjust; any index other than 0 to 2 is ignored. E.g. pending 4 with
     * deletedNumber 3 shows "审核中 1".
     */
    fun onEventMainThread(event: AlbumDeletedEvent) {
        when (event.index) {
            0 -> {
                approvedAlbumCount -= event.deletedNumber
                binding.tbAlbum.getTabAt(0)?.text = "审核通过 $approvedAlbumCount"
            }
            1 -> {
                pendingAlbumCount -= event.deletedNumber
                binding.tbAlbum.getTabAt(1)?.text = "审核中 $pendingAlbumCount"
            }
            2 -> {
                rejectedAlbumCount -= event.deletedNumber
                binding.tbAlbum.getTabAt(2)?.text = "审核失败 $rejectedAlbumCount"
            }
        }
    }

    /**
     * Updates only the activity's flags, title, button and tabs; unlike the click handlers it does
     * not call the fragment.
     */
    fun onEventMainThread(event: SortModeEvent) {
        updateSortMode(event.isSortMode)
        updateTabLayoutStatus()
    }

    /**
     * Turning edit mode off leaves isSortMode as it was; turning it on forces sort mode off.
     */
    fun updateEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        if (isEditMode) {
            isSortMode = false
        }
        updateTitleBarText()
        updateAddButtonStatus()
    }

    fun updateSortMode(isSortMode: Boolean) {
        this.isSortMode = isSortMode
        if (isSortMode) {
            isEditMode = false
        }
        updateTitleBarText()
        updateAddButtonStatus()
    }

    /**
     * Shows "取消" whenever either mode is active and "编辑" otherwise, matching which branch a click
     * will take.
     */
    private fun updateTitleBarText() {
        binding.titleBar.setmRightText(if (isEditMode || isSortMode) {
            "取消"
        } else {
            "编辑"
        })
    }

    /**
     * Disables every tab view while a mode is active, so the page cannot change mid-edit or
     * mid-sort.
     */
    fun updateTabLayoutStatus() {
        for (i in 0 until binding.tbAlbum.tabCount) {
            binding.tbAlbum.getTabAt(i)?.view?.let {
                it.isEnabled = !isEditMode && !isSortMode
            }
        }
    }

    private fun updateAddButtonStatus() {
        if (isEditMode || isSortMode) {
            binding.fabAddAlbum.gone()
        } else {
            binding.fabAddAlbum.visible()
        }
    }

    /**
     * Item 0 asks for the camera permission and then opens the camera; any other item asks for the
     * list from NotificationPermissionHelper and then opens the gallery. A denial does nothing.
     */
    private fun toAddImage() {
        XPopup.Builder(this)
            .asBottomList(
                "选图方式", arrayOf("拍照", "相册")
            ) { position, text ->
                if (position == 0)
                    PermissionUtils2.checkPermissionArrayWithDialog(
                        this,
                        "使用上传图片功能需要您授权相机权限用于拍照选图",
                        "请先到应用设置中开启相机权限以保证上传图片功能正常",
                        object : PermissionCallback2 {
                            override fun onGranted() {
                                takePicture()
                            }

                            override fun onDenied() {}
                        }, Manifest.permission.CAMERA)
                else {
                    // 获取存储权限
                    PermissionUtils2.checkPermissionListWithDialog(
                        this,
                        "使用上传图片功能需要您授权存储(媒体/文件)权限用于相册选图",
                        "请先到应用设置中开启存储(媒体/文件)权限以保证上传图片功能正常",
                        object : PermissionCallback2 {
                            override fun onGranted() {
                                selectImage()
                            }

                            override fun onDenied() {
                            }
                        }, NotificationPermissionHelper.buildPermissionList())
                }
            }.show()
    }

    /**
     * A null or empty result returns before any upload starts. Each availablePath is used directly
     * when it names an existing file; otherwise it is parsed as a Uri and converted with
     * UriUtils.uri2File.
     */
    private fun selectImage() {
        PictureSelectorHelper.openGallery(this, 9, false, true, true, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (result.isNullOrEmpty()) return
                val tempFiles = arrayListOf<File>()
                result.forEachIndexed { index, localMedia ->
                    tempFiles.add(
                        if (FileUtils.isFile(localMedia.availablePath)) FileUtils.getFileByPath(localMedia.availablePath)
                        else UriUtils.uri2File(Uri.parse(localMedia.availablePath))
                    )
                }
                uploadSubscription = uploadAlbum(tempFiles)
            }

            override fun onCancel() {}
        })
    }

    /**
     * Converts results the same way as selectImage, then passes them to the same upload path.
     */
    private fun takePicture() {
        PictureSelectorHelper.openCamera(this, true, true, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (result.isNullOrEmpty()) return
                val tempFiles = arrayListOf<File>()

                result.forEach { localMedia ->
                    tempFiles.add(if (FileUtils.isFile(localMedia.availablePath)) FileUtils.getFileByPath(
                        localMedia.availablePath
                    ) else UriUtils.uri2File(
                        Uri.parse(localMedia.availablePath)
                    ))
                }

                uploadSubscription = uploadAlbum(tempFiles)
            }

            override fun onCancel() {}
        })
    }

    private var uploadFileDialogFragment: UploadFileDialogFragment? = null
    private var uploadSubscription: Subscription? = null

    /**
     * Each file becomes its own upload request, merged by flatMap, so results can arrive in any
     * order. uploadedNum counts finished files whether they succeed or fail. errorNum counts
     * network failures and responses with a non-zero code. E.g. for 3 files with one network error
     * and one code 1 response, the progress ends at 3/3 and errorNum is 2.
     */
    fun uploadAlbum(files: ArrayList<File>): Subscription {
        val size = files.size
        var uploadedNum = 0
        var errorNum = 0
        return Observable.from(files)
            .flatMap { file ->
                ApiClient.uploadAlbumMedia2(ApiParams.TypeOnlyParams(1), file)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { e ->
                        uploadedNum++
                        errorNum++

                        onUpdateProgress(uploadedNum, size)

                        // After counting and handling the failure, onErrorResumeNext swallows it,
                        // so one failed file neither ends the stream nor skips the remaining
                        // uploads.
                        ApiClient.handleError(e)
                    }
                    .onErrorResumeNext(Observable.empty())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Shows the dialog at 0/size when the chain is subscribed; onAlbumUploadStarted
                // posts to the main thread itself.
                onAlbumUploadStarted(uploadedNum, size)
            }
            .doAfterTerminate {
                // Runs after completion or an outer error, when errorNum is final, to close the
                // dialog and report the result.
                onAlbumUploaded(errorNum, size)
            }
            .subscribe(
                { albumUploadBean ->
                    uploadedNum++

                    if (albumUploadBean.code == 0) {
                        onUpdateProgress(uploadedNum, size)
                    } else {
                        onUpdateProgress(uploadedNum, size)
                        ToastUtils2.showShortToast(this, albumUploadBean.msg)
                        errorNum++
                    }
                },
                { e ->
                    uploadedNum++
                    errorNum++

                    onUpdateProgress(uploadedNum, size)

                    ApiClient.handleError(e)
                }
            )
    }

    /**
     * Posting to a view moves the work onto the main thread. The isFinishing check skips a screen
     * that is closing, and any earlier dialog is dismissed first so only one is attached.
     */
    private fun onAlbumUploadStarted(uploadedNum: Int, totalNum: Int) {
        binding.tbAlbum.post {
            if (isFinishing) return@post
            uploadFileDialogFragment?.dismissAllowingStateLoss()
            uploadFileDialogFragment = UploadFileDialogFragment.newInstance("图片上传中：$uploadedNum/$totalNum")
            supportFragmentManager.beginTransaction().add(uploadFileDialogFragment!!, "UploadFileDialogFragment")
                .commitAllowingStateLoss()
        }
    }


    /**
     * Does nothing until the posted add has attached the dialog. It is only called after a file
     * finishes, so totalNum is at least 1; integer percent, e.g. 2 of 3 gives 66.
     */
    private fun onUpdateProgress(uploadedNum: Int, totalNum: Int) {
        uploadFileDialogFragment?.let {
            if (it.isAdded) {
                it.setProgress(uploadedNum * 100 / totalNum)
                it.setTitle("图片上传中：$uploadedNum/$totalNum")
            }
        }
    }

    /**
     * Posting RefreshAlbumEvent lets subscribers reload. The toast says "上传成功" only if no file
     * failed; otherwise it gives the failure count.
     */
    private fun onAlbumUploaded(errorNum: Int, totalNum: Int) {
        uploadFileDialogFragment?.dismissAllowingStateLoss()
        EventBus.getDefault().post(RefreshAlbumEvent())

        if (errorNum == 0) {
            ToastUtils2.showShortToast(this, "上传成功")
        } else {
            ToastUtils2.showCenterToast(
                this,
                "上传结束，$errorNum 张图片上传失败"
            )
        }

        // After every upload, whatever the outcome, the view switches to the second tab.
        binding.tbAlbum.getTabAt(1)?.select()
    }

    override fun getViewBinding(): ActivityNewAlbumBinding {
        return ActivityNewAlbumBinding.inflate(LayoutInflater.from(this))
    }
}
