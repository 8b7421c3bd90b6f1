package com.welreno.zj.android.course.video

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.TimeUtils
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.course.adapter.VideoPageCourseCatalogAdapter
import com.welreno.zj.android.course.bean.CourseCatalogBean
import com.welreno.zj.android.course.coursePlay.CoursePlayVideoActivity
import com.welreno.zj.android.utils.ClickUtils
import com.welreno.zj.android.utils.Logger
import app.course2.CourseCatalog
import app.log.AliyunLogReporter
import moe.codeest.enviews.ENDownloadView
import app.util3.ToastUtils2
import unnamed.setGoneIfNotNull
import unnamed.setVisibleIfNotNull
import java.io.File
import java.util.HashMap

/**
 * 课程播放器
 */
open class YdlListGSYVideoPlayer : StandardGSYVideoPlayer {
    constructor(context: Context?, fullFlag: Boolean?): super(context, fullFlag)
    constructor(context: Context?): super(context)
    constructor(context: Context?, attrs: AttributeSet?): super(context, attrs)

    var videoPlayCompleteListener: ((Int, Int, Long) -> Unit)? = null
    var switchVideoPlayListener: ((Int) -> Unit)? = null
    private var courseCatalogAdapter: VideoPageCourseCatalogAdapter? = null
    private var inFloatMode = false
    /**
     * Step for the fast-forward and rewind buttons, in milliseconds: 15 seconds per tap.
     */
    private val seekStepMs: Int = 15000
    var mUriList: MutableList<CourseCatalogBean> = mutableListOf()
    var mPosition = 0

    /**
     * SeekBar progress (0 to 100) when the current drag began. The drag limit only applies when
     * the bar ends up further forward than this.
     */
    var mOldProgress = 0

    lateinit var tvSpeed: TextView
    private lateinit var tvCourseCatalog: TextView
    private lateinit var ivVideoStart: ImageView
    private lateinit var ivVideoNext: ImageView
    private lateinit var ivFastForward: ImageView
    private lateinit var ivFastRewind: ImageView
    private lateinit var tvVideoSpeed: TextView
    private lateinit var clSpeed: ConstraintLayout
    private lateinit var clSpeed05: ConstraintLayout
    private lateinit var tvSpeed05: TextView
    private lateinit var vSpeed05: View
    private lateinit var clSpeed0_75: ConstraintLayout
    private lateinit var tvSpeed0_75: TextView
    private lateinit var vSpeed0_75: View
    private lateinit var clSpeed10: ConstraintLayout
    private lateinit var tvSpeed10: TextView
    private lateinit var vSpeed10: View
    private lateinit var clSpeed1_25: ConstraintLayout
    private lateinit var tvSpeed1_25: TextView
    private lateinit var vSpeed1_25: View
    private lateinit var clSpeed15: ConstraintLayout
    private lateinit var tvSpeed15: TextView
    private lateinit var vSpeed15: View
    private lateinit var clSpeed20: ConstraintLayout
    private lateinit var tvSpeed20: TextView
    private lateinit var vSpeed20: View
    private lateinit var llCourseCatalog: LinearLayout
    lateinit var rvCourseCatalog: RecyclerView
    lateinit var progress: SeekBar

