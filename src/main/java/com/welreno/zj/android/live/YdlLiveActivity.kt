/*
 * Hosts a live room: a video container on top, driven by a shared GestureVideoController singleton
 * with control components attached, and a three-tab ViewPager2 below. The YdlLivePresent view
 * model sends commands through two LiveData channels, operate (Bundle) and operateMap (Map), which
 * this activity dispatches by their "operate" string to dialogs, sharing, full-screen switching,
 * pausing and closing. Leaving the room always goes through closePage, which depending on play
 * validity, full-screen state and overlay permission exits full screen, asks for permission, or
 * finishes muted or unmuted. onCreate wires views, observers and the controller before initLive
 * runs, and onNewIntent re-attaches the same controller and runs initLive again for the new
 * intent. The mScreen flag links showFullScreen and onConfigurationChanged, and it decides whether
 * the join-failure dialog may appear.
 */
package com.welreno.zj.android.live

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.obtenia.player.PlayState
import com.obtenia.player.PlayerEventListener
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.course.widget.CourseSpeedDialog
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.live.chat.LiveChatFragment
import com.welreno.zj.android.live.detail.DetailFragment
import com.welreno.zj.android.live.play.LiveCoverComponent
import com.welreno.zj.android.live.play.LiveInfoComponent
import com.welreno.zj.android.live.play.LiveLoadingComponent
import com.welreno.zj.android.live.play.PlayStateListener
import com.welreno.zj.android.live.play.PlayStateMaskTipsComponent
import com.welreno.zj.android.live.play.VideoViewContainer
import com.welreno.zj.android.live.recommend.LiveRecommendFragment
import com.welreno.zj.android.utils.share.MultiShareDialog
import com.welreno.zj.android.utils.share.ShareBitmapFactory
import com.welreno.zj.android.utils.share.ShareCopyLinkFactory
import com.welreno.zj.android.utils.share.ShareQQFactory
import com.welreno.zj.android.utils.share.ShareQZoneFactory
import com.welreno.zj.android.utils.share.ShareWeiXinCircleFactory
import com.welreno.zj.android.utils.share.ShareWeiXinFactory
import analytics.EventTracker
import com.lzf.easyfloat.permission.PermissionUtils as FloatWindowPermission
import app.util3.Logger
import app.player.PlayerController

/**
 * Registered with the router under ROUTE_LIVE, and also serves as the FragmentFactory that its own
 * Adapter calls to build each tab page.
 */
@Route(path = YdlLiveActivity.ROUTE_LIVE)
class YdlLiveActivity : BaseActivity(), FragmentFactory{

    companion object {
        private const val TAG = "YdlLiveActivity"
        const val ROUTE_LIVE = "/live/detail"

        /**
         * ROUTE_ARGUMENT_LIVE_ID names the room and ROUTE_ARGUMENT_TAB picks the starting tab; the
         * tab extra must equal one of the three TAB values below exactly, otherwise index 0 is
         * used.
         */
        const val ROUTE_ARGUMENT_LIVE_ID = "id"
        const val ROUTE_ARGUMENT_TAB = "type"
        const val ROUTE_ARGUMENT_TAB_CHAT = "chat"
        const val ROUTE_ARGUMENT_TAB_DETAIL = "detail"
        const val ROUTE_ARGUMENT_TAB_RECOMMEND = "recomend"
    }
    //对应直播间ID
    private var liveId: String = ""


    /**
     * Scoped to this activity through ViewModelProvider(this); every later access returns the same
     * instance.
     */
    private val mYdlLivePresent: YdlLivePresent by lazy {
        ViewModelProvider(this).get(YdlLivePresent::class.java)
    }
    /**
     * Public so OverlayPermissionCallback can mute it; assigned in onCreate and must not be
     * touched before that.
     */
    lateinit var flLivePlayer: VideoViewContainer
    /**
     * The player's direct parent; its own parent is the container that showFullScreen resizes.
     */
    private lateinit var flLivePlayerParent: ViewGroup //父view
    /**
     * False from a showFullScreen call until the next onConfigurationChanged; while false,
     * showJoinGroupFail shows nothing.
     */
    var mScreen: Boolean = true
    /**
     * Lazy lookup only works after setContentView in onCreate.
     */
    private val vpLiveFunction by lazy {
        findViewById<ViewPager2>(R.id.vpLiveFunction)
    }

