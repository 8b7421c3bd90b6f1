/*
 * Shows a web page inside an X5 WebView with pull-to-refresh and a share button, and can replace
 * the user's head image through a two-step server call. The URL arrives as an intent extra from
 * start(). initView configures the WebView and the JavaScript bridge. initData loads the URL,
 * keeps same-host links inside the WebView and queries the audit record. queryCoverStatus stores
 * the audit and template ids that uploadFile later sends with the new image. A successful
 * modification posts RefreshHomePageEvent, which this activity also handles by reloading the page
 * and querying again.
 */
package com.welreno.zj.android.h5

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import api.ApiClient
import api.ApiRequestObserver
import com.welreno.zj.android.h5.H5JsBean
import app.event4.RefreshHomePageEvent
import app.log.AliyunLogReporter
import app.util3.ActivityStack
import app.util3.ToastUtils2
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.publishGood.ui.BaseTopBarActivity
import com.welreno.zj.android.manager.moudle.UserInfoBean
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.utils.ShareUtils
import com.welreno.zj.android.utils.ToastUtils
import com.welreno.zj.android.utils.UserManager
import com.welreno.zj.android.view.ProgressWebView
import de.greenrobot.event.EventBus
import picture.PictureSelectorHelper
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import `in`.srain.cube.views.ptr.header.MaterialHeader
import kotlinx.android.synthetic.main.activity_my_home_page.*
import unnamed.setVisible
import java.io.File
import java.util.ArrayList

/**
 * 功能：修改主页
 */
class MyHomePageActivity : BaseTopBarActivity(), PtrHandler {
    /**
     * Audit status from queryCoverStatus; it falls back to 1 when the server returns null.
     */
    private var mCoverStatus = 1
    /**
     * Zero means no audit record is known yet, and uploadFile then leaves out doctorExamine "id".
     */
    private var mDoctorExamineId = 0
    /**
     * Zero means no template is known yet, and uploadFile then leaves out the top-level "id".
     */
    private var mDoctorTemplateId = 0
    /**
     * Set in initView and overwritten by loadUrl with the suffixed URL; shouldOverrideUrlLoading
     * reads it for host checks, and reading it before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUrl: String
    /**
     * Becomes true on the first onPageFinished and is not reset by the code here, so sharing stays
     * allowed after later reloads.
     */
    var isFinished = false
    /**
     * Passed unchanged to ShareUtils.shareWeb, including null if nothing has assigned it.
     */
    var shareData: ShareDataH5? = null

    companion object {
        private const val URL = "url"
        fun start(context: Context, url: String) {
            val intent = Intent(context, MyHomePageActivity::class.java)
            intent.putExtra(URL, url)
            context.startActivity(intent)
        }
    }

    /**
     * Returns the suffixed URL once loadUrl has run.
     */
    fun getUrl(): String {
        return mUrl
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView(savedInstanceState: Bundle?) {
        // Registration lets onEventMainThread receive RefreshHomePageEvent; onDestroy undoes it.
        EventBus.getDefault().register(this)
        ActivityStack.addActivity(this)
        // A missing extra becomes "", which shows a toast and returns before any WebView setup.
        mUrl = intent.getStringExtra(URL) ?: ""
        if (TextUtils.isEmpty(mUrl)) {
            ToastUtils2.showToastGlobal("链接错误")
            return
        }

        // Removes any JavaScript objects registered under these three names before the page's own
        // bridge is added.
        webview.removeJavascriptInterface("searchBoxJavaBridge_")
        webview.removeJavascriptInterface("accessibility")
        webview.removeJavascriptInterface("accessibilityTraversal")
        webview.settings.javaScriptEnabled = true
        // GBK is used only for pages that declare no charset of their own.
        webview.settings.defaultTextEncodingName = "GBK"
        //启用或禁用 DOM存储API,5.0以上默认禁用了 DOM存储API,要打开H5 DOM存储功能
        webview.settings.domStorageEnabled = true
        // Keeps page text at 100% whatever the system font scale is.
        webview.settings.textZoom = 100

        webview.settings.setAllowFileAccessFromFileURLs(true)
        webview.settings.blockNetworkImage = false
        //设置混合内容源模式，作用：因为webview加载图片的时候，允许混合加载，所以使用兼容模式（允许图片，不允许脚本）
        webview.settings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        //interface是JS访问java中原生方法的一个接口  名称自定，会出现在js
        val jsInterface = JavascriptHandler(this)
        // onOpenPage has an empty body, so this listener does nothing for that callback.
        jsInterface.setWvClientClickListener(object : WVClickAbstractListener(this) {
            override fun onOpenPage(params: H5JsBean.JsCommand.CommandParams?) {

            }

        })
        // The page's scripts reach the bridge as window.javascriptHandler.
        webview.addJavascriptInterface(jsInterface, "javascriptHandler")
        initRefresh()
        tv_share.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            com.obtenia.trtc.R.id.tv_share -> {
                // Sharing is refused until the first page load has finished.
                if (isFinished) {
                    ShareUtils.shareWeb(this, shareData)
                } else {
                    ToastUtils2.showToastGlobal("请等待页面加载完成后稍后再试")
                }
            }
        }
    }