    override fun init(context: Context) {
        super.init(context)
        tvSpeed = findViewById(R.id.tv_speed)
        tvCourseCatalog = findViewById(R.id.tv_course_catalog)
        ivVideoStart = findViewById(R.id.iv_video_start)
        ivVideoNext = findViewById(R.id.iv_video_next)
        ivFastForward = findViewById(R.id.iv_fast_forward)
        ivFastRewind = findViewById(R.id.iv_fast_rewind)
        tvVideoSpeed = findViewById(R.id.tv_video_speed)
        clSpeed = findViewById(R.id.cl_speed)
        clSpeed05 = findViewById(R.id.cl_05)
        tvSpeed05 = findViewById(R.id.tv_05)
        vSpeed05 = findViewById(R.id.v_05)
        clSpeed0_75 = findViewById(R.id.cl_0_75)
        tvSpeed0_75 = findViewById(R.id.tv_0_75)
        vSpeed0_75 = findViewById(R.id.v_0_75)
        clSpeed10 = findViewById(R.id.cl_10)
        tvSpeed10 = findViewById(R.id.tv_10)
        vSpeed10 = findViewById(R.id.v_10)
        clSpeed1_25 = findViewById(R.id.cl_1_25)
        tvSpeed1_25 = findViewById(R.id.tv_1_25)
        vSpeed1_25 = findViewById(R.id.v_1_25)
        clSpeed15 = findViewById(R.id.cl_15)
        tvSpeed15 = findViewById(R.id.tv_15)
        vSpeed15 = findViewById(R.id.v_15)
        clSpeed20 = findViewById(R.id.cl_20)
        tvSpeed20 = findViewById(R.id.tv_20)
        vSpeed20 = findViewById(R.id.v_20)
        llCourseCatalog = findViewById(R.id.ll_course_catalog)
        rvCourseCatalog = findViewById(R.id.rv_course_catalog)
        progress = findViewById(R.id.progress)
        bindClickListeners()
    }