    private val tabLayout by lazy {
        findViewById<TabLayout>(R.id.tabLayout)
    }

    /**
     * Array order defines tab indices: 0 detail, 1 chat, 2 recommended courses. Labels feed the
     * TabLayoutMediator, classes feed create(), and the size is the adapter's item count, so the
     * hard-coded indices in initBelowSection, operate, onTabSelected, create and onNewIntent must
     * change together with it.
     */
    private val tabLabel: Array<Pair<String, Class<out Fragment>>> = arrayOf(
        "详情" to DetailFragment::class.java,
        "互动" to LiveChatFragment::class.java,
        "优选课程" to LiveRecommendFragment::class.java
    )


    /**
     * forceClose mutes and finishes at once. Otherwise an invalid play state also mutes and
     * finishes; in full screen only the full-screen state is toggled and the page stays; in any
     * other case the overlay permission decides between a guiding dialog and finishing with sound
     * left on.
     */
    private fun closePage(forceClose: Boolean) {
        if (forceClose) {
            Logger.log(TAG, "closePage: 想退出直播间")
            flLivePlayer.setMuted(true)
            finish()
        } else {
            if (mYdlLivePresent.isInValidPlay()) {
                Logger.log(TAG, "closePage: 无效直播状态 直接退出直播间")
                flLivePlayer.setMuted(true)
                finish()
                return
            }
            // Back in full screen only asks the presenter to toggle the state; the activity stays
            // open.
            if (mYdlLivePresent.isFullScreen) {
                mYdlLivePresent.toggleFullScreenState()
            } else {
                Logger.log(TAG, "closePage: 不想真正退出直播间")
                // No overlay permission: the dialog's click listener travels in the map, so it
                // goes through the Map overload of showLiveDialog, because the Bundle overload
                // sets no listener.
                if (!FloatWindowPermission.checkPermission(this)) {
                    Logger.log(TAG, "closePage: 没有全局悬浮窗权限")
//                  显示dialog 引导开启
                    val params: HashMap<String, Any> =
                        hashMapOf(
                        "liveDialogContent" to "后台播放需要开启权限"
                        , "liveDialogLeft" to "不需要，直接退出"
                        , "liveDialogRight" to "我去申请"
                        , "liveDialogClick" to object : LiveDialogFragment.ClickListener {
                            override fun onLeftClick() {
                                flLivePlayer.setMuted(true)
                                finish()
                            }

                            // Whatever the permission result, OverlayPermissionCallback finishes
                            // this activity, and it mutes the player only if permission is still
                            // denied.
                            override fun onRightClick() {
                                FloatWindowPermission.requestPermission(this@YdlLiveActivity,
                                    OverlayPermissionCallback(
                                        this@YdlLiveActivity
                                    )
                                )
                            }
                        }
                    )
                    showLiveDialog(params)
                } else {
                    Logger.log(TAG, "closePage: 有全局悬浮窗权限")
                    // With permission granted, the player is left unmuted as the activity
                    // finishes.
                    flLivePlayer.setMuted(false)
                    finish()
                }
            }
        }
    }

