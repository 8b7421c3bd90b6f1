/*
 * Shows one course's playback screen: a video or audio player view, a header, a short comment list
 * and a bottom bar that either joins the course or writes a comment. onCreate reads the course
 * extras and rejects zero values. It then builds the views in initView, lays the title bar out
 * under the status bar in initWindows, and asks the presenter for data in initData. updateView
 * applies a loaded CoursePlayBean to every part of the screen and keeps it in courPlayBean, which
 * sharing and local comment inserts read later. Paying for the course, posting a comment and a new
 * intent for a different course all reload or patch that state.
 */
package com.welreno.zj.android.course.coursePlay

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dou361.ijkplayer.widget.PlayerView
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.pay.PayActivity
import com.welreno.zj.android.adapter.BaseViewHolder
import com.welreno.zj.android.adapter.CommonRecyclerAdapter
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.base.BaseBean
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.course.coursePlay.moudle.CourseAddOrderBean
import com.welreno.zj.android.course.coursePlay.moudle.CoursePlayBean
import com.welreno.zj.android.course.coursePlay.presenter.CoursePlayPresenter
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.h5.ShareDataH5
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.utils.DisplayUtils
import com.welreno.zj.android.utils.LoginHelper
import com.welreno.zj.android.utils.ScreenUtil
import com.welreno.zj.android.utils.ToastUtils
import com.welreno.zj.android.utils.ShareUtils
import com.welreno.zj.android.view.CircleImageView
import com.welreno.zj.android.view.FootViewMore
import com.welreno.zj.android.view.TitleBar
import com.welreno.zj.android.view.dialog.InputTextDialog

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class CoursePlayActivity : BaseActivity() {

    /**
     * Null until initView finds it; initWindows and setTitleBarTransparent both rely on initView
     * having run first.
     */
    var titlebar: TitleBar? = null
    var adapter: CommonRecyclerAdapter<CoursePlayBean.Comments>? = null
    var presenter: CoursePlayPresenter? = null
    /**
     * True while the title bar is drawn transparent, so the scroll listener restyles the bar only
     * when the threshold is crossed and not on every scroll event.
     */
    var scrollFlag = true
    /**
     * Zero means the extra was missing; onCreate and onNewIntent both finish the screen in that
     * case.
     */
    var course_id = 0
    /**
     * Read from the "course_type" extra; the value 2 marks trial playback in updateView and in
     * play_view.setData.
     */
    var course_isTestPlay = 0
    private var footview: FootViewMore? = null
    private var frame_play: FrameLayout? = null
    /**
     * When this is 1 or 2, updateView skips the check that may stop the shared CoursePlayer.
     */
    var from = 0
    private var headview: CourseHeadView? = null
    private var nestedScrollView: NestedScrollView? = null
    /**
     * 1 selects the video player view and turns on the rotation handling in
     * onConfigurationChanged; any other value builds the audio view.
     */
    private var play_type = 0
    private var play_view: PlayViewInterface? = null
    private var recyviewList: RecyclerView? = null
    private var rela_write_bottom: RelativeLayout? = null
    private var text_price: TextView? = null
    /**
     * Last bean passed to updateView. While it is null, share gets no data and shows a toast.
     */
    var courPlayBean: CoursePlayBean? = null
    var videoView: PlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_play)

        // Every extra defaults to 0 when absent.
        course_id = intent.getIntExtra("course_id", 0)
        course_isTestPlay = intent.getIntExtra("course_type", 0)
        play_type = intent.getIntExtra("play_type", 0)
        from = intent.getIntExtra("from", 0)

        // This check runs before the presenter and views exist. Returning right after finish keeps
        // the rest of onCreate from running with a missing course.
        if (course_id == 0 || course_isTestPlay == 0) {
            ToastUtils.toastShort(applicationContext, "参数错误")
            finish()
            return
        }
        // Must exist before initData, which calls through it.
        presenter = CoursePlayPresenter(this)
        // initView has to come first because initWindows offsets the titlebar that initView looks
        // up.
        initView()
        initWindows()
        initData()

        // Starts the page at the top, so the title bar's initial transparent state matches
        // scrollFlag.
        nestedScrollView?.scrollTo(0, 0)
    }


    /**
     * Only the course id and type are re-read here. play_type and from keep their first values, so
     * the player view built in initView stays the same kind.
     */
    override fun onNewIntent(intent: Intent?) {
        var course_id = 0
        var course_isTestPlay = 0
        // A null intent leaves both values at 0 and so finishes the screen below.
        if (intent != null) {
            course_id = intent.getIntExtra("course_id", 0)
            course_isTestPlay = intent.getIntExtra("course_type", 0)

        }
        if (course_id == 0 || course_isTestPlay == 0) {
            ToastUtils.toastShort(applicationContext, "参数错误")
            finish()
            return
        }
        // Reloads only when the course or its type actually changed; the same course arriving
        // again keeps the current screen as it is.
        if(course_id != this.course_id || course_isTestPlay != this.course_isTestPlay){
            this.course_id = course_id
            this.course_isTestPlay = course_isTestPlay
            initData()
        }
    }

    /**
     * On KitKat and later the title bar is pushed down by the status bar height. On Lollipop and
     * later the status bar becomes transparent and content is laid out beneath it; on KitKat the
     * translucent flag is used instead.
     */
    private fun initWindows() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val window = window
            val statusBarHeight = ScreenUtil.getStatusBarHeight(mContext)
            setMargins(titlebar, 0, statusBarHeight, 0, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.statusBarColor = Color.TRANSPARENT
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                val decorView = window.decorView
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }


    /**
     * Does nothing when the view is null or its layout params carry no margins.
     */
    private fun setMargins(v: View?, l: Int, t: Int, r: Int, b: Int) {
        if (v == null) {
            return
        }
        if (v.layoutParams is ViewGroup.MarginLayoutParams) {
            val p = v.layoutParams as ViewGroup.MarginLayoutParams
            p.setMargins(l, t, r, b)
            v.requestLayout()
        }
    }


    //初始化控件

    fun initView() {
        //标题栏
        titlebar = findViewById(R.id.title_bar)
        // Goes through onBackPressed, so a fullscreen video leaves fullscreen before the screen
        // closes.
        titlebar?.setOnLeftTextClick { view, hasFocused ->
            onBackPressed()
        }
        // Matches the initial scrollFlag of true.
        setTitleBarTransparent(true)
        //底部价格点击
        text_price = findViewById(R.id.text_price)
        //视频容器
        frame_play = findViewById(R.id.frame_play)
        if (play_type == 1) {
            play_view = CoursePlayItemViewVideo.create(this, play_type) as PlayViewInterface
            frame_play?.addView(play_view as CoursePlayItemViewVideo)
        } else {
            play_view = CoursePlayItemViewAudio.create(this, play_type)
            frame_play?.addView(play_view as CoursePlayItemViewAudio)
        }
        rela_write_bottom = findViewById(R.id.rela_write_bottom)
        //底部评论
        rela_write_bottom?.setOnClickListener {
            // The dialog is handed to commitReply, which dismisses it only after the server
            // accepts the comment, so rejected text stays editable.
            InputTextDialog(mContext).setCallBackListener(object : InputTextDialog.CallBack {
                override fun cancel(dia: Dialog) {
                    dia.dismiss()
                }

                override fun commit(dia: Dialog, content: String) {
                    commitReply(dia, content)
                }
            }).setHintText("总结是你的第二个老师，写下心得和体会吧").show()
        }
        text_price?.setOnClickListener { addCourseOrder() }

        // courPlayBean is null until data arrives, in which case share shows a toast.
        titlebar?.setOnRightTextClick { _, _ -> share(courPlayBean?.share) }

        //列表
        recyviewList = findViewById(R.id.recy_list)
        // Nested scrolling is off so the outer NestedScrollView scrolls the header, the list and
        // the footer as one page.
        recyviewList?.isNestedScrollingEnabled = false
        recyviewList?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Each comment row binds the avatar image, the name, the time text and the comment body.
        adapter = CommonRecyclerAdapter<CoursePlayBean.Comments>(recyviewList, R.layout.item_course_play_recylist)
                .setBindDataCallback(object : CommonRecyclerAdapter.BindDataCallback<CoursePlayBean.Comments> {
                    override fun bindDatabindData(holder: BaseViewHolder, t: CoursePlayBean.Comments, position: Int) {
                    Glide.with(applicationContext).load(t.head).into((holder.getView<View>(R.id.img_head) as CircleImageView))
                    holder.setText(R.id.text_name, t.name)
                    holder.setText(R.id.text_time, t.create_time)
                    holder.setText(R.id.text_des, t.content)
                    }
                })
        headview = CourseHeadView(this)
        // The footer's "more" action opens the full reply list for the same course_id.
        footview = FootViewMore(this)
        footview?.setMoreClickListener(View.OnClickListener {
            val intent = Intent(mContext, CourseReplyListActivity::class.java)
            intent.putExtra("course_id", course_id)
            startActivity(intent)
        })
        adapter?.addHeadView(headview)
        adapter?.addFootView(footview)
        recyviewList?.adapter = adapter

        nestedScrollView = findViewById(R.id.nestedScrollView)
        // Scroll offset at which the title bar turns opaque. For example, if 200dp is 600px and
        // the status bar is 72px, the bar changes at scrollY 528.
        val height = DisplayUtils.dp2px(applicationContext, 200) - ScreenUtil.getStatusBarHeight(mContext)
        nestedScrollView?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // The bar is restyled only on a transition: the first scroll past the threshold
                // makes it opaque, and the first scroll back above the threshold makes it
                // transparent again.
                if (scrollY >= height) {
                    if (scrollFlag) {
                        setTitleBarTransparent(false)
                    }
                    scrollFlag = false
                } else {
                    if (!scrollFlag) {
                        setTitleBarTransparent(true)
                    }
                    scrollFlag = true
                }
            }
        })
    }

    /**
     * The transparent style blanks the title with a single space and hides the divider. The opaque
     * style shows the fixed screen title and the theme colour. Both styles set the same left and
     * right icons.
     */
    fun setTitleBarTransparent(transparent: Boolean) {
        if (transparent) {
            window.statusBarColor = resources.getColor(R.color.transparent)
            titlebar?.setBackgroundColor(resources.getColor(R.color.transparent))
            titlebar?.setLeftIcon(resources.getDrawable(R.drawable.titlebar_back1))
            titlebar?.setDivideHidden(true)
            titlebar?.setTitle(" ")
            titlebar?.setRightIcon(resources.getDrawable(R.mipmap.more12x))
        } else {
            window.statusBarColor = resources.getColor(R.color.black)
            titlebar?.setDivideHidden(false)
            titlebar?.setBackgroundColor(resources.getColor(R.color.theme_title_bar_color))
            titlebar?.setLeftIcon(resources.getDrawable(R.drawable.titlebar_back1))
            titlebar?.setTitle("课程播放")
            titlebar?.setRightIcon(resources.getDrawable(R.mipmap.more12x))
        }
    }

    /**
     * Loads data for the current course_id and course_isTestPlay. It is called again after a
     * course switch and after a successful payment.
     */
    private fun initData() {
        presenter?.getInintData(course_id, course_isTestPlay)
    }


    //更新数据
    fun updateView(bean: CoursePlayBean) {

        // Stored first, so share and addLocalReply see the newest data.
        courPlayBean = bean

        try {
            // For other sources, the shared CoursePlayer is stopped when it is playing a different
            // course and its current URL differs from the attachment this course would play. Any
            // exception here, including an index beyond the attachment list, is only printed and
            // the update goes on.
            if(from != 1 && from != 2) {
                val currentUrl = CoursePlayer.musicControl?.getCurrentUrl() ?: ""
                if (course_isTestPlay == 2)//试听
                {
                    // Trial courses (type 2) compare against attachmentDemo, and others against
                    // attachmentMedia, both at attachmentIndex or 0.
                    val attachmentDemo = courPlayBean?.attachmentDemo?.get(courPlayBean?.attachmentIndex ?: 0)
                    if (course_id != CoursePlayer.course_id && CoursePlayer.isPlaying() && !attachmentDemo.equals(currentUrl)) {
                        CoursePlayer.onDestroy(this)
                    }
                } else {
                    val attachmentMedia = courPlayBean?.attachmentMedia?.get(courPlayBean?.attachmentIndex ?: 0)
                    if (course_id != CoursePlayer.course_id && CoursePlayer.isPlaying() && !attachmentMedia.equals(currentUrl)) {
                        CoursePlayer.onDestroy(this)
                    }
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }


        // Runs after the possible stop above. It shows the playing track's title if something is
        // still playing, and otherwise shows the course title.
        if (CoursePlayer.isPlaying()) {
            titlebar?.setTitle(CoursePlayer.musicControl?.getCurrentSong()?.title)
        } else {
            titlebar?.setTitle(bean.title)
        }
        play_view?.setData(bean, course_isTestPlay == 2, from)

        headview?.setData(bean.id,bean)
        //更新评论
        if ((bean.comments?.size ?: 0) > 5) {
            adapter?.update(bean.comments?.subList(0, 5))
        } else {
            adapter?.update(bean.comments)
        }

        //更新全部评论
        if (bean.comments?.size == 0) {
            footview?.setnullLayout(true)
        } else {
            if ((bean.comments?.size ?: 0) > 5) {
                footview?.setnullLayout(false)
            } else {
                footview?.hideLayout()
            }
        }

        // This visibility is overwritten a few lines below, so is_buy decides what finally shows.
        if (bean.button_status == 1) {//显示加入按钮
            text_price?.visibility = View.VISIBLE
        } else {
            text_price?.visibility = View.GONE
        }

        text_price?.text = "参加课程"


        // A bought course shows the comment bar and hides the join button. Otherwise the join
        // button shows and the comment bar is hidden.
        if (bean.is_buy == 1) {
            rela_write_bottom?.visibility = View.VISIBLE
            text_price?.visibility = View.GONE
        } else {
            rela_write_bottom?.visibility = View.GONE
            text_price?.visibility = View.VISIBLE
        }


    }

    //请求开始
    fun showLoadingDialog() {
        showProgressDialog(null)
    }

    //请求结束
    fun dissmissLoadingDialog() {
        dismissProgressDialog()
    }

    //提交评论成功后的本地刷新
    private fun addLocalReply(comments: CoursePlayBean.Comments) {
        // Inserted at index 0 so the new comment appears first. The same five-item cap and footer
        // rules as updateView are then reapplied.
        courPlayBean?.comments?.add(0, comments)
        if ((courPlayBean?.comments?.size ?: 0) > 5) {
            adapter?.update(courPlayBean?.comments?.subList(0, 5))
        } else {
            adapter?.update(courPlayBean?.comments)
        }

        if (courPlayBean?.comments?.size == 0) {
            footview?.setnullLayout(true)
        } else {
            if ((courPlayBean?.comments?.size ?: 0) > 5) {
                footview?.setnullLayout(false)
            } else {
                footview?.hideLayout()
            }
        }
        // Scrolls by the list's top offset so the comment list comes into view after posting.
        if (recyviewList != null) {
            nestedScrollView?.smoothScrollBy(0, recyviewList?.top ?: 0)
        }

    }

    //addCourseOrder
    private var payRequestCode = 11
    /**
     * Creates an order for the course. The network call runs on the io scheduler and its result is
     * handled on the main thread. With server code 0, an empty payId opens the H5 page at succ,
     * and any other payId opens the payment screen with the apply fee. A non-zero code shows the
     * server's message, and a thrown error goes to RetrofitUtils.handleError.
     */
    fun addCourseOrder() {
        if (course_id == 0) {
            ToastUtils.toastShort(applicationContext, "请退出页面重试")
            return
        }
        val courseAddOrder = CallRequest.CourseAddOrder(course_id)
        RetrofitUtils.addCourseOrder(courseAddOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<BaseBean<CourseAddOrderBean>> { bean ->
                    if (bean.code == 0) {
                        val bean1 = bean.data as CourseAddOrderBean
                        if (bean1.payId == "") {
                            NewH5Activity.start(mContext,H5Params(bean1.succ))
                        } else {
                            PayActivity.startPayActivityForResult(mContext, courPlayBean?.apply_fee.toString() + "",
                                    "课程"
                                    , bean1.payId
                                    , null, payRequestCode)
                        }
                    } else {
                        ToastUtils.toastShort(applicationContext, bean.msg)
                    }
                }, Action1<Throwable> {
                    error -> RetrofitUtils.handleError(error)
                })
    }

    /**
     * 提交评论
     */
    fun commitReply(dia: Dialog, content: String) {
        // Text that is empty or only whitespace is rejected before any request is made.
        if (content.trim() == "") {
            ToastUtils.toastShort(applicationContext, "请输入评论内容")
            return
        }
        // The progress dialog is dismissed on both the success path and the error path.
        showProgressDialog(null)
        RetrofitUtils.commitCourseReply(CallRequest.CourseCommitReply(course_id, content))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<BaseBean<Any>> { bean ->
                    dissmissLoadingDialog()
                    if (bean.code == 0) {
                        dia.dismiss()
                        // Builds the comment locally from the logged-in user, so the list updates
                        // without reloading. The time is shown as a fixed "just now" label, and a
                        // missing avatar or nickname becomes an empty string.
                        val comments = CoursePlayBean.Comments()
                        comments.head = LoginHelper.getInstance().user.userInfo.head ?: ""
                        comments.uid = LoginHelper.getInstance().user.userInfo.uid.toString() + ""
                        comments.content = content
                        comments.create_time = "刚刚"
                        comments.name = LoginHelper.getInstance().user.userInfo.nickName ?: ""
                        addLocalReply(comments)
                        ToastUtils.toastShort(applicationContext, "提交成功")
                    } else {
                        ToastUtils.toastShort(applicationContext, bean.msg)
                    }
                }, Action1<Throwable> {
                    error ->
                    dissmissLoadingDialog()
                    RetrofitUtils.handleError(error)
                })
    }


    /**
     * A null share object, for example before data has loaded, only shows a toast.
     */
    fun share(share: ShareDataH5?) {
        if (share == null) {
            ToastUtils.toastShort(this, "缺少参数")
            return
        }
        ShareUtils.showShareDialog(this, share.title, share.desc, share.share_url, share.cover)
    }


    /**
     * Only a successful result from the payment request reloads, so the join and comment bars
     * reflect the purchase.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == payRequestCode && resultCode == Activity.RESULT_OK) {
            initData()
        }
    }

    override fun onPause() {
        super.onPause()
        videoView?.onPause()
    }



    override fun onResume() {
        super.onResume()
        // Passes resume on to whichever player view initView built.
        play_view?.onResume()

    }

    /**
     * Only video courses react to rotation. Portrait (height greater than width) shows the list,
     * the play controls, the title bar and the comment bar. Landscape hides them all so the video
     * can take the screen. Portrait shows the comment bar whatever is_buy says.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (play_type == 1) {//视频横竖屏切换
            if (newConfig.screenHeightDp > newConfig.screenWidthDp) {
                rela_write_bottom?.visibility = View.VISIBLE
                nestedScrollView?.isVerticalFadingEdgeEnabled = true
                nestedScrollView?.isVerticalScrollBarEnabled = true
                val view = findViewById<RecyclerView>(R.id.recy_list)
                view.visibility = View.VISIBLE
                val rela_play_control = findViewById<LinearLayout>(R.id.lin_play_control)
                rela_play_control.visibility = View.VISIBLE
                titlebar?.visibility = View.VISIBLE
                videoView?.hideBack(true)
            } else {
                rela_write_bottom?.visibility = View.GONE
                nestedScrollView?.isVerticalFadingEdgeEnabled = false
                nestedScrollView?.isVerticalScrollBarEnabled = false
                val view = findViewById<RecyclerView>(R.id.recy_list)
                view.visibility = View.GONE
                val rela_play_control = findViewById<LinearLayout>(R.id.lin_play_control)
                rela_play_control.visibility = View.GONE
                titlebar?.visibility = View.GONE
                videoView?.hideBack(false)
            }
            videoView?.onConfigurationChanged(newConfig)
        }
    }

    //按返回键触发，如果切换了全屏就退出全屏
    override fun onBackPressed() {

        // The player consumes back first, for example to leave fullscreen; only when it does not
        // is the activity closed.
        if (videoView?.onBackPressed() == true) {
            return
        }

        super.onBackPressed()
    }

    /**
     * The players are released before super.onDestroy. Clearing play_view stops any later call
     * from reaching a destroyed view.
     */
    override fun onDestroy() {
        videoView?.onDestroy()
        play_view?.onDestroy()
        play_view = null
        super.onDestroy()
    }

    /**
     * Lets other code replace the title shown in the title bar.
     */
    fun upDateTitle(title: String?) {
        titlebar?.setTitle(title)
    }
}