    /**
     * Called once from init(), after every view is bound. All listeners read mUriList[mPosition],
     * so they need a list with a valid mPosition before the first tap.
     */
    fun bindClickListeners() {
        ivVideoStart.setOnClickListener { clickStartIcon() }
        ivVideoNext.setOnClickListener { playNext() }
        ivFastForward.setOnClickListener {
            // Skip rapid repeated taps so the seeks do not stack.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            val completeRate = mUriList[mPosition].completeRate
            // Current position as a whole percent, compared with completeRate (0 to 100). Example:
            // 300000 ms of 600000 ms gives 50. The zero-duration check avoids dividing by zero
            // before the media reports a length.
            val beyondCompleted = duration != 0L && currentPositionWhenPlaying * 100 / duration > completeRate
            val dragProgress = mUriList[mPosition].dragProgress
            // When dragProgress is 2, fast-forward is refused for an unfinished item once playback
            // is already past completeRate.
            if (dragProgress != null && dragProgress == 2 && completeRate < 100 && beyondCompleted) {
                ToastUtils.showShort("当前课程未学完，无法快进播放")
            } else {
                // Furthest position reached, in ms. Example: completeRate 60 of 600000 ms gives
                // 360000, so at 350000 a 15 s jump to 365000 is refused.
                val completedPosition = (completeRate.toDouble() / 100 * duration).toLong()
                val dragProgress1 = mUriList[mPosition].dragProgress
                if (dragProgress1 != null && dragProgress1 == 2 && currentPositionWhenPlaying + seekStepMs > completedPosition) {
                    ToastUtils.showShort("当前课程未学完，无法快进播放")
                } else {
                    seekTo(currentPositionWhenPlaying + seekStepMs)
                }
            }
        }
        ivFastRewind.setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            seekTo(currentPositionWhenPlaying - seekStepMs)
        }
        tvVideoSpeed.setOnClickListener {
            val fastForward = mUriList[mPosition].fastForward
            // When fastForward is 2, the speed panel stays closed until completeRate reaches 100.
            if (fastForward != null && fastForward == 2 && mUriList[mPosition].completeRate < 100) {
                ToastUtils.showShort("当前课程未学完，无法倍速播放")
            } else {
                // The control bars and seek buttons are hidden while the speed panel covers the
                // player. Tapping the panel background (clSpeed) closes it.
                setViewShowState(mTopContainer, View.INVISIBLE)
                setViewShowState(mBottomContainer, View.INVISIBLE)
                setViewShowState(ivFastForward, View.INVISIBLE)
                setViewShowState(ivFastRewind, View.INVISIBLE)
                setViewShowState(clSpeed, View.VISIBLE)
            }
        }
        progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                showDragProgressTextOnSeekBar(fromUser, progress)
            }

            // The point the bar sat at when the touch began counts as reached. So completeRate is
            // raised to it, and dragging back to it is never refused.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mOldProgress = seekBar.progress
                if (mUriList[mPosition].completeRate < seekBar.progress) {
                    mUriList[mPosition].completeRate = seekBar.progress
                }
                mHadSeekTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Convert percent to ms. Example: progress 80 of 600000 ms gives 480000.
                var seekTime = seekBar.progress * duration / 100
                if (seekTime == 0L) {
                    // A target of 0 becomes 1 ms, and the completion limit is not checked for it.
                    seekTime = 1
                } else {
                    val beyondCompleted = seekBar.progress > mUriList[mPosition].completeRate
                    val dragProgress = mUriList[mPosition].dragProgress
                    // When dragProgress is 2, a forward drag past completeRate on an unfinished
                    // item is pulled back to completeRate. Example: completeRate 50 of 600000 ms
                    // gives 300000.
                    if (dragProgress != null && dragProgress == 2 && mOldProgress < seekBar.progress && mUriList[mPosition].completeRate < 100 && beyondCompleted) {
                        seekTime = mUriList[mPosition].completeRate * duration / 100
                        ToastUtils.showShort("当前课程未学完，无法拖动播放")
                    }
                }
                // The seek-bar callbacks go only to the player that owns the current media, and
                // differ for fullscreen.
                mVideoAllCallBack?.let {
                    if (!isCurrentMediaListener) {
                        return@let
                    }
                    if (isIfCurrentIsFullscreen) {
                        Debuger.printfLog("onClickSeekbarFullscreen")
                        it.onClickSeekbarFullscreen(mOriginUrl, mTitle, this)
                    } else {
                        Debuger.printfLog("onClickSeekbar")
                        it.onClickSeekbar(mOriginUrl, mTitle, this)
                    }
                }
                // Seek only once playback has started. A failed seek is logged instead of thrown.
                if (mHadPlay) {
                    try {
                        seekTo(seekTime)
                    } catch (e: Exception) {
                        Debuger.printfWarning(e.toString())
                    }
                }
                mHadSeekTouch = false
            }
        })

        tvCourseCatalog.setOnClickListener {
            setViewShowState(mTopContainer, View.INVISIBLE)
            setViewShowState(mBottomContainer, View.INVISIBLE)
            setViewShowState(ivFastForward, View.INVISIBLE)
            setViewShowState(ivFastRewind, View.INVISIBLE)
            setViewShowState(llCourseCatalog, View.VISIBLE)
            // The adapter is built on first open from the list and position at that moment. Later
            // moves reach it only through setChanged.
            if (courseCatalogAdapter == null) {
                courseCatalogAdapter = VideoPageCourseCatalogAdapter(mUriList, mPosition)
                rvCourseCatalog.layoutManager = LinearLayoutManager(context)
                rvCourseCatalog.adapter = courseCatalogAdapter
                courseCatalogAdapter?.setOnItemClickListener { _, _, position ->
                    playCatalogItem(position, null)
                }
            }
        }
        llCourseCatalog.setOnClickListener { setViewShowState(llCourseCatalog, View.GONE) }
        clSpeed.setOnClickListener { setViewShowState(clSpeed, View.GONE) }
        clSpeed05.setOnClickListener { setVideoSpeed(0.5f) }
        clSpeed0_75.setOnClickListener { setVideoSpeed(0.75f) }
        clSpeed10.setOnClickListener { setVideoSpeed(1f) }
        clSpeed1_25.setOnClickListener { setVideoSpeed(1.25f) }
        clSpeed15.setOnClickListener { setVideoSpeed(1.5f) }
        clSpeed20.setOnClickListener { setVideoSpeed(2.0f) }
    }

    /**
     * Applies the speed, highlights the matching entry and closes the panel.
     */
    private fun setVideoSpeed(f: Float){
        setSpeedPlaying(f, true)
        setSpeedView(f)
        setViewShowState(clSpeed, View.GONE)
    }

    /**
     * Plays the catalog entry at position. A non-null bean replaces that entry first. Items whose
     * contentType is 2 skip the purchase and unlock checks.
     */
    fun playCatalogItem(position: Int, bean: CourseCatalogBean?) {
        mPosition = position
        bean?.let { mUriList[mPosition] = it }
        val curBean = mUriList[mPosition]
        if (curBean.contentType != 2) {
            if (!curBean.purchased) {
                ToastUtils2.showToastGlobal("购买后才能观看")
                return
            }
            if (!curBean.unlock) {
                ToastUtils.showShort("解锁时间\n${TimeUtils.millis2String(curBean.unlockTime, "yyyy年MM月dd日 HH:mm")}")
                return
            }
        }
        courseCatalogAdapter?.setChanged(mPosition)
        // Only resourcesType 3 plays inside this player. Every other type is handed to
        // CourseCatalog to open.
        if (curBean.resourcesType == 3) {
            mSaveChangeViewTIme = 0L
            // changeState false: the new URL is set up on this player without the state reset the
            // public overloads perform.
            setUp(mUriList, mCache, mPosition, null, mMapHeadData, false)
            if (!TextUtils.isEmpty(curBean.title)) {
                mTitleTextView?.let {
                    mTitleTextView.text = curBean.title
                }
            }
            // currentProgress is in seconds. A saved position equal to resourcesDuration starts
            // the item from the beginning instead of at its end.
            if (curBean.currentProgress != curBean.resourcesDuration) {
                setSeekOnStart((curBean.currentProgress * 1000).toLong())
            }
            startPlayLogic()
            switchVideoPlayListener?.invoke(mPosition)
        } else {
            CourseCatalog.openCourseItem(context, mUriList, mPosition)
        }
    }

    // 切换到下一节，返回是否已切换
    fun playNext(): Boolean {
        // In the floating window there is no auto-advance. The window is closed and false is
        // returned.
        if (inFloatMode) {
            FloatVideoHelper.removeVideoFloat()
            return false
        }
        if (mPosition < mUriList.size - 1) {
            mPosition++
            val curBean = mUriList[mPosition]
            if (curBean.contentType != 2) {
                if (!curBean.purchased) {
                    return false
                }
                if (!curBean.unlock) {
                    ToastUtils.showShort("解锁时间\n${TimeUtils.millis2String(curBean.unlockTime, "yyyy年MM月dd日 HH:mm")}")
                    return false
                }
            }
            // Same playback path as playCatalogItem, but here the catalog highlight moves only
            // when the item plays inside this player.
            if (curBean.resourcesType == 3) {
                mSaveChangeViewTIme = 0L
                setUp(mUriList, mCache, mPosition, null, mMapHeadData, false)
                if (!TextUtils.isEmpty(curBean.title)) {
                    mTitleTextView?.let {
                        mTitleTextView.text = curBean.title
                    }
                }
                if (curBean.currentProgress != curBean.resourcesDuration) {
                    setSeekOnStart((curBean.currentProgress * 1000).toLong())
                }
                startPlayLogic()
                switchVideoPlayListener?.invoke(mPosition)
                courseCatalogAdapter?.setChanged(mPosition)
            } else {
                CourseCatalog.openCourseItem(context, mUriList, mPosition)
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Reports the finished item before trying to advance. The base completion UI is shown only
     * when no next item was started.
     */
    override fun onAutoCompletion() {
        videoPlayCompleteListener?.invoke(
            mPosition,
            mUriList[mPosition].chapterId,
            mUriList[mPosition].resourcesDuration
        )
        val msg =
            "小节id:" + mUriList[mPosition].chapterId + "," + mUriList[mPosition].title + " onAutoCompletion"
        AliyunLogReporter.getInstance().addConsultantLog("COURSES", msg)
        Logger.e(msg)
        if (playNext()) return
        super.onAutoCompletion()
    }

    override fun onCompletion() {
        releaseNetWorkState()
        if (mPosition < mUriList.size) return
        super.onCompletion()
    }

    /**
     * The fast-forward and rewind buttons follow the control bars: hidden in the clear, error and
     * buffering-clear states, shown in the show states.
     */
    override fun changeUiToError() {
        super.changeUiToError()
        setViewShowState(ivFastForward, View.INVISIBLE)
        setViewShowState(ivFastRewind, View.INVISIBLE)
    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        setViewShowState(ivFastForward, View.INVISIBLE)
        setViewShowState(ivFastRewind, View.INVISIBLE)
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()

        setViewShowState(ivFastForward, View.INVISIBLE)
        setViewShowState(ivFastRewind, View.INVISIBLE)
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()

        setViewShowState(ivFastForward, View.VISIBLE)
        setViewShowState(ivFastRewind, View.VISIBLE)

    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()

        // Once something has played, the normal state shows the thumbnail with a loading indicator
        // rather than the start button. This covers the gap while the next item is set up.
        if (mHadPlay) {
            if (mPosition < mUriList.size) {
                setViewShowState(mThumbImageViewLayout, View.VISIBLE)
                setViewShowState(mTopContainer, View.INVISIBLE)
                setViewShowState(mBottomContainer, View.INVISIBLE)
                setViewShowState(mStartButton, View.GONE)
                setViewShowState(mLoadingProgressBar, View.VISIBLE)
                setViewShowState(mBottomProgressBar, View.INVISIBLE)
                setViewShowState(mLockScreen, View.GONE)
                setViewShowState(ivFastForward, View.INVISIBLE)
                setViewShowState(ivFastRewind, View.INVISIBLE)
            }
        }
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()

        setViewShowState(ivFastForward, View.VISIBLE)
        setViewShowState(ivFastRewind, View.VISIBLE)
    }


    override fun prepareVideo() {
        super.prepareVideo()
        if (mHadPlay) {
            if (mPosition < mUriList.size) {
                setViewShowState(mLoadingProgressBar, View.VISIBLE)
                if (mLoadingProgressBar is ENDownloadView) {
                    val enDownloadView = mLoadingProgressBar as ENDownloadView
                    enDownloadView.start()
                }
            }
        }
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()

        if (mIfCurrentIsFullscreen) {
            setViewShowState(mStartButton, View.INVISIBLE)
        }
        setViewShowState(ivFastForward, View.VISIBLE)
        setViewShowState(ivFastRewind, View.VISIBLE)
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()

        if (mIfCurrentIsFullscreen) {
            setViewShowState(mStartButton, View.INVISIBLE)
        }
        setViewShowState(ivFastForward, View.VISIBLE)
        setViewShowState(ivFastRewind, View.VISIBLE)
    }

    override fun changeUiToClear() {
        super.changeUiToClear()

        setViewShowState(ivFastForward, View.INVISIBLE)
        setViewShowState(ivFastRewind, View.INVISIBLE)
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()

        setViewShowState(ivFastForward, View.VISIBLE)
        setViewShowState(ivFastRewind, View.VISIBLE)
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()

        setViewShowState(ivFastForward, View.INVISIBLE)
        setViewShowState(ivFastRewind, View.INVISIBLE)
    }

    override fun hideAllWidget() {
        super.hideAllWidget()

        setViewShowState(ivFastForward, View.INVISIBLE)
        setViewShowState(ivFastRewind, View.INVISIBLE)
    }

    override fun getLayoutId(): Int {
        return R.layout.video_player_ydl_gsy
    }

    /**
     * The fullscreen copy is given the same list instance, not a copy. Progress and completeRate
     * changes made there are seen by this player too.
     */
    override fun cloneParams(from: GSYBaseVideoPlayer, to: GSYBaseVideoPlayer) {
        super.cloneParams(from, to)
        val f = from as YdlListGSYVideoPlayer
        val t = to as YdlListGSYVideoPlayer
        t.mPosition = f.mPosition
        t.mUriList = f.mUriList
    }
    /**
     * The fullscreen player gets the current item's title, which the base class does not carry
     * over.
     */
    override fun startWindowFullscreen(context: Context?, actionBar: Boolean, statusBar: Boolean): GSYBaseVideoPlayer? {
        val player = super.startWindowFullscreen(context, actionBar, statusBar)
        if (player != null) {
            val ydlPlayer = player as YdlListGSYVideoPlayer
            val curBean = mUriList[mPosition]
            if (!TextUtils.isEmpty(curBean.title)) {
                mTitleTextView?.let {
                    ydlPlayer.mTitleTextView.text = curBean.title
                }
            }
        }
        return player
    }

    /**
     * Clears all six entries, then highlights the one equal to speed. Any other value leaves none
     * highlighted. The exact float comparison works because the values come from the same literals
     * used in bindClickListeners.
     */
    fun setSpeedView(speed: Float) {
        tvSpeed05.setTextColor(ContextCompat.getColor(context, R.color.white))
        setViewShowState(vSpeed05, View.GONE)
        tvSpeed0_75.setTextColor(ContextCompat.getColor(context, R.color.white))
        setViewShowState(vSpeed0_75, View.GONE)
        tvSpeed10.setTextColor(ContextCompat.getColor(context, R.color.white))
        setViewShowState(vSpeed10, View.GONE)
        tvSpeed1_25.setTextColor(ContextCompat.getColor(context, R.color.white))
        setViewShowState(vSpeed1_25, View.GONE)
        tvSpeed15.setTextColor(ContextCompat.getColor(context, R.color.white))
        setViewShowState(vSpeed15, View.GONE)
        tvSpeed20.setTextColor(ContextCompat.getColor(context, R.color.white))
        setViewShowState(vSpeed20, View.GONE)
        if (speed == 0.5f) {
            tvSpeed05.setTextColor(ContextCompat.getColor(context, R.color.color_1DA1F2))
            setViewShowState(vSpeed05, View.VISIBLE)
        } else if (speed == 0.75f) {
            tvSpeed0_75.setTextColor(ContextCompat.getColor(context, R.color.color_1DA1F2))
            setViewShowState(vSpeed0_75, View.VISIBLE)
        } else if (speed == 1f) {
            tvSpeed10.setTextColor(ContextCompat.getColor(context, R.color.color_1DA1F2))
            setViewShowState(vSpeed10, View.VISIBLE)
        } else if (speed == 1.25f) {
            tvSpeed1_25.setTextColor(ContextCompat.getColor(context, R.color.color_1DA1F2))
            setViewShowState(vSpeed1_25, View.VISIBLE)
        } else if (speed == 1.5f) {
            tvSpeed15.setTextColor(ContextCompat.getColor(context, R.color.color_1DA1F2))
            setViewShowState(vSpeed15, View.VISIBLE)
        } else if (speed == 2.0f) {
            tvSpeed20.setTextColor(ContextCompat.getColor(context, R.color.color_1DA1F2))
            setViewShowState(vSpeed20, View.VISIBLE)
        }
    }

    /**
     * Overloads default to no cache path, empty headers and changeState true. position must be a
     * valid index into url.
     */
    fun setUp(
        url: MutableList<CourseCatalogBean>,
        cacheWithPlay: Boolean,
        position: Int
    ): Boolean {
        return setUp(url, cacheWithPlay, position, null, HashMap())
    }

    fun setUp(
        url: MutableList<CourseCatalogBean>,
        cacheWithPlay: Boolean,
        position: Int,
        cachePath: File?
    ): Boolean {
        return setUp(url, cacheWithPlay, position, cachePath, HashMap())
    }

    fun setUp(
        url: MutableList<CourseCatalogBean>,
        cacheWithPlay: Boolean,
        position: Int,
        cachePath: File?,
        mapHeadData: MutableMap<String, String>
    ): Boolean {
        return setUp(url, cacheWithPlay, position, cachePath, mapHeadData, true)
    }

    fun setUp(
        url: MutableList<CourseCatalogBean>,
        cacheWithPlay: Boolean,
        position: Int,
        cachePath: File?,
        mapHeadData: MutableMap<String, String>,
        changeState: Boolean
    ): Boolean {
        // The list and index are stored before the base setUp, so the listeners and overrides see
        // the new item from then on.
        mUriList = url
        mPosition = position
        mMapHeadData = mapHeadData
        val bean = url[position]
        val setUpBoolean = setUp(
            bean.resourcesUrl, cacheWithPlay, cachePath, bean.title, changeState)
        if (!TextUtils.isEmpty(bean.title)) {
            mTitleTextView?.let {
                mTitleTextView.text = bean.title
            }
        }
        return setUpBoolean
    }

    // 悬浮窗模式：隐藏控制栏，显示关闭按钮
    fun setSmallControlView() {
        inFloatMode = true

        findViewById<View>(R.id.layout_top).setGoneIfNotNull()
        findViewById<View>(R.id.layout_bottom).setGoneIfNotNull()
        ivFastForward.setGoneIfNotNull()
        ivFastRewind.setGoneIfNotNull()

        val ivCloseFloat = findViewById<ImageView>(R.id.iv_close_float)
        ivCloseFloat.setVisibleIfNotNull()
        ivCloseFloat.setOnClickListener { FloatVideoHelper.removeVideoFloat() }
    }

    override fun onClick(view: View?) {
        if (inFloatMode) {
            // Any click in the floating window saves the position in seconds. It then closes the
            // window and reopens the full course screen at the same item.
            mUriList[mPosition].currentProgress = (currentPositionWhenPlaying / 1000)
            FloatVideoHelper.removeVideoFloat()
            CoursePlayVideoActivity.start(BaseActivity.topActivity, mUriList, mPosition)
        } else {
            super.onClick(view)
        }
    }

    /**
     * Replaces the base method. The main difference is that resolveUIState is skipped in floating
     * mode, so the controls hidden by setSmallControlView stay hidden.
     */
    override fun setStateAndUi(state: Int) {
        mCurrentState = state

        // Preparation is treated as undone on completion, on error, and on a reset of the player
        // that owns the media.
        if (mCurrentState == CURRENT_STATE_NORMAL && isCurrentMediaListener || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == CURRENT_STATE_ERROR) {
            mHadPrepared = false
        }

        when (mCurrentState) {
            CURRENT_STATE_NORMAL -> {
                if (isCurrentMediaListener) {
                    Debuger.printfLog(hashCode().toString() + "------------------------------ dismiss " + "CURRENT_STATE_NORMAL")
                    cancelProgressTimer()
                    getGSYVideoManager().releaseMediaPlayer()
                    releasePauseCover()
                    mBufferPoint = 0
                    mSaveChangeViewTIme = 0
                    mAudioManager?.abandonAudioFocus(onAudioFocusChangeListener)
                }
                releaseNetWorkState()
            }
            CURRENT_STATE_PREPAREING -> resetProgressAndTime()
            CURRENT_STATE_PLAYING -> {
                if (isCurrentMediaListener) {
                    Debuger.printfLog(hashCode().toString() + "------------------------------ " + "CURRENT_STATE_PLAYING")
                    startProgressTimer()
                }
            }
            CURRENT_STATE_PAUSE -> {
                Debuger.printfLog(hashCode().toString() + "------------------------------ " + "CURRENT_STATE_PAUSE")
                startProgressTimer()
            }
            CURRENT_STATE_AUTO_COMPLETE -> {
                Debuger.printfLog(hashCode().toString() + "------------------------------ dismiss " + "CURRENT_STATE_AUTO_COMPLETE")
                cancelProgressTimer()
                // On completion the bars are pinned to 100 and the current time shows the total,
                // so no final progress update is needed.
                mProgressBar?.progress = 100
                mCurrentTimeTextView?.let {
                    mTotalTimeTextView?.let {
                        mCurrentTimeTextView.text = mTotalTimeTextView.text
                    }
                }
                mBottomProgressBar?.progress = 100
            }
            CURRENT_STATE_ERROR -> if (isCurrentMediaListener) {
                getGSYVideoManager().releaseMediaPlayer()
            }
        }
        if (!inFloatMode) {
            resolveUIState(state)
        }
        if (mGsyStateUiListener != null) {
            mGsyStateUiListener.onStateChanged(state)
        }
    }

    override fun touchSurfaceMove(deltaX: Float, deltaY: Float, y: Float) {
        // The horizontal extent used for the drag is the screen height in landscape and the width
        // otherwise.
        val width =
            if (activityContext != null) if (CommonUtil.getCurrentScreenLand(activityContext as Activity)) mScreenHeight else mScreenWidth else 0

        if (mChangePosition) {
            // Drag distance mapped to ms. Example: 270 px on a 1080 px screen of 600000 ms with
            // mSeekRatio 1 gives 150000.
            var seekDelta = deltaX * duration / (width.toFloat()) / mSeekRatio
            val seekTime = (mDownPosition + seekDelta).toInt()
            val completeRateTime = mUriList[mPosition].completeRate * duration
            val beyondCompleted = seekTime.toLong() >= (completeRateTime / 100)
            // Only forward drags are limited. Dragging backward is never blocked.
            if (deltaX > 0) {
                val dragProgress = mUriList[mPosition].dragProgress
                if (dragProgress != null && dragProgress == 2 && mUriList[mPosition].completeRate < 100 && beyondCompleted) {
                    mSeekTimePosition = mUriList[mPosition].completeRate * duration / 100
                    // Moving the drag origin to the limit means the next move is measured from
                    // completeRate rather than from where the finger first went down.
                    mDownPosition = mSeekTimePosition
                    if (mSeekTimePosition < 0) {
                        mSeekTimePosition = 0
                    }
                    if (mSeekTimePosition > duration) {
                        mSeekTimePosition = duration
                    }
                    val seekTimeStr = CommonUtil.stringForTime(mSeekTimePosition)
                    val totalTimeStr = CommonUtil.stringForTime(duration)
                    showProgressDialog(
                        deltaX, seekTimeStr,
                        mSeekTimePosition, totalTimeStr, duration
                    )
                    ToastUtils.showShort("当前课程未学完，无法拖动播放")
                    return
                }
            }
            seekDelta = deltaX * duration / (width.toFloat()) / mSeekRatio
            mSeekTimePosition = (mDownPosition + seekDelta).toInt().toLong()
            if (mSeekTimePosition < 0) {
                mSeekTimePosition = 0
            }
            if (mSeekTimePosition > duration) {
                mSeekTimePosition = duration
            }
            val seekTimeStr = CommonUtil.stringForTime(mSeekTimePosition)
            val totalTimeStr = CommonUtil.stringForTime(duration)
            showProgressDialog(
                deltaX, seekTimeStr,
                mSeekTimePosition, totalTimeStr, duration
            )
        } else {
            super.touchSurfaceMove(deltaX, deltaY, y)
        }
    }

    /**
     * Keeps the base start button and ivVideoStart showing the same icon.
     */
    override fun updateStartImage() {
        val imageView = mStartButton as ImageView
        when (mCurrentState) {
            CURRENT_STATE_PLAYING -> {
                imageView.setImageResource(R.drawable.ic_course_video_pause)
                ivVideoStart.setImageResource(R.drawable.ic_course_video_pause)
            }
            CURRENT_STATE_ERROR -> {
                imageView.setImageResource(R.drawable.video_click_error_selector)
                ivVideoStart.setImageResource(R.drawable.video_click_error_selector)
            }
            else -> {
                imageView.setImageResource(R.drawable.ic_course_video_play)
                ivVideoStart.setImageResource(R.drawable.ic_course_video_play)
            }
        }
    }

    /**
     * When leaving fullscreen, the restored player is given the current item's title before the
     * base class puts it back.
     */
    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        if (gsyVideoPlayer != null) {
            val gsyVideoPlayer = gsyVideoPlayer as YdlListGSYVideoPlayer
            val curBean = mUriList[mPosition]
            if (!TextUtils.isEmpty(curBean.title)) {
                mTitleTextView?.let {
                    gsyVideoPlayer.mTitleTextView.text = curBean.title
                }
            }
        }
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
    }
}