    /**
     * The adapter must be set before attach(), because TabLayoutMediator reads it. The tab
     * configuration callback builds a centered TextView from tabLabel for each position. The
     * starting page then comes from the intent extra.
     */
    private fun initBelowSection() {
        vpLiveFunction.adapter = Adapter(this)
        TabLayoutMediator(tabLayout, vpLiveFunction) { tab, position ->
            val customTabView = TextView(this)
            customTabView.text = tabLabel[position].first
            customTabView.gravity = Gravity.CENTER
            tab.customView = customTabView
        }.attach()
        //按点击顺序依次为详情/互动/优选课程

        vpLiveFunction.setCurrentItem(
            when (intent.getStringExtra(ROUTE_ARGUMENT_TAB)) {
                // For example, extra "chat" selects index 1; a missing extra, or "recommend"
                // spelled differently from the constant, selects 0.
                ROUTE_ARGUMENT_TAB_DETAIL -> {
                    0
                }
                ROUTE_ARGUMENT_TAB_CHAT -> {
                    1
                }
                ROUTE_ARGUMENT_TAB_RECOMMEND -> {
                    2
                }
                else -> 0
            }
        )
    }

    /**
     * 初始化直播间 liveId是否相同及是否是新直播间
     */
    private fun initLive(controller: GestureVideoController) {
        // A missing id falls back to the controller's previous room and restores it, and so does
        // an id equal to the controller's. Only a different id makes the presenter start a new
        // live. Runs last in onCreate, after the presenter receives the controller, and again from
        // onNewIntent.
        liveId = intent.getStringExtra(ROUTE_ARGUMENT_LIVE_ID) ?: ""
        if (TextUtils.isEmpty(liveId)) {
            liveId = controller.getLiveId()
            controller.restoreLastLive()
            Logger.log(TAG, "liveId is null 没传id，使用上一个直播间数据")
        } else {
            if (liveId == controller.getLiveId()) {
                Logger.log(TAG, "相同直播id，使用上一个直播间数据")
                controller.restoreLastLive()
            } else {
                Logger.log(TAG, "新直播")
                mYdlLivePresent.initLive()
            }
        }
        // The detail request runs in all three cases, possibly with an id taken from the
        // controller.
        mYdlLivePresent.requestLiveDetail(this, this.liveId)
        // 打点记录直播间进入
        EventTracker.trackEvent(
            "page_visit",
            hashMapOf("part" to "live_detail_${liveId}", "position" to "", "element" to "")
        )
    }

