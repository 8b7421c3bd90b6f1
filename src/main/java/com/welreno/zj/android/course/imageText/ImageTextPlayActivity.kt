/*
 * Shows one lesson from a course catalog as a page loaded into a WebView, with a collapsing header
 * above it. start packs the section list and a position into the intent. onCreate and onNewIntent
 * then run initData, initWebView and initView in that order, because the later two read
 * mSectionsBean, which initData sets. The header restyles itself through onOffsetChanged, which is
 * registered only between onResume and onPause. showHomeworkButton is public; it stores the URL
 * that the homework button opens and shows or hides that button.
 */
package com.welreno.zj.android.course.imageText

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.course.CourseService
import app.course2.CourseCatalog
import app.util3.ToastUtils2
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.base.CourseCatalogBinder as CourseBigBinder
import com.welreno.zj.android.course.bean.CourseCatalogBean
import com.welreno.zj.android.course.coursePlay.CourseConfig
import com.welreno.zj.android.course.coursePlay.CoursePlayWebViewClient
import com.welreno.zj.android.course.widget.CourseListDialog
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.JavascriptHandler
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.utils.ActionCountUtils
import com.welreno.zj.android.utils.ClickUtils
import com.welreno.zj.android.utils.ShareUtils
import com.welreno.zj.android.utils.UserHelper
import jp.wasabeef.glide.transformations.BlurTransformation
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ImageTextPlayActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {
    companion object {
        private val SECTIONS_LIST_KEY = "sections_list"
        @JvmStatic
        fun start(context: Context, list: List<CourseCatalogBean>, position: Int) {
            val bundle = Bundle()
            // The list travels inside the bundle as a binder object, not as parcelled items, and
            // initData gets it back by casting to the same binder type.
            bundle.putBinder(COURSE_LIST_BINDER, CourseBigBinder(list))
            val intent = Intent(context, ImageTextPlayActivity::class.java)
                    .putExtra(SECTIONS_LIST_KEY, bundle)
                    .putExtra(SECTIONS_POSITION_KEY, position)
            context.startActivity(intent)
        }

        /**
         * Lives in the companion object, so every instance of this activity shares it, and each
         * initData call overwrites it.
         */
        private var mSectionsList: List<CourseCatalogBean>? = null
        private val SECTIONS_POSITION_KEY = "CurrentPosition"

        private val COURSE_LIST_BINDER = "COURSE_LIST_BINDER"
    }

    private var mSectionsBean: CourseCatalogBean? = null
    private var mCurrentPosition = 0
    private var homeworkUrl: String = ""
    override fun turnOnImmersiveStatusBar(): Boolean {
        return true
    }

    @SuppressLint("CheckResult")
    private fun initData() {
        val bundle = intent.getBundleExtra(SECTIONS_LIST_KEY)
        // Requires the bundle written by start; if the bundle or binder is null, the non-null cast
        // throws.
        mSectionsList = (bundle?.getBinder(COURSE_LIST_BINDER) as CourseBigBinder).courseCatalogs
        mCurrentPosition = intent.getIntExtra(SECTIONS_POSITION_KEY, 0)
        //获取当前小节的信息
        mSectionsBean = mSectionsList?.get(mCurrentPosition)
        mSectionsBean?.let {
            // The progress report only starts the request; success is ignored and errors are just
            // printed.
            CourseService.reportProgress(it.chapterId, 1, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    it.printStackTrace()
                })
        }

    }

    private fun initView() {
        findViewById<Button>(R.id.btn_homework).setOnClickListener {
            // homeworkUrl is read when the button is tapped, so it uses whatever
            // showHomeworkButton stored last.
            NewH5Activity.start(this, H5Params(homeworkUrl))
        }
        val tvTitleSupport = findViewById<TextView>(R.id.tv_title_text)
        tvTitleSupport.text = mSectionsBean?.title
        // The cover is loaded twice: blurred as the header background, and unchanged as the
        // foreground image.
        Glide.with(this)
                .load(mSectionsBean?.resourcesCover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(BlurTransformation(100)))
                .into(findViewById<ImageView>(R.id.iv_header_bg))
        Glide.with(this).load(mSectionsBean?.resourcesCover).into(findViewById<ImageView>(R.id.iv_header))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            mSectionsBean?.let {
                val shareData = it.shareData
                shareData?.let{ shareInfo ->
                    if (!shareInfo.share_url.isNullOrEmpty()) {
                        ActionCountUtils.trackEvent("nodeStudy_detail_page|share_click", mSectionsBean?.courseId?.toString()
                                ?: "")
                        ShareUtils.showShareDialog(this, shareInfo.title, shareInfo.desc, shareInfo.share_url, shareInfo.cover)
                    }
                }
            }

        }
        findViewById<LinearLayout>(R.id.ll_previous_section).setOnClickListener {
            //上一节
            if (mCurrentPosition > 0) {
                CourseCatalog.openCourseItem(this, mSectionsList, mCurrentPosition - 1) // 打开上一小节
            } else {
                ToastUtils.showShort("已经是第一小节")
            }
        }
        findViewById<LinearLayout>(R.id.ll_next_section).setOnClickListener {
            if (ClickUtils.isFastClick()) return@setOnClickListener
            //下一节
            val total = mSectionsList?.size ?: 0
            if (mCurrentPosition < total - 1) {
                CourseCatalog.openCourseItem(this, mSectionsList, mCurrentPosition + 1) // 打开下一小节
            } else {
                ToastUtils.showShort("已学完")
            }
        }
        findViewById<ImageView>(R.id.list_menu).setOnClickListener {
            mSectionsBean?.let { it1 -> listClick(it1) }

        }
        findViewById<ImageView>(R.id.go_top).setOnClickListener {
            // Expanding the app bar and scrolling the nested view to 0 are both needed to return
            // fully to the top.
            findViewById<AppBarLayout>(R.id.appbar).setExpanded(true)
            findViewById<NestedScrollView>(R.id.scroll).smoothScrollTo(0, 0)
        }
    }


    private fun initWebView(webView: WebView) {
        val webSettings = webView.getSettings()
        webSettings.setDisplayZoomControls(false)
        webSettings.setAllowFileAccess(true) // 允许访问文件
        webSettings.setBuiltInZoomControls(true) // 设置显示缩放按钮
        webSettings.setSupportZoom(true) // 支持缩放
        webSettings.setLoadWithOverviewMode(true)
        webView.getSettings().setJavaScriptEnabled(true)
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
        webView.getSettings().setDomStorageEnabled(true)
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        webSettings.mixedContentMode = 0 // 允许混合内容
        //添加JS交互
        webView.addJavascriptInterface(JavascriptHandler(this), "javascriptHandler")
        //加载url
        webView.loadUrl(UserHelper.getInstance().signUrl(CourseConfig.lessonContentUrl + mSectionsBean?.chapterId))
        webView.webViewClient = CoursePlayWebViewClient()
    }


    /**
     * 列表按钮点击
     */
    private fun listClick(currentChapter: CourseCatalogBean) {
        CourseService.getCatalog(currentChapter.courseId.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == "200" && it.data.size > 0) {
                        val data = CourseCatalog.flattenCatalog(it.data)
                        data.forEach { section ->
                            if (section.chapterId == currentChapter.chapterId) {
                                // The dialog is created on first use and then reused on later
                                // clicks.
                                val dialog = mCourseListDialog ?: CourseListDialog().also { created -> mCourseListDialog = created }
                                showFragment(dialog, "courseList")
                                // The first argument is true when the matched section has content
                                // type 2 or is unlocked; the position passed is this activity's
                                // index, not one looked up in the flattened list.
                                mCourseListDialog?.setData(
                                        section.contentType == 2 || section.unlock,
                                        mCurrentPosition,
                                        data
                                )
                                // Picking an item opens it by its index in the flattened list.
                                mCourseListDialog?.mPositionListener = { position: Int, item: CourseCatalogBean ->
                                    CourseCatalog.openCourseItem(this, data, position)
                                }
                                // Leaves the subscriber after the first match, so the dialog is
                                // set up once.
                                return@subscribe
                            }

                        }
                    } else {
                        // A code other than "200", or an empty catalog, shows the server message.
                        ToastUtils2.showToastGlobal(it.msg)
                    }
                }, {
                    it.printStackTrace()
                })
    }

    private var mCourseListDialog: CourseListDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.course_image_text_play)
        initData()
        findViewById<WebView>(R.id.web_detail).let {
            initWebView(it)
        }
        initView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before initData, which reads the new extras; the same views are then
        // reused, the page reloads and click listeners are replaced.
        setIntent(intent)
        initData()
        findViewById<WebView>(R.id.web_detail).let {
            initWebView(it)
        }
        initView()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // The offset is zero when the header is fully expanded and grows more negative as it
        // collapses, so its absolute value measures how far it has collapsed.
        val verticalOffset = Math.abs(offset)
        // Switches 30 px before full collapse; with a 500 px scroll range the threshold is 470, so
        // an offset of -480 selects the collapsed style, and a null layout gives 200 - 30 = 170.
        val f: Int = (appBarLayout?.totalScrollRange ?: 200) - 30
        if (verticalOffset > f) {
            // 在折叠的区域外
            setStatusBarColor(ContextCompat.getColor(this, R.color.white))
            findViewById<TextView>(R.id.tv_title).text = mSectionsBean?.title
            findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.course_back_black)
            findViewById<ImageView>(R.id.iv_share).setImageResource(R.drawable.course_share_black)
            findViewById<ConstraintLayout>(R.id.cl_top_bottom).visibility = View.GONE
            findViewById<ImageView>(R.id.go_top).visibility = View.VISIBLE
        } else {
            // 在折叠的区域内
            setStatusBarColor(this.resources.getColor(R.color.transparent))
            findViewById<TextView>(R.id.tv_title).text = ""
            findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.course_back)
            findViewById<ImageView>(R.id.iv_share).setImageResource(R.drawable.course_share)
            findViewById<ConstraintLayout>(R.id.cl_top_bottom).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.go_top).visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed on pause and added again on resume, so header updates run only
        // while the activity is in the foreground.
        findViewById<AppBarLayout>(R.id.appbar).removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(this)
    }


    fun showHomeworkButton(text: String, url: String) {
        // The text is set on the calling thread, while the visibility change is posted to the UI
        // thread.
        findViewById<Button>(R.id.btn_homework).text = text
        homeworkUrl = url
        runOnUiThread {
            findViewById<Button>(R.id.btn_homework).visibility =
                    if (url.isNotBlank()) View.VISIBLE else View.GONE
        }

    }

    /**
     * 设置状态栏颜色
     * @param color
     */
    private fun setStatusBarColor(color: Int) {
        // Writes the window's status bar color directly, with no API level check.
        this.window.statusBarColor = (color)
    }
}
