/*
 * Plays a course's chapter videos with a lesson web page underneath. The page shows the current
 * chapter. The chapter list and a start index come in through a binder in the launch intent.
 * initViewAndData reads them, wires the inline player, the speed and catalog dialogs, and the web
 * view. mPosition and mCourseCatalogBean hold the current item. Switch listeners on the inline
 * player and on the fullscreen player keep that item, the titles and the page in step. Progress
 * goes to the server through courseReport, which throttles it. If the activity finishes while
 * playing and overlay permission is granted, the player moves into a floating window and is not
 * released.
 */
package com.welreno.zj.android.course.coursePlay

import app.util3.ActivityStack
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_AUTO_COMPLETE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_ERROR
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PAUSE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING
import com.welreno.zj.android.R
import com.welreno.zj.android.base.CourseCatalogBinder as CourseBigBinder
import com.welreno.zj.android.course.bean.CourseCatalogBean
import com.welreno.zj.android.course.video.FloatVideoHelper
import com.welreno.zj.android.course.video.YdlListGSYVideoPlayer
import com.welreno.zj.android.course.widget.CourseListDialog
import com.welreno.zj.android.course.widget.CourseSpeedDialog
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.JavascriptHandler
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.utils.ActionCountUtils
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.utils.ShareUtils
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserManager
import app.course.CourseService as CourseApi
import app.course2.CourseCatalog
import app.course2.CourseProgressCache
import com.lzf.easyfloat.interfaces.OnPermissionResult
import com.lzf.easyfloat.permission.PermissionUtils as FloatPermissionUtils
import kotlinx.android.synthetic.main.activity_course_play_video.*
import app.log.AliyunLogReporter
import app.player.PlayerController
import app.media.PlayProgressTracker
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

// 课程视频播放
class CoursePlayVideoActivity : YDLVideoBaseDetailActivity<StandardGSYVideoPlayer>() {

    /**
     * Current catalog item, or null when mPosition is outside the list. It is replaced on every
     * chapter switch.
     */
    private var mCourseCatalogBean: CourseCatalogBean? = null

    /**
     * Flat list the player steps through. Catalog refetches replace it wholesale.
     */
    private var mCourseCatalogBeanList: MutableList<CourseCatalogBean> = ArrayList()

    companion object {

        // launch uses these keys to pack the extras and initViewAndData uses them to read them
        // back, so both sides must match.
        const val COURSE_LIST_BINDER = "COURSE_LIST_BINDER"
        const val COURSE_LIST = "course_list"
        const val POSITION = "position"

        @JvmStatic
        fun launch(context: Context, courseCatalogBeanList: MutableList<CourseCatalogBean>, position: Int) {
            val bundle = Bundle().apply {
                val binder = CourseBigBinder(courseCatalogBeanList)
                putBinder(COURSE_LIST_BINDER, binder)
            }
            val intent = Intent(context, CoursePlayVideoActivity::class.java)
                    .putExtra(COURSE_LIST, bundle)
                    .putExtra(POSITION, position)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, courseCatalogBeanList: MutableList<CourseCatalogBean>, position: Int) {
            launch(context, courseCatalogBeanList, position)
        }
    }

    /**
     * Index of the playing item in mCourseCatalogBeanList. It starts from the intent, switch
     * listeners update it, and it is read back from the inline player when fullscreen ends.
     */
    var mPosition: Int = 0

    /**
     * Speed multiplier shown as "<speed>X". It is pushed to the fullscreen view on entry and read
     * back from the inline view on exit.
     */
    var mSpeed: Float = 1.0f

    /**
     * 创建小窗播放
     */
    private var createSmallVideoView: Boolean = false

    /**
     * 作业按钮
     */
    private var homeworkUrl: String = ""

    /**
     * Any exception from starting the service is swallowed so that onCreate continues.
     */
    private fun checkForegroundService() {
        try {
            val intent = Intent(this, app.course.CourseService::class.java)
            startForegroundService(intent)
        } catch (e: Exception) {
            // 启动失败时忽略
        }
    }

    private var mCourseSpeedDialog: CourseSpeedDialog? = null