    /**
     * A missing "operate" key becomes "", which matches no branch, and unknown values are ignored.
     * Several branches reuse the same bundle as the data source for the action.
     */
    private fun operate(bundle: Bundle) {
        bundle.apply {
            when (getString("operate") ?: "") {
                "disable_screenshot" -> {
                    // Sets FLAG_SECURE on this window, so screenshots and screen recording of it
                    // are blocked; nothing in this class clears the flag again.
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                    )
                }
                "showSpeechChoices" -> {
                    showSpeechChoices()
                }
                "closeLive" -> {
                    closePage(true)
                }
                "initDetail" -> {
                    // Preview state opens the detail tab (0); every other status opens the chat
                    // tab (1), with smooth scrolling.
                    if (mYdlLivePresent.liveStatus == PlayState.PLAY_STATE_PREVIEW.stateName) {
                        vpLiveFunction.setCurrentItem(0, true)
                    } else {
                        vpLiveFunction.setCurrentItem(1, true)
                    }
                }
                "shareLive" -> {
                    // Inside apply, this is the incoming bundle, so the share fields are read from
                    // the same bundle that carried the operate key.
                    showShare(this)
                }
                "shareBitmapLive" -> {
                    showBitmapShare(this)
                }
                "back" -> {
                    closePage(false)
                }
                "showFullScreen" -> {
                    // Passes the presenter's current state as the target: true enters full screen,
                    // false leaves it.
                    showFullScreen(mYdlLivePresent.isFullScreen)
                }
                "pauseLive" -> {
                    flLivePlayer.setPaused(true)
                }
                "showJoinGroupFail" -> {
                    showJoinGroupFail()
                }
                "showLiveDialog" -> {
                    showLiveDialog(this)
                }
            }
        }
    }

    /**
     * Only "showLiveDialog" is handled; this channel can carry non-Bundle values such as a click
     * listener.
     */
    private fun operateMap(map: Map<String, Any>) {
        when (map["operate"]) {
            "showLiveDialog" -> {
                showLiveDialog(map)
            }
        }
    }

    /**
     * 全屏切换
     */
    private lateinit var originParam: ViewGroup.LayoutParams
    /**
     * The argument is the target state. Leaving shows the action bar, restores the container
     * height saved in originParam and forces portrait. Entering hides the bar, makes the container
     * square and forces landscape. Both paths clear mScreen until the rotation reports back.
     */
    private fun showFullScreen(isFullScreen: Boolean) {
        if (!isFullScreen) {
            //退出全屏
            CommonUtil.showSupportActionBar(this, true, true)
            (flLivePlayerParent.parent as ViewGroup).let { it.layoutParams = it.layoutParams.apply { height = originParam.height } }
            //切换竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // If the container has no controller, the safe call skips notifying it, but the layout
            // changes still apply.
            flLivePlayer.mController?.setFullScreen(false)
        } else {
            //设置全屏
            CommonUtil.hideSupportActionBar(this, true, true)
            //父容器宽高设为1:1
            val mVideoContainer =
                flLivePlayerParent.parent as ViewGroup
            // Height is set equal to width to make the container square, e.g. width 1080 gives
            // 1080 x 1080. The container's original size is captured in onCreate and restored on
            // exit.
            mVideoContainer.layoutParams = mVideoContainer.layoutParams.apply { height = width }
            //切换横屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            flLivePlayer.mController?.setFullScreen(true)
        }
        // 旋转完成后在onConfigurationChanged中置为true
        mScreen = false
    }

    /**
     * Skipped silently while mScreen is false, that is, between a full-screen switch and the
     * following configuration change; nothing queues it for later.
     */
    private fun showJoinGroupFail() {
        if (mScreen) {
            LiveDialogFragment.Builder()
                .setContent("直播间访问异常，请重试")
                .setRightText("确认")
                .setLeftText("取消")
                .setListener(object : LiveDialogFragment.ClickListener {
                    override fun onRightClick() {
                        super.onLeftClick()
                        // The right button re-runs the presenter's join-group check as a retry.
                        mYdlLivePresent.joinGroupCheck()
                    }

                    override fun onLeftClick() {
                        super.onRightClick()
                    }

                }).build().show(this.supportFragmentManager, "showJoinGroupFail")
        }
    }

    /**
     * Any missing key becomes an empty string, including the fragment tag; no click listener is
     * attached.
     */
    private fun showLiveDialog(bundle: Bundle) {
        val title = bundle.getString("liveDialogTitle") ?: ""
        val content = bundle.getString("liveDialogContent") ?: ""
        val left = bundle.getString("liveDialogLeft") ?: ""
        val right = bundle.getString("liveDialogRight") ?: ""
        val TAG = bundle.getString("liveDialogTAG") ?: ""
        LiveDialogFragment.Builder()
            .setTitle(title)
            .setContent(content)
            .setRightText(right)
            .setLeftText(left)
            .build().show(this.supportFragmentManager, TAG)
    }


    /**
     * Values are turned into text with toString(); the listener is cast with as?, so a missing key
     * or a value of another type gives null.
     */
    private fun showLiveDialog(bundle: Map<String, Any>) {
        val title = bundle.get("liveDialogTitle")?.toString() ?: ""
        val content = bundle.get("liveDialogContent")?.toString() ?: ""
        val left = bundle.get("liveDialogLeft")?.toString() ?: ""
        val right = bundle.get("liveDialogRight")?.toString() ?: ""
        val TAG = bundle.get("liveDialogTAG")?.toString() ?: ""
        val listener = bundle.get("liveDialogClick") as? LiveDialogFragment.ClickListener
        LiveDialogFragment.Builder()
            .setTitle(title)
            .setContent(content)
            .setRightText(right)
            .setLeftText(left)
            .setListener(listener)
            .build().show(this.supportFragmentManager, TAG)
    }

    /**
     * The "startTime" value is held in title and passed to setStartTime, not setTitle. Six share
     * targets are added in this order, and any missing field becomes "".
     */
    private fun showShare(bundle: Bundle) {
        val title = bundle.getString("startTime") ?: ""
        val imgUrl = bundle.getString("imgShare") ?: ""
        val shareTitle = bundle.getString("title") ?: ""
        val shareUrl = bundle.getString("shareUrl") ?: ""
        val imgDetail = bundle.getString("imgDetail") ?: ""
        val summary = bundle.getString("summary") ?: ""
        MultiShareDialog.MultiShareDialogBuilder()
            .addFactory(ShareWeiXinFactory)
            .addFactory(ShareWeiXinCircleFactory)
            .addFactory(ShareCopyLinkFactory)
            .addFactory(ShareBitmapFactory)
            .addFactory(ShareQZoneFactory)
            .addFactory(ShareQQFactory)
            .setStartTime(title)
            .setTitle(shareTitle)            //分享标题
            .setImgDetail(imgDetail)             //长图Url
            .setContent(summary)     //分享文案
            .setShareUrl(shareUrl)           //分享Url
            .setImageShare(imgUrl)//分享图片
            .setShowCancel(false)             //是否展示取消分享
            .showImage(false)                 //是否展示图片
            .build().show(this.supportFragmentManager, "shareLive")
    }

    /**
     * Unlike showShare, no share factories or summary are set, and the dialog uses its own tag.
     */
    private fun showBitmapShare(bundle: Bundle) {
        val title = bundle.getString("startTime") ?: ""
        val imgUrl = bundle.getString("imgShare") ?: ""
        val shareTitle = bundle.getString("title") ?: ""
        val shareUrl = bundle.getString("shareUrl") ?: ""
        val imgDetail = bundle.getString("imgDetail") ?: ""
        MultiShareDialog.MultiShareDialogBuilder()
            .setShareUrl(shareUrl)
            .setImageShare(imgUrl)
            .setImgDetail(imgDetail)
            .setStartTime(title)
            .setTitle(shareTitle)
            .build().show(this.supportFragmentManager, "shareLiveBitmap")
    }

    /**
     * Created on first use and reused on later calls.
     */
    private var mCourseSpeedDialog: CourseSpeedDialog? = null

    private fun showSpeechChoices() {
        if (mCourseSpeedDialog == null) {
            mCourseSpeedDialog = CourseSpeedDialog()
        }
        // Preselects the player's current rate; the listener is replaced on each call and applies
        // the chosen rate to the player.
        mCourseSpeedDialog?.setSpeedPosition(flLivePlayer.getRate())
        mCourseSpeedDialog?.setMListener {
            flLivePlayer.setRate(it)
        }
        showFragment(mCourseSpeedDialog, "playBlackVideoSpeed")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from request 1121 fetches the detail again for the current liveId; other
        // request codes are ignored.
        if (requestCode == 1121) {
            mYdlLivePresent.requestLiveDetail(this, liveId)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation finished, so showJoinGroupFail may show its dialog again.
        mScreen = true
    }

    /**
     * ImmersionBar is set up before super.onCreate, and setContentView before any lazy view. The
     * controller is attached before components are added, originParam is copied before any
     * full-screen switch, and initLive runs last.
     */
    override fun onCreate(bundle: Bundle?) {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .init()
        super.onCreate(bundle)
        setContentView(R.layout.ydl_live_activity)
        // Keeps one page on each side of the current one alive.
        vpLiveFunction.offscreenPageLimit = 1
        vpLiveFunction.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // hideSoftInput is called on tabs 0 and 2 only when the keyboard is visible; the chat tab (1)
                // keeps it.
                if ((position == 0 || position == 2) && KeyboardUtils.isSoftInputVisible(this@YdlLiveActivity)) {
                    KeyboardUtils.hideSoftInput(this@YdlLiveActivity)
                }
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Maps the tab to its label for analytics; a null tab or an unknown position falls
                // back to the chat label.
                val content = when (tab?.position) {
                    0 -> {
                        "详情"
                    }
                    1 -> {
                        "互动"
                    }
                    2 -> {
                        "优选课程"
                    }
                    else -> {
                        "互动"
                    }
                }
                EventTracker.trackEvent(
                    "page_tp_click",
                    hashMapOf(
                        "part" to "live_detail_$liveId",
                        "position" to "top_column",
                        "element" to "tab",
                        "content" to content
                    )
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Observers are bound to this activity's lifecycle, so commands arrive only while it is
        // active.
        mYdlLivePresent.operate.observe(this, Observer {
            operate(it)
        })
        mYdlLivePresent.operateMap.observe(this, Observer {
            operateMap(it)
        })
        initBelowSection() // viewPager

        //父视图  容器
        flLivePlayer = findViewById(R.id.flLivePlayer)
        // The singleton is shared with any earlier room, which is what lets initLive restore the
        // last live. Inside apply, this is the controller, so PlayerEventListener receives the
        // presenter and the controller.
        val controller = GestureVideoController.getInstance().apply {
            setUp()
            prepare()
            setPlayerEventListener(PlayerEventListener(mYdlLivePresent, this))
        }
        flLivePlayer.mController = controller
        flLivePlayer.addControlComponent(LiveCoverComponent(this))
        flLivePlayer.addControlComponent(LiveInfoComponent(this))
        flLivePlayer.addControlComponent(LiveLoadingComponent(this))
        flLivePlayer.addControlComponent(PlayStateMaskTipsComponent(this))
        //这里设置播放状态的监听
        flLivePlayer.addControlComponent(PlayStateListener(this), true)
        mYdlLivePresent.controller = controller
        flLivePlayerParent = flLivePlayer.parent as ViewGroup
        // A copy, so later in-place edits of the container's params in showFullScreen do not
        // change the saved height.
        originParam = ViewGroup.LayoutParams((flLivePlayerParent.parent as ViewGroup).layoutParams)
        initLive(controller)
    }

    /**
     * Back is always consumed, so every exit goes through closePage(false).
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                closePage(false)
                return true
            }
            else -> return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Instantiates the tab class with newInstance, which requires a no-argument constructor.
     * Positions 0 and 2 put an H5Params under "h5Params" into the bundle, which the Adapter then
     * sets as the fragment's arguments; position 1 gets an empty bundle.
     */
    override fun create(position: Int, bundle: Bundle): Fragment {
        return tabLabel[position].second.newInstance().apply {
            when (position) {
                0 -> {
                    bundle.putSerializable("h5Params", H5Params("https://baidu.com", true))
                }
                2 -> {
                    bundle.putSerializable("h5Params", H5Params("https://www.app-home.example", true))
                }
            }
        }
    }

    /**
     * Each page gets a fresh Bundle that is filled by the factory and then attached as its
     * arguments.
     */
    inner class Adapter(private val factory: FragmentFactory) :
        FragmentStateAdapter(this@YdlLiveActivity) {
        override fun createFragment(position: Int): Fragment {
            return Bundle().let {
                factory.create(position, it).apply { arguments = it }
            }
        }

        override fun getItemCount(): Int = tabLabel.size
    }

    /**
     * setIntent must come first so initLive reads the new extras. Tabs use the same mapping as
     * initBelowSection, and a null intent selects 0. The view pager and components are not
     * rebuilt; only the controller is re-attached and the live is re-initialised.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.log(TAG, "onNewIntent")
        setIntent(intent)
        vpLiveFunction.setCurrentItem(
            when (intent?.getStringExtra(ROUTE_ARGUMENT_TAB)) {
                ROUTE_ARGUMENT_TAB_DETAIL -> {
                    0
                }
                ROUTE_ARGUMENT_TAB_CHAT -> {
                    1
                }
                ROUTE_ARGUMENT_TAB_RECOMMEND -> {
                    2
                }
                else -> 0
            }
        )
        val controller = GestureVideoController.getInstance()
        flLivePlayer.mController = controller
        initLive(controller)
    }

    override fun onResume() {
        super.onResume()
        // Forwards the page-resume event to the shared PlayerController helper.
        PlayerController.HELPER.onPageResume()
    }
}