    override fun initData() {
        loadUrl()
        webview.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                isFinished = true
            }

            override fun onPageStarted(p0: WebView?, p1: String?, p2: Bitmap?) {
                super.onPageStarted(p0, p1, p2)
                // Hides ProgressWebView's progress bar at the start of every page load.
                webview.progressbar.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request or URL returns false, so the WebView handles that load itself.
                val target = request?.url ?: return false
                // A link whose host matches mUrl or ApiClient.h2BaseUrl loads in this WebView; any
                // other host goes to an ACTION_VIEW intent, and a failure such as having no
                // handling app is only printed. Both branches return true, so the WebView never
                // navigates on its own.
                if (target.host == Uri.parse(mUrl).host || target.host == Uri.parse(ApiClient.h2BaseUrl).host) {
                    view?.loadUrl(target.toString())
                } else {
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, target))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return true
            }
        })
        // Fetches the ids that uploadFile later needs.
        queryCoverStatus()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        ActivityStack.removeActivity(this)
    }

    private fun loadUrl() {
        // Replaces mUrl, so getUrl and the host checks see the suffixed value.
        mUrl = UserManager.getInstance().getSuffix(mUrl)
        Logger.e(mUrl)
        webview.loadUrl(mUrl)
    }

    override fun topBarTitle(): String {
        return "个人主页"
    }

    override fun setupLayoutRes(): Int {
        return R.layout.activity_my_home_page
    }

    override fun checkCanDoRefresh(frame: PtrFrameLayout?, p1: View?, header: View?): Boolean {
        // Allows a pull only when the WebView content cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, webview, header)
    }

    override fun onRefreshBegin(frame: PtrFrameLayout) {
        // After a 1000 ms delay it starts the reload and ends the refresh indicator at once,
        // without waiting for the page to finish.
        frame.postDelayed({
            webview.reload()
            pfl_refresh.refreshComplete()
        }, 1000)
    }

    @Suppress("DEPRECATION")
    private fun initRefresh() {
        val header = MaterialHeader(this)
        header.setColorSchemeColors(resources.getIntArray(R.array.ydl_colors))
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        header.layoutParams = PtrFrameLayout.LayoutParams(-1, -2)
        val dis = resources.getDimension(R.dimen.default_dis_size).toInt()
        header.setPadding(0, dis, 0, dis)
        header.setPtrFrameLayout(pfl_refresh)
        pfl_refresh.setHeaderView(header)
        pfl_refresh.setPtrHandler(this@MyHomePageActivity)
        pfl_refresh.addPtrUIHandler(header)
        // Stops horizontal swipes inside the page from starting a pull.
        pfl_refresh.disableWhenHorizontalMove(true)
        pfl_refresh.isEnabled = true
    }

    /**
     * 查询证书审核状态
     */
    private fun queryCoverStatus() {
        val param = mutableMapOf<String, Any>()
        param["doctorUid"] = UserManager.getInstance().userInfo2.uid
        // Type 200 matches doctorExamine "type" in uploadFile.
        param["type"] = 200
        ApiClient.auditInfoQuery2(param).compose(ApiRequestObserver(true))
                .subscribe({
                    // On a non-"200" code it shows the message and leaves the bottom bar hidden
                    // and the stored ids unchanged.
                    if (it.code != "200") {
                        ToastUtils2.showToastGlobal(it.msg)
                        return@subscribe
                    }
                    ll_bottom_bar.setVisible()
                    // Null fields fall back to 1, 0 and 0. Zero ids are later left out of the
                    // modification request.
                    mCoverStatus = it.data.status ?: 1
                    mDoctorExamineId = it.data.id ?: 0
                    mDoctorTemplateId = it.data.doctorTemplate.id ?: 0
                }, {
                    ApiClient.handleRequestError(it)
                })
    }

    /**
     * 从相册选择
     */
    private fun selectImage() {
        PictureSelectorHelper.openGallery(this@MyHomePageActivity, 1, false, true,
                true, object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // Only the first picked item is used.
                if (result?.isNotEmpty() == true) {
                    // availablePath may be a file path or a URI string; an existing file is used
                    // directly, and anything else is converted with UriUtils.uri2File.
                    if (FileUtils.isFile(result[0].availablePath)) {
                        val file = FileUtils.getFileByPath(result[0].availablePath)
                        uploadFile(file)
                    } else {
                        val file = UriUtils.uri2File(Uri.parse(result[0].availablePath))
                        uploadFile(file)
                    }
                }
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * 拍照
     */
    private fun takePicture() {
        PictureSelectorHelper.openCamera(this@MyHomePageActivity,
                true, true,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        if (result?.isNotEmpty() == true) {
                            // Same path-or-URI handling as in selectImage.
                            if (FileUtils.isFile(result[0].availablePath)) {
                                val file = FileUtils.getFileByPath(result[0].availablePath)
                                uploadFile(file)
                            } else {
                                val file = UriUtils.uri2File(Uri.parse(result[0].availablePath))
                                uploadFile(file)
                            }
                        }
                    }

                    override fun onCancel() {
                    }
                })
    }

    /**
     * 上传图片，执行资质修改操作
     */
    private fun uploadFile(file: File) {
        // Shows a "正在上传..." progress dialog. On an upload error, doOnError and the subscribe error
        // handler both run, so the dialog is dismissed twice.
        ApiClient.uploadFile3(file).compose(ApiRequestObserver(this@MyHomePageActivity,
                true, true, "正在上传..."))
                .doOnError {
                    ToastUtils.showShortToast(this@MyHomePageActivity, it.message)
                    dismissProgressDialog()
                }
                .subscribe({
                    // On success, it.data is the uploaded image value that is sent as headImage.
                    if (it.code != "200") {
                        ToastUtils2.showToastGlobal(it.msg)
                        return@subscribe
                    }
                    val infoBean: UserInfoBean = UserManager.getInstance().userInfo2.userInfo
                    val param = mutableMapOf<String, Any?>()
                    val doctorExamine = mutableMapOf<String, Any?>()
                    doctorExamine["doctorUid"] = infoBean.uid
                    doctorExamine["operatorUid"] = infoBean.uid
                    // Ids are sent only if queryCoverStatus has already stored positive values.
                    if (mDoctorExamineId > 0) {
                        doctorExamine["id"] = mDoctorExamineId
                    }
                    doctorExamine["examineMode"] = 2
                    doctorExamine["type"] = 200
                    param["doctorExamine"] = doctorExamine
                    param["doctorId"] = infoBean.doctorId
                    param["headImage"] = it.data
                    if (mDoctorTemplateId > 0) {
                        param["id"] = mDoctorTemplateId
                    }
                    param["positionType"] = 0

                    ApiClient.modifyHomePage2(param).compose(ApiRequestObserver(true))
                            .subscribe({
                                // This activity is still registered with EventBus, so its own
                                // onEventMainThread also receives the event before finish() runs.
                                // The toast appears on success and on failure.
                                if (it.code == "200") {
                                    EventBus.getDefault().post(RefreshHomePageEvent())
                                    finish()
                                }
                                ToastUtils2.showToastGlobal(it.msg)
                            }, {
                                ApiClient.handleRequestError(it)
                            })
                }, {
                    ApiClient.handleRequestError(it)
                    dismissProgressDialog()
                })
    }

    /**
     * EventBus 2 calls onEventMainThread methods on the main thread. This one reloads the page and
     * queries the audit record again.
     */
    fun onEventMainThread(msg: RefreshHomePageEvent) {
        webview.reload()
        queryCoverStatus()
    }

    /**
     * funcName is appended raw after "javascript:", so the caller passes the whole expression; for
     * example "refresh()" becomes "javascript:refresh()". The post moves the load onto the
     * WebView's UI thread, so bridge callbacks from other threads can call this.
     */
    fun callJSFunc(funcName: String) {

        Logger.e("JS触发回调$funcName")
        AliyunLogReporter.getInstance().addConsultantLog("Web", "JS触发回调$funcName")
        val stringBuffer = StringBuffer("javascript:").append(funcName)
        webview.post {
            try {
                webview.loadUrl(stringBuffer.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
