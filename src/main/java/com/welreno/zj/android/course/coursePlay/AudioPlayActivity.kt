/*
 * Plays a course's audio lessons on one screen, with a cover header, a lesson web page and a
 * player view. The presenter reads the launch intent and calls updateView, which loads the covers,
 * title and page and feeds the music list into AudioPlayView. Player callbacks go back through the
 * presenter and CourseCatalog to change lessons, open the list or set the speed. Collapsing the
 * app bar switches the toolbar between its light and dark styles. Leaving the screen depends on
 * overlay permission: with it, the presenter keeps audio going, and PlayerController.HELPER gets
 * this activity as a listener while it is stopped.
 */
package com.welreno.zj.android.course.coursePlay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.obtenia.media.audio.model.Music
import com.obtenia.media.view.PlayerFloatView
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.login.OneKeyLoginManager
import com.welreno.zj.android.base.CourseCatalogBinder
import com.welreno.zj.android.bean.YShareData
import com.welreno.zj.android.course.bean.CourseCatalogBean
import com.welreno.zj.android.course.widget.AudioPlayView
import com.welreno.zj.android.course.widget.AudioPlayViewListener
import com.welreno.zj.android.course.widget.CourseListDialog
import com.welreno.zj.android.course.widget.CourseSpeedDialog
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.JavascriptHandler
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.manager.moudle.UserInfoBean
import com.welreno.ydlcommon.mvp.MVPActivity
import com.welreno.zj.android.utils.ShareUtils
import com.welreno.zj.android.utils.UserManager
import app.course.CourseService as CourseApi
import player.PlayerController as AudioPlayer
import app.course2.CourseCatalog
import app.dialog2.CommonDialog
import app.player.PlayerController
import app.util3.DensityUtils
import app.util3.ToastUtils2
import course.CourseContract
import course.CourseDetailPresenterImpl
import jp.wasabeef.glide.transformations.BlurTransformation
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@Route(path = "/course/audioPlay")
open class AudioPlayActivity : MVPActivity<CourseContract.CoursePresenter>(), CourseContract.CourseView, ActivityInitializer, PlayerFloatView.FloatClickListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * Starts playback in the player view at the index the presenter holds as the current lesson.
     */
    override fun load() {
        audio_play.playAt(presenter.getPlayPosition())
    }

    /**
     * Both dialogs are built on first use and kept, so later opens reuse the same fragment.
     */
    private var mCourseSpeedDialog: CourseSpeedDialog? = null
    private var mCourseListDialog: CourseListDialog? = null

    private lateinit var btnHomework: android.widget.Button
    private lateinit var iv_back: ImageView
    private lateinit var iv_share: ImageView
    private lateinit var audio_play: AudioPlayView
    private lateinit var tv_title: TextView
    private lateinit var iv_pic: ImageView
    private lateinit var appbar: AppBarLayout
    private lateinit var barTvTitle: TextView
    private lateinit var iv_header_bg: ImageView
    private lateinit var cl_bg: ConstraintLayout
    private lateinit var go_top: ImageView
    private lateinit var web_detail : WebView
    private lateinit var scroll: NestedScrollView
    /**
     * Written by showHomeworkButton and read only when the homework button is clicked; a blank
     * value keeps the button hidden.
     */
    private var homeworkUrl : String = ""

    /** 通过startForegroundService启动前台Service  */
    private fun checkForegroundService() {
        try {
            startForegroundService(Intent(this, CourseService::class.java))
        } catch (e: Exception) {
        }
    }

    /**
     * Takes a resolved colour value, not a resource id: onOffsetChanged passes colours already
     * looked up from resources.
     */
    open fun setStatusBarColor(color_id: Int) {
        window.setStatusBarColor(color_id)
    }

    /**
     * The presenter gets this activity as its CourseView, which is how updateView, setTitle and
     * the dialogs below are reached.
     */
    override fun createPresenter(): CourseContract.CoursePresenter {
        return CourseDetailPresenterImpl(this)
    }


    override fun onPauseClick() {
        super.onPauseClick()
    }

    override fun onStartClick() {
        super.onStartClick()
    }

    override fun onPlayFinish() {
        super.onPlayFinish()
    }

    override fun layoutResId(): Int {
        return R.layout.activity_audio_play
    }

    /**
     * The back button, title and scroll view ids come from the com.obtenia.trtc resource class,
     * the rest from the app's own. The homework listener reads homeworkUrl when clicked, so a
     * later showHomeworkButton call needs no new listener.
     */
    private fun findView() {
        btnHomework = findViewById(R.id.btn_homework)
        btnHomework.setOnClickListener{ NewH5Activity.start(this, H5Params(homeworkUrl)) }
        iv_back = findViewById(com.obtenia.trtc.R.id.iv_back)
        iv_share = findViewById(R.id.iv_share)
        audio_play = findViewById(R.id.audio_play)
        tv_title = findViewById(com.obtenia.trtc.R.id.tv_title)
        iv_pic = findViewById(R.id.iv_pic)
        appbar = findViewById(R.id.appbar)
        barTvTitle = findViewById(R.id.bar_tv_title)
        iv_header_bg = findViewById(R.id.iv_header_bg)
        cl_bg = findViewById(R.id.cl_bg)
        go_top = findViewById(R.id.go_top)
        web_detail = findViewById(R.id.web_detail)
        scroll = findViewById(com.obtenia.trtc.R.id.scroll)
    }

    /**
     * Must run before anything touches the lateinit views; initDataAndEvent calls it before the
     * presenter handles the intent.
     */
    private fun initView() {
        findView()
        initWebView(web_detail)
        iv_back.setOnClickListener { onBackPressed() }
        iv_share.setOnClickListener {
            presenter.loadCatalog()

        }
        // The player asks this lambda whether the item at a position may be played, and the
        // presenter's answer is returned as is.
        audio_play.mListener = {pos ->
            presenter.isPlayableAt(pos)
        }
        // Expanding the bar and scrolling to the top returns the header to its expanded style
        // through onOffsetChanged.
        go_top.setOnClickListener{
            appbar.setExpanded(true)
            scroll.smoothScrollTo(0, 0)
        }
    }

    /**
     * Fetches the catalog for the bean's course on the io scheduler and handles the result on the
     * main thread. It flattens the catalog and looks for the entry with the bean's chapterId. Only
     * then does it show the list dialog.
     */
    private fun listClick(bean: CourseCatalogBean) {
        CourseApi.getCatalog(bean.courseId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.code == "200" && response.data.size > 0) {
                        val list = CourseCatalog.flattenCatalog(response.data)
                        list.forEach { i ->
                            if (i.chapterId == bean.chapterId) {
                                if (mCourseListDialog == null) {
                                    mCourseListDialog = CourseListDialog()
                                }
                                mCourseListDialog?.let { dialog ->
                                    showFragment(dialog, "courseList")
                                    // The first argument is true when the matched entry has
                                    // contentType 2 or is unlocked; the dialog also gets the
                                    // current play index and the whole flattened list.
                                    dialog.setData(i.contentType == 2 || i.unlock,
                                            presenter.getPlayPosition(),
                                            list)
                                    dialog.mView = this
                                    // A pick in the dialog opens the chosen index of the same
                                    // flattened list through CourseCatalog.openCourseItem.
                                    dialog.mPositionListener = { pos, _ ->
                                        CourseCatalog.openCourseItem(this, list, pos)
                                    }
                                }
                                // Stops after the first matching chapter; if no entry matches,
                                // nothing is shown and no toast appears.
                                return@subscribe
                            }
                        }
                    } else {
                        ToastUtils2.showToastGlobal(response.msg)
                    }
                }, { obj ->
                    obj.printStackTrace()
                    // Falls back to a fixed network error text when the throwable carries no
                    // message.
                    ToastUtils2.showToastGlobal(obj.message ?: "网络异常，请稍后重试")
                })

    }

    @SuppressLint("SetTextI18n")
    private fun setSpeedText() {
        // The starting speed is read from the player only when the dialog is first built; after
        // that the listener keeps the player and its label in step, e.g. a speed of 1.5 sets the
        // label "1.5X".
        val dialog = mCourseSpeedDialog ?: CourseSpeedDialog().also { created ->
            mCourseSpeedDialog = created
            created.setSpeedPosition(audio_play.getSpeed())
            created.setMListener { speed ->
                audio_play.setSpeed(speed)
                audio_play.setSpeedText("${speed}X")
            }
        }
        showFragment(dialog, "courseSpeed")
    }
    /**
     * Offered by onBackPressed when overlay permission is missing. Confirm opens the system
     * overlay settings in a new task and leaves this screen open.
     */
    private fun showOpenPermissionDialog() {
        val builder2 = AlertDialog.Builder(this)
        builder2.setTitle("提示")
        builder2.setMessage("打开悬浮窗权限，开启小窗播放模式")
        builder2.setPositiveButton("确定"){ di,_ ->
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            di.dismiss()
        }
        // Stops and detaches the player and releases the floating view before leaving. It calls
        // super.onBackPressed directly, so this class's override, and with it this dialog, is not
        // run again.
        builder2.setNegativeButton("放弃"){ di,_ ->
            audio_play.pausePlayback()
            audio_play.detach()
            PlayerController.HELPER.releaseView()
            super.onBackPressed()
            di.dismiss()
        }
        val dialog2 = builder2.create()
        dialog2.show()
    }
    /**
     * Views are only set up when an intent is present. Any floating player view left from an
     * earlier screen is then destroyed, since playback is now shown here.
     */
    override fun initDataAndEvent() {
        val intent = intent
        if (intent != null) {
            initView()
            presenter.handleIntent(intent)
        }

        PlayerController.HELPER.run {
            if (hasView()) {
                destroyView()
            }
        }
    }
    @SuppressLint("SetTextI18n")
    override fun updateView(bean: CourseCatalogBean, i: Int) {
        Glide.with(this).load(bean.resourcesCover).transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(BlurTransformation(100))).into(iv_header_bg)
        Glide.with(this).load(bean.resourcesCover).transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dp2px(8f)))).into(iv_pic)
        tv_title.text = presenter.getCatalogList()?.getOrNull(presenter.getPlayPosition())?.title?:""
        val url = UserManager.getInstance().signUrl(CourseConfig.lessonContentUrl + bean.chapterId)
        web_detail.loadUrl(url)
        audio_play.setData(
                presenter.getPlayPosition(),
                presenter.getMusicList(this),
                i
        )


        audio_play.setAudioPlayViewListener(object : AudioPlayViewListener {
            override fun onSpeedClick() {
                setSpeedText()
            }

            override fun next() {
                var pos:Long = audio_play.getCurrentPosition()
                // A position equal to the player's touchSeekPos is saved as 0. Otherwise
                // milliseconds become whole seconds, e.g. 95400 gives 95, and are stored on the
                // current entry before the next index is opened.
                if (pos==AudioPlayer.getInstance().touchSeekPos){
                    pos=0
                }
                presenter.getCatalogList()?.get(presenter.getPlayPosition())?.currentProgress = pos/1000
                CourseCatalog.openCourseItem(this@AudioPlayActivity, presenter.getCatalogList(), presenter.getPlayPosition() + 1)
            }

            override fun previous() {
                var pos:Long = audio_play.getCurrentPosition()
                if (pos==AudioPlayer.getInstance().touchSeekPos){
                    pos=0
                }
                presenter.getCatalogList()?.get(presenter.getPlayPosition())?.currentProgress = pos/1000
                // Same progress saving as next, then opens the index before the current one.
                CourseCatalog.openCourseItem(this@AudioPlayActivity, presenter.getCatalogList(), presenter.getPlayPosition() - 1)
            }

            override fun onListClick() {
                // Uses the bean from the updateView call that set this listener.
                listClick(bean)
            }

        })
    }
    /**
     * When the activity is reused, only the share handling of the new intent runs; views are not
     * set up again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            presenter.handleShareIntent(it)
        }
    }

    override fun buyCourseTipDialog() {
        // The dialog cannot be dismissed by touching outside; cancel does nothing and confirm
        // hands off to presenter.playAudio.
        CommonDialog(this)
                .setMessage("\n购买课程，获取完整课程内容\n")
                .setCancelButton("放弃") { }
                .setConfirmButton("购买") {
                    presenter.playAudio()
                }
                .setDismissable(false)
                .show()

    }

    override fun audioIsPlaying(): Boolean {
        return audio_play.isPlayingCourse()
    }

    override fun audioPausePlay() {
        audio_play.pausePlayback()
    }

    override fun setNonWifiTips(isTips: Boolean) {
        audio_play.mNonWifiTips = isTips
    }


    override fun commonPayDialog(userInfo: UserInfoBean, courseId: String) {
    }

    override fun getAudioMusic(): Music? {
        return audio_play.getAudioMusic()
    }

    override fun onActivityCreate(activity: Activity) {
        super.onActivityCreate(activity)
    }

    override fun turnOnImmersiveStatusBar(): Boolean {
        return true
    }

    override fun loginByOneKeyLogin() {
        OneKeyLoginManager.startOneKeyLogin(this)
    }

    /**
     * Every call is null-safe, so a null WebView leaves nothing changed. JavaScript is enabled and
     * JavascriptHandler is exposed to page scripts as "javascriptHandler".
     */
    fun initWebView(mWebView: WebView?) {
        mWebView?.settings?.displayZoomControls = false //隐藏webview缩放按钮
        mWebView?.settings?.allowFileAccess = true // 允许访问文件
        mWebView?.settings?.builtInZoomControls = true // 设置显示缩放按钮
        mWebView?.settings?.setSupportZoom(true) // 支持缩放
        mWebView?.settings?.loadWithOverviewMode = true //自适应屏幕
        mWebView?.settings?.javaScriptEnabled = true
        mWebView?.settings?.cacheMode = WebSettings.LOAD_DEFAULT//设置缓存

        mWebView?.settings?.domStorageEnabled = true

        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        mWebView?.settings?.mixedContentMode = 0
        mWebView?.addJavascriptInterface(JavascriptHandler(this), "javascriptHandler")
        mWebView?.webViewClient = CoursePlayWebViewClient()
    }
    @SuppressLint("CheckResult")
    override fun onBackPressed() {
        // Without overlay permission, back shows the permission dialog and the screen stays. With
        // it, the presenter starts audio and then the activity closes.
        if (!Settings.canDrawOverlays(this)){
            showOpenPermissionDialog()
        }else{
            presenter.startAudio()
            super.onBackPressed()
        }
    }


    override fun onPause() {
        super.onPause()
        // Offset updates are only handled while the activity is in the foreground; onResume adds
        // the listener back.
        appbar.removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Removes any floating view and undoes the listener registration made in onStop, since the
        // full player is visible again.
        PlayerController.HELPER.run {
            if (hasView()) {
                destroyView()
            }
        }
        appbar.addOnOffsetChangedListener(this)
        PlayerController.HELPER.removeListener(this)
    }

    /**
     * Sets the header title and the title shown in the collapsed bar.
     */
    override fun setTitle(title: String) {
        tv_title.text = title
        barTvTitle.text = title
    }

    override fun shareDialog(data: YShareData?) {
       // A null share payload is ignored and no dialog opens.
       data?.let {
            ShareUtils.showShareDialog(this, it.title , it.desc, it.share_url, it.cover)
       }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The offset is 0 when fully expanded and grows negative while collapsing. The style flips
        // 30 px before full collapse: with a scroll range of 600 the limit is 570, so an offset of
        // -580 gives the white bar. A null layout uses 200, so the limit is 170.
        val distanceY = Math.abs(verticalOffset)
        val endy = (appBarLayout?.totalScrollRange ?: 200) - 30
        if (distanceY >= endy) {
            setStatusBarColor(ContextCompat.getColor(this, R.color.white))
            barTvTitle.visibility = View.VISIBLE
            iv_back.setImageResource(R.drawable.course_back_black)
            iv_share.setImageResource(R.drawable.course_share_black)
            cl_bg.visibility = View.GONE
            go_top.visibility = View.VISIBLE
        } else {
            setStatusBarColor(resources.getColor(R.color.transparent))
            barTvTitle.visibility = View.GONE
            iv_back.setImageResource(R.drawable.course_back)
            iv_share.setImageResource(R.drawable.course_share)
            cl_bg.visibility = View.VISIBLE
            go_top.visibility = View.GONE
        }
    }

    override fun showProgressDialog() {
        // Forwards to the overload with a null argument.
        showProgressDialog(null)
    }

    override fun onPreClose(): Boolean {
        // Saves progress in seconds, pauses, and removes the floating view before returning false.
        audio_play.reportProgress(audio_play.getCurrentPosition()/1000)
        audio_play.pausePlayback()
        PlayerController.HELPER.destroyView()
        return false
    }

    override fun close() {
        finish()
    }

    override fun onDestroy() {
        // Progress is reported and the player detached before this activity stops being a HELPER
        // listener and super runs.
        audio_play.reportProgress(audio_play.getCurrentPosition()/1000)
        audio_play.detach()
        PlayerController.HELPER.removeListener(this)
        super.onDestroy()
    }

    override fun onStop() {
        // While stopped, this activity is added to PlayerController.HELPER's listeners; onResume
        // and onDestroy remove it.
        PlayerController.HELPER.addListener(this)
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity-created hook runs before the foreground service is started.
        onActivityCreate(this)
        checkForegroundService()
    }

    /**
     * Text and url are set on the calling thread. Visibility is posted to the UI thread: a blank
     * url hides the button, anything else shows it.
     */
    fun showHomeworkButton(text: String, url:String) {
        btnHomework.text = text
        homeworkUrl = url

        runOnUiThread{ btnHomework.visibility = if(url.isNotBlank()) View.VISIBLE else View.GONE }
    }

    /**
     * SECTIONS_LIST_KEY and SECTIONS_POSITION_KEY are the extra names start uses;
     * COURSE_LIST_BINDER names the binder inside the bundle.
     */
    companion object {
        private const val SECTIONS_LIST_KEY = "sections_list"
        private const val SECTIONS_POSITION_KEY = "CurrentPosition"
        const val COURSE_LIST_BINDER = "COURSE_LIST_BINDER"

        @JvmStatic
        fun start(context: Context, list: List<CourseCatalogBean>?, position: Int) {
            val args = Bundle()
            args.putBinder(COURSE_LIST_BINDER, CourseCatalogBinder(list!!))
            val intent = Intent(context, AudioPlayActivity::class.java)
                    .putExtra(SECTIONS_LIST_KEY, args)
                    .putExtra(SECTIONS_POSITION_KEY, position)
            context.startActivity(intent)
        }
    }
}