    /**
     * 获取课程目录
     */
    private fun getCourseCatalogList() {
        // Nothing is requested when there is no current item or it has no courseId.
        val courseId = mCourseCatalogBean?.courseId ?: return
        CourseApi.getCatalog(courseId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code == "200") {
                        // The nested catalog is flattened into one list, so later mPosition
                        // lookups refer to the new list.
                        mCourseCatalogBeanList = CourseCatalog.flattenCatalog(response.data) as MutableList<CourseCatalogBean>
                        // Create-once idiom: the when compares mCourseListDialog with null, so a
                        // dialog is built only the first time and reused afterwards.
                        mCourseListDialog = when (null) {
                            mCourseListDialog -> CourseListDialog()
                            else -> mCourseListDialog
                        }!!.apply {
                            // The first argument is true when contentType is 2 or the item is
                            // unlocked. A null unlock counts as false, because the elvis binds
                            // tighter than the ||.
                            setData(mCourseCatalogBean?.contentType == 2 || mCourseCatalogBean?.unlock ?: false, this@CoursePlayVideoActivity.mPosition, mCourseCatalogBeanList)
                            // Choosing a row updates mPosition before asking the inline player to
                            // play that item.
                            mPositionListener = { position, courseCatalogBean ->
                                this@CoursePlayVideoActivity.mPosition = position
                                this@CoursePlayVideoActivity.video_player.playCatalogItem(this@CoursePlayVideoActivity.mPosition, courseCatalogBean)
                            }
                            showFragment(this, "courseList")
                        }
                    }
                }, { })
    }

    private var mCourseListDialog: CourseListDialog? = null

    private fun initVideoData() {
        initVideo()
        tv_video_title.text = mCourseCatalogBean?.title
        title_bar.setTitle(mCourseCatalogBean?.title)

        // Glide loads the cover asynchronously into a center-cropped thumbnail.
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(this).load(mCourseCatalogBean?.resourcesCover).into(imageView)


        video_player.setThumbImageView(imageView)
        video_player.setEnlargeImageRes(R.drawable.ic_video_enlarge)
        // Fixes the inline player's behaviour: no auto-rotation, no landscape lock, no fullscreen
        // animation or lock, and no automatic fullscreen based on size.
        video_player.setIsTouchWiget(true)
        video_player.isRotateViewAuto = false
        video_player.isLockLand = false
        video_player.setShowFullAnimation(false)
        video_player.setNeedLockFull(false)
        video_player.setAutoFullWithSize(false)
        video_player.setShowPauseCover(true)
        // The activity starts in inline mode.
        resetVideoUI(false, video_player)

        video_player.setVideoAllCallBack(this)
        // Keeps the current item, index, titles and lesson page in step with the player and syncs
        // the catalog dialog. It zeroes mLastReportTime so the first progress report for the new
        // chapter is not throttled.
        video_player.switchVideoPlayListener = { position ->
            mCourseCatalogBean = mCourseCatalogBeanList.getOrNull(position)
            mPosition = position
            tv_video_title.text = mCourseCatalogBean?.title
            title_bar.setTitle(mCourseCatalogBean?.title)
            web_view.loadUrl(UserManager.getInstance().signUrl("${CourseConfig.lessonContentUrl}${mCourseCatalogBean?.chapterId}"))
            mCourseListDialog?.setCurrentPosition(position)
            mCourseListDialog?.dismissAllowingStateLoss()
            mLastReportTime = 0
        }

        // Completion forces an upload, with the final position passed as both the previous and the
        // current position.
        video_player.videoPlayCompleteListener = { courseId, chapterId, currentPosition ->
            courseReport(chapterId, currentPosition, currentPosition, true)
        }
        // The position is in milliseconds and is divided down to whole seconds, e.g. 125400
        // becomes 125. The third argument is the current item's resourcesDuration. courseReport
        // throttles these calls.
        video_player.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            courseReport(mCourseCatalogBean?.chapterId ?: 0, currentPosition / 1000,
                    mCourseCatalogBeanList[mPosition].resourcesDuration)
        }
        setGSYStateUiListener(video_player)
        // The player is given the whole list and the start index, then the item at mPosition
        // starts.
        video_player.setUp(mCourseCatalogBeanList, true, mPosition)
        video_player.playCatalogItem(mPosition, null)

        video_player.tvSpeed.setOnClickListener {
            // Speed is blocked when fastForward is 2 and completeRate is below 100, with a null
            // rate counting as 0. For example, a rate of 80 shows the toast and keeps the current
            // speed.
            if (mCourseCatalogBean?.fastForward == 2 && (mCourseCatalogBean?.completeRate ?: 0) < 100) {
                ToastUtils2.showShortToast(this@CoursePlayVideoActivity, "当前课程未学完，无法倍速播放")
                return@setOnClickListener
            }
            // Same create-once idiom. The listener is set again on every tap; it stores the speed,
            // updates the label and applies the speed to the player.
            mCourseSpeedDialog = when (null) {
                mCourseSpeedDialog -> CourseSpeedDialog()
                else -> mCourseSpeedDialog
            }!!.apply {
                setSpeedPosition(this@CoursePlayVideoActivity.mSpeed)
                setMListener { sp ->
                    this@CoursePlayVideoActivity.mSpeed = sp
                    (this@CoursePlayVideoActivity.video_player.findViewById<View>(R.id.tv_speed) as TextView).text = "${sp}X"
                    this@CoursePlayVideoActivity.video_player.setSpeedPlaying(sp, true)
                }
            }
            showFragment(mCourseSpeedDialog, "courseVideoSpeed")
        }
        // Every tap refetches the catalog; the dialog only appears after a 200 response.
        findViewById<TextView>(R.id.tv_course_list).setOnClickListener {
            getCourseCatalogList()
        }
    }

    /**
     * Wall-clock millis of the last non-forced report. A value of 0 lets the next report through.
     */
    private var mLastReportTime: Long = 0

    @SuppressLint("MissingPermission")
    private fun courseReport(chapterId: Int, prevPosition: Long, currentPosition: Long, forceUpload: Boolean = false) {
        // 3s 上报进度
        val currentTime = System.currentTimeMillis()
        // Example: with the last report at 10000, a call at 12500 is dropped (2500 < 3000). A call
        // at 13000 is sent and becomes the new mark. Forced reports skip the check and leave the
        // mark unchanged.
        if (!forceUpload) {
            if (currentTime - mLastReportTime < 3 * 1000) {
                return
            }
            mLastReportTime = currentTime
        }

        Logger.e("courseReport:forceUpload:${forceUpload}")
        AliyunLogReporter.getInstance().addConsultantLog("课程进度上报",
                "章节id: ${chapterId} 上报进度：${prevPosition}" +
                        " 网络：${NetworkUtils.isConnected()}")

        CourseApi.reportProgress(chapterId, prevPosition, currentPosition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A non-200 code is logged, and a 401 also shows a toast and relaunches the
                    // app.
                    if (it.code != "200") {
                        AliyunLogReporter.getInstance().addConsultantLog("课程进度上报报错",
                                "章节id: ${chapterId} 上报进度：${prevPosition} code: ${it.code}}")
                        if (it.code.toString() == "401") {
                            ToastUtils.showShort("账号登录过期，请重新登录")
                            AppUtils.relaunchApp()
                        }
                    }
                }, {
                    AliyunLogReporter.getInstance().addConsultantLog("课程进度上报报错",
                            "章节id: ${chapterId} 上报进度：${prevPosition}}")
                    // When the request itself fails, progress is cached under the user's uid, but
                    // only if a phone is bound.
                    if (UserManager.getInstance().hasPhoneBound()) {
                        CourseProgressCache.saveProgress(
                                UserManager.getInstance().userInfo2.userInfo.uid.toString(),
                                chapterId,
                                prevPosition,
                                currentPosition
                        )
                    }
                })

    }

    override fun clickForFullScreen() {

    }

    override fun getDetailOrientationRotateAuto(): Boolean = false

    override fun getGSYVideoOptionBuilder(): GSYVideoOptionBuilder? = null

    private fun initViewAndData() {
        // Defaults to 0 when the extra is absent.
        mPosition = intent.getIntExtra(POSITION, 0)
        // If the bundle or binder is missing, casting null to CourseBigBinder throws, so the
        // activity has to be opened through launch.
        mCourseCatalogBeanList = (intent.getBundleExtra(COURSE_LIST)
                ?.getBinder(COURSE_LIST_BINDER) as CourseBigBinder)
                .courseCatalogs as MutableList<CourseCatalogBean>
        // getOrNull leaves the item null when the index is out of range.
        mCourseCatalogBean = mCourseCatalogBeanList.getOrNull(mPosition)

        // homeworkUrl is read at click time, so later calls to showHomeworkButton take effect.
        findViewById<Button>(R.id.btnHomework).setOnClickListener {
            NewH5Activity.start(this, H5Params(homeworkUrl))
        }

        // Both initVideoData and initWeb depend on mPosition and mCourseCatalogBean having been
        // set above.
        initVideoData()
        initWeb()
        // Sharing happens only when the current item has shareData; otherwise the tap does
        // nothing.
        title_bar.setmRightImageClick { View, b ->
            mCourseCatalogBean?.shareData?.let {
                ActionCountUtils.trackEvent(
                        "nodeStudy_detail_page|share_click",
                        mCourseCatalogBean?.courseId?.toString() ?: ""
                )

                ShareUtils.showShareDialog(
                        this,
                        it.title,
                        it.desc,
                        it.share_url,
                        it.cover
                )
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWeb() {
        web_view.settings.javaScriptEnabled = true
        web_view.settings.domStorageEnabled = true
        web_view.settings.useWideViewPort = true
        web_view.settings.loadWithOverviewMode = true
        // The page's script can reach JavascriptHandler under the name "javascriptHandler".
        web_view.addJavascriptInterface(JavascriptHandler(this),"javascriptHandler")
        web_view.loadUrl(UserManager.getInstance().signUrl("${CourseConfig.lessonContentUrl}${mCourseCatalogBean?.chapterId}"))
        // Links tapped in the page are routed by CoursePlayWebViewClient.
        web_view.setWebViewClient(CoursePlayWebViewClient())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar styling is applied before the content view is set.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init()
        ActivityStack.addActivity(this)
        setContentView(R.layout.activity_course_play_video)
        checkForegroundService()

        initViewAndData()

    }

    override fun onBackPressed() {
        // Without overlay permission, back shows a prompt instead of leaving. Confirming requests
        // the permission and stays on the page; declining performs the normal back. With
        // permission, back finishes normally and onStop may move the player into a floating
        // window.
        if (!FloatPermissionUtils.checkPermission(this)) {
            AlertDialog.Builder(this).apply {
                setTitle("提示")
                setMessage("打开悬浮窗权限，开启小窗播放模式")
                setPositiveButton("确定") { di, _ ->
                    FloatPermissionUtils.requestPermission(this@CoursePlayVideoActivity, object : OnPermissionResult {
                        override fun permissionResult(isOpen: Boolean) {
                        }
                    })
                    di.dismiss()
                }
                setNegativeButton("放弃") { di, _ ->
                    super.onBackPressed()
                    di.dismiss()

                }
            }.create().show()
            return
        }
        super.onBackPressed()

    }

    /**
     * 是否可以播放小窗
     */
    override fun onStop() {
        super.onStop()
        // Runs only when the activity is finishing, the video is playing and overlay permission is
        // granted. The view is detached from cl_parent first because an Android view can have only
        // one parent. The flag tells onDestroy not to release the player.
        if (isFinishing && video_player.currentState == CURRENT_STATE_PLAYING && FloatPermissionUtils.checkPermission(this)) {
            createSmallVideoView = true
            val parentView: ConstraintLayout = findViewById(R.id.cl_parent)
            parentView.removeView(video_player)
            FloatVideoHelper.createVideoFloat(video_player)
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        // The player is stopped and released only when it was not handed to the floating window.
        if (!createSmallVideoView && isPlay) {
            // 释放所有
            getGSYVideoPlayer().gsyVideoManager.stop()
            getGSYVideoPlayer().currentPlayer.release()
        }
        ActivityStack.removeActivity(this)
        PlayProgressTracker.reset()
    }

    override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
        // objects[1] is cast to the fullscreen player and throws if it is another type. That
        // player gets its own switch and completion listeners, which, unlike the inline ones,
        // leave the catalog dialog alone.
        super.onEnterFullscreen(url, *objects)
        // 进入全屏
        (objects[1] as YdlListGSYVideoPlayer).apply {
            resetVideoUI(true, this)
            switchVideoPlayListener = { position ->
                mCourseCatalogBean = mCourseCatalogBeanList.getOrNull(position)
                this@CoursePlayVideoActivity.mPosition = position
                tv_video_title.text = mCourseCatalogBean?.title
                title_bar.setTitle(mCourseCatalogBean?.title)
                web_view.loadUrl(UserManager.getInstance().signUrl("${CourseConfig.lessonContentUrl}${mCourseCatalogBean?.chapterId}"))
                mLastReportTime = 0

            }
            videoPlayCompleteListener = { courseId, chapterId, currentPosition ->
                courseReport(chapterId, currentPosition, currentPosition, true)
            }
            // The state listener moves from the inline player to the fullscreen one, so only the
            // visible player drives PlayProgressTracker.
            removeGSYStateUiListener(video_player)
            setGSYStateUiListener(this)
        }
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        super.onQuitFullscreen(url, *objects)
        video_player.apply {
            resetVideoUI(false, this)
            // The index is taken back from the inline player, which reflects switches made while
            // in fullscreen.
            this@CoursePlayVideoActivity.mPosition = video_player.mPosition
        }
        // A safe cast: when objects[1] is not the expected type, only the inline listener is set
        // again.
        removeGSYStateUiListener(objects[1] as? YdlListGSYVideoPlayer)
        setGSYStateUiListener(video_player)
    }

    /**
     * PLAYING starts the tracker with the current ids, using 0 when they are absent. Error,
     * completion and pause stop its timer, and other states leave it alone.
     */
    private fun setGSYStateUiListener(view: GSYVideoControlView) {
        view.setGSYStateUiListener {
                if (it == CURRENT_STATE_PLAYING) {
                    PlayProgressTracker.startReport(mCourseCatalogBean?.courseId
                            ?: 0, mCourseCatalogBean?.chapterId ?: 0)
                } else if (CURRENT_STATE_ERROR == it
                        || CURRENT_STATE_AUTO_COMPLETE == it
                        || CURRENT_STATE_PAUSE == it) {
                    PlayProgressTracker.stopTimer()
                }
            }
    }

    private fun removeGSYStateUiListener(view: GSYVideoControlView?) {
        if (view != null) {
            view.setGSYStateUiListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        PlayerController.onVideoPageResumed()
    }


    /**
     * @param  fullscreen  如果为全屏，则隐藏播放按钮等控件，否则相反
     * @param view 播放的view
     */
    @SuppressLint("SetTextI18n")
    private fun resetVideoUI(fullscreen: Boolean, view: YdlListGSYVideoPlayer) {
        // Fullscreen shows the title, back button and custom button bar, hides the start and
        // fullscreen buttons and the speed label, and pushes mSpeed into the view. Inline does the
        // reverse and reads mSpeed back from the view.
        if (fullscreen) {

            // 控件
            view.titleTextView.visibility = View.VISIBLE
            view.backButton.visibility = View.VISIBLE
            (view.findViewById<View>(R.id.cl_full_screen_btn) as ConstraintLayout).visibility = View.VISIBLE
            view.startButton.visibility = View.INVISIBLE
            view.fullscreenButton.visibility = View.INVISIBLE
            view.tvSpeed.visibility = View.GONE
            view.setSpeedView(mSpeed)
        } else {
            view.titleTextView.visibility = View.GONE
            view.backButton.visibility = View.GONE
            (view.findViewById<View>(R.id.cl_full_screen_btn) as ConstraintLayout).visibility = View.GONE
            view.startButton.visibility = View.VISIBLE
            view.fullscreenButton.visibility = View.VISIBLE
            view.fullscreenButton.setImageResource(R.drawable.ic_video_enlarge)
            view.tvSpeed.visibility = View.VISIBLE
            mSpeed = view.getSpeed()
            view.tvSpeed.text = "${mSpeed}X"
        }

    }

    /**
     * An added dialog found under its tag is just shown. Otherwise pending transactions are
     * flushed, the dialog is removed and added again under the tag. A null dialog or a destroyed
     * manager does nothing, and commitAllowingStateLoss avoids throwing after state has been
     * saved.
     */
    private fun showFragment(fragment: DialogFragment?, tag: String) {
        if (fragment == null)
            return

        if (supportFragmentManager.isDestroyed) return
        supportFragmentManager.beginTransaction().apply {
            if (fragment.isAdded && supportFragmentManager.findFragmentByTag(tag) != null)
                show(fragment)
            else {
                supportFragmentManager.executePendingTransactions()
                remove(fragment)
                add(fragment, tag)
            }
        }.commitAllowingStateLoss()
    }

    fun showHomeworkButton(text: String, url: String) {
        homeworkUrl = url
        runOnUiThread {
            btn_homework.setText(text)
            // A blank url hides the button. The text and visibility changes are posted to the UI thread.
            btn_homework.visibility = if (url.isNotBlank()) View.VISIBLE else View.GONE
        }
    }


    /**
     * Looks the player up by id on every call; onDestroy uses it to stop and release playback.
     */
    override fun getGSYVideoPlayer(): StandardGSYVideoPlayer {
        return findViewById<YdlListGSYVideoPlayer>(R.id.videoPlayer)
    }
}
