/*
 * Shows a web page from a serialized H5Params inside a fragment and adds pull-to-refresh, search,
 * share, image saving, file choosing, downloads and a JavaScript bridge around it. onViewCreated
 * builds the JavascriptHandler, finds the search views and calls initH5, which reads the params
 * and lets init set up the title bar, WebView settings and clients. onResume then calls loadUrl(),
 * which loads the start URL once and on every resume fires a viewWillAppear DOM event. Page links
 * pass through shouldOverrideUrlLoading, which sends app schemes to other activities, downloads
 * document URLs and signs other URLs through loadUrl(String). The isFauile flag, the share fields
 * and the lazily created mCallbackClient are shared between the WebView callbacks and the refresh,
 * share and touch code.
 */
package com.welreno.zj.android.h5;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apm.insight.log.VLog;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.URLUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.utils.ImageSaverKt;
import com.welreno.zj.android.utils.ProxyCheckUtils;
import com.welreno.zj.android.utils.Logger;
import com.welreno.zj.android.utils.ShareUtils;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.view.ProgressWebView;
import com.welreno.zj.android.view.TitleBar;

import de.greenrobot.event.EventBus;

import app.event4.RefreshHomePageEvent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.File;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import app.log.AliyunLogReporter;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import api.ApiClient;

import app.util3.DocumentUrlUtils;
import app.util3.NetworkUtils2;
import app.util3.ToastHelper;

/**
 * Acts as the PtrHandler for its own PtrFrameLayout, but the refresh callbacks are only wired up
 * when initHead runs, and init calls initHead only when isNeedFresh is true.
 */
public class NewH5Fragment extends Fragment implements PtrHandler {
    @BindView(R.id.h5_tb_title)
    public TitleBar mTitleBar;
    @BindView(R.id.h5_expert_enter_wb)
    public ProgressWebView mWebView;
    @BindView(R.id.h5_expert_enter_pfl)
    public PtrFrameLayout mPtrFrameLayout;
    //处理返回按钮的层叠视图
    @BindView(R.id.view_fake_back)
    public View viewFakeBack;
    //页面加载失败标记
    public boolean isFauile = false;
    /**
     * Created in onViewCreated before initH5 runs, so init's addJavascriptInterface call gets a
     * non-null object.
     */
    private JavascriptHandler javascriptHandler;
    /**
     * Assigned in initH5 from the arguments; onPause, loadUrl and the WebView callbacks read it
     * without a null check, so they rely on initH5 having found valid params.
     */
    private H5Params h5Params;
    /**
     * Set only when the start URL lacks hidebar=1; when non-empty it replaces the page's own title
     * in onReceivedTitle and onPageFinished.
     */
    private String h5Title;
    /**
     * Passed to startActivityForResult on the hosting activity, so the chooser result is delivered
     * to that activity and not to this fragment.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 10000;
    public ValueCallback<Uri> uploadMessage;
    /**
     * Holds the callback from onShowFileChooser until a chosen file is reported back; it is
     * public, so code outside this fragment can complete it.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    private File headFile;
    private Uri imgUri;
    //分享
    private String shareTitle;
    /**
     * The share fields are filled first in init from H5Params and again in showShareMenu from JS.
     * For the description and the URL, content and share_url take precedence over desc and url
     * when they are non-empty.
     */
    private String shareDesc;
    private String shareUrl;
    private String cover;
    /**
     * Created once, on the first onPageStarted, and installed at that point; the touch and scroll
     * methods of mWebViewClientExtension forward to it.
     */
    private WebViewScrollClient mCallbackClient;
    /**
     * Stays empty until showPreviewAction(params) fills it from a JS command; the preview button
     * reads it when clicked.
     */
    private String commentUrl = "";
    /**
     * The %s receives the trimmed query after Uri.encode, so a query of "a b" becomes
     * search_word=a%20b.
     */
    private static final String SEARCH_URL = ApiClient.h2BaseUrl + "experts/search?search_word=%s";
    /**
     * The JS-supplied path goes after mBaseUrl, followed by ?isDoctor=1; a path of "x/y" gives
     * mBaseUrl + "x/y?isDoctor=1".
     */
    private static final String COMMENT_URL = ApiClient.mBaseUrl + "%s?isDoctor=1";
    public static final String MIME_JPEG = "image/jpeg";
    public static final int HEAD_IMG = 2;
    /**
     * Puts the params in the arguments under the key "h5Params", which is the key getH5Params
     * reads back. Fragment arguments survive re-creation, so the params are still there after the
     * fragment is restored.
     */
    public static NewH5Fragment getInstance(H5Params h5Params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("h5Params", h5Params);
        NewH5Fragment fragment = new NewH5Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private boolean handleWXPayBack() {
        String currentUrl = mWebView.getUrl();
        String originUrl = h5Params.getUrl();
        if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(originUrl)) {
            Uri current = Uri.parse(currentUrl);
            Uri origin = Uri.parse(originUrl);
            if (TextUtils.equals(current.getHost(), origin.getHost()) && TextUtils.equals(current.getPath(), origin.getPath())) {
                Activity ac = getActivity();
                if (ac != null) {
                    ac.finish();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 刷新、头部菊花
     */
    private void initHead() {
        // Builds the material spinner header and links it both ways with the frame, as the header
        // view and as a UI handler that receives pull progress.
        MaterialHeader mMaterialHeader = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.ydl_colors);
        mMaterialHeader.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the header is full width and as tall as its
        // content.
        mMaterialHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        int defaultDisSize = (int) getResources().getDimension(R.dimen.default_dis_size);
        mMaterialHeader.setPadding(0, defaultDisSize, 0, defaultDisSize);
        mMaterialHeader.setPtrFrameLayout(mPtrFrameLayout);

        mPtrFrameLayout.setHeaderView(mMaterialHeader);
        // From this point a pull calls checkCanDoRefresh and onRefreshBegin(PtrFrameLayout) on
        // this fragment.
        mPtrFrameLayout.setPtrHandler(this);
        mPtrFrameLayout.addPtrUIHandler(mMaterialHeader);
        // Keeps horizontal swipes inside the page from starting a refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

    }

    /*****************************************************************************************************************************/
    /**********************************************************以下为搜索***********************************************************/
    /*****************************************************************************************************************************/
    private ViewStub vs;
    /**
     * These search views exist only when hasSearch is 1. The stub is inflated in initSearch, while
     * tv_back, search_tv and tv_search are found in onViewCreated from the fragment's view.
     * onPageFinished uses tv_back in search mode.
     */
    private View ll_search;
    private ImageView iv_back;
    private EditText search_tv;
    private TextView tv_back;
    private TextView tv_search;
    @BindView(R.id.vs_search)
    public ViewStub vsSearch;

    /**
     * 搜索
     */
    private void initSearch() {
        // The search row takes the place of the title bar. The stub can be inflated only once, so
        // initSearch must not run twice.
        hideTitle();
        //填充视图
        ll_search = vs.inflate();
        ((View) search_tv.getParent()).setVisibility(View.VISIBLE); // the search row of this page's layout

        // The back icon comes from the inflated stub and closes the activity, while tv_back below
        // moves back through web history.
        iv_back = ll_search.findViewById(com.obtenia.trtc.R.id.iv_back);
        iv_back.setOnClickListener(v -> {
            //返回
            getActivity().finish();
        });
        //监听搜索按钮
        search_tv.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Only the IME search action starts a search; returning false leaves the default
            // editor handling in place.
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    searchKey();
                    break;
            }
            return false;
        });
        // Shown by onPageFinished only while the WebView has history to go back to.
        tv_back.setOnClickListener(v -> {
            //回退
            mWebView.goBack();

        });
        tv_search.setOnClickListener(view -> searchKey());
    }

    /**
     * 跳转搜索
     */
    private void searchKey() {
        // The URL is built before the empty check, but an empty or blank query only shows a toast
        // and puts focus back on the field without loading anything.
        String url = String.format(SEARCH_URL, Uri.encode(search_tv.getText().toString().trim()));
        if (TextUtils.isEmpty(search_tv.getText().toString().trim())) {
            ToastUtils2.showCenterToast(getActivity(), "请输入搜索内容!");
            search_tv.requestFocus();
        } else {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard before the result page loads. loadUrl signs the search URL
            // like any other page.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(search_tv.getWindowToken(), 0);
            loadUrl(url);
        }
    }

    /*****************************************************************************************************************************/
    /**********************************************************以上为搜索***********************************************************/
    /*****************************************************************************************************************************/

    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        // Offers the save-image item only when the long-pressed element is an image or an image
        // inside a link. The WebView is registered for context menus in onViewCreated and in
        // setOnLongClick.
        super.onCreateContextMenu(menu, v, menuInfo);
        WebView.HitTestResult result = mWebView.getHitTestResult();
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menu.add("保存图片");
        }
    }

    @Override
    public boolean onContextItemSelected(@NonNull MenuItem item) {
        // The item is found by its title, so this string must match the one added in
        // onCreateContextMenu. The hit-test result is read here on the main thread, before the
        // work moves to the io thread.
        if (item.getTitle().equals("保存图片")) {
            WebView.HitTestResult hitTestResult = mWebView.getHitTestResult();
            // Glide's submit().get() blocks, so the load runs on Schedulers.io. A load failure is
            // printed and gives a null bitmap, which the main thread then passes to
            // saveBitmapWithPermission.
            Observable.fromCallable(() -> {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(requireActivity())
                            .asBitmap()
                            .load(hitTestResult.getExtra())
                            .submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bitmap;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap ->
                            ImageSaverKt.saveBitmapWithPermission(requireActivity(), bitmap)
                            , throwable ->
                                    ToastUtils2.showShortToast(requireActivity(), throwable.getMessage()));
        }
        // Every selected context item counts as handled.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binding fills the @BindView fields from this inflated layout, and later
        // steps such as initH5 use those fields.
        View view = inflater.inflate(R.layout.new_h5_fragment, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroy; while registered, a RefreshHomePageEvent reaches
        // onEventMainThread.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 头像刷新
     *
     * @param event
     */
    public void onEventMainThread(RefreshHomePageEvent event) {
        // EventBus delivers methods named onEventMainThread on the main thread, so the WebView can
        // be reloaded directly.
        reload();
        Logger.e("头像刷新了");
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the WebView only when the params ask for it; the matching onResume happens in
        // loadUrl().
        if (h5Params.isNeedOnResume()) {

            if (mWebView != null) {
                mWebView.onPause();
            }
        }
    }

    //刷新动作
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // After a failed load the start URL is loaded again through loadUrl, because a plain
        // reload would only reload the inline error page. The spinner stops after a fixed 1800 ms,
        // whether or not the page has finished.
        getActivity().runOnUiThread(() -> {
            if (isFauile) {
                loadUrl(h5Params.getUrl());
            } else {
                mWebView.reload();
            }
            frame.postDelayed(() -> {

                mPtrFrameLayout.refreshComplete();
            }, 1800);
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Allows a pull only when the WebView itself cannot scroll further up; the WebView is
        // checked instead of the content argument.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mWebView, header);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume; loadUrl() loads the start URL only the first time and repeats only
        // the resume work afterwards.
        loadUrl();
    }

    private void openImageChooserActivity(String[] acceptTypes) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        String[] mimeTextArr;
        if (acceptTypes != null) {
            mimeTextArr = Arrays.copyOf(acceptTypes, acceptTypes.length + 1);
            mimeTextArr[mimeTextArr.length - 1] = "image/*";
        } else {
            mimeTextArr = new String[]{"image/*"};
        }
        i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTextArr);
        if (getActivity() != null) {
            getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), FILE_CHOOSER_RESULT_CODE);
        }
    }

    public void hideTitle() {
        mTitleBar.setVisibility(View.GONE);
    }

    private void setShareBtn() {
        // Used by both init and showShareMenu. The click listener reads the share fields when it
        // is clicked, so later updates from JS take effect without setting it again.
        mTitleBar.setRightIcon(getResources().getDrawable(R.mipmap.share));
        ShareUtils.logActivity(getActivity());
        mTitleBar.setOnRightTextClick((v, s) -> ShareUtils.shareWebUrl(getActivity(), shareTitle, shareDesc, shareUrl, cover));
    }

    private void startDownload(String url) {
        // The file name is guessed from the URL alone, and the file is saved under the public
        // Downloads folder. A notification is shown while the download runs and after it
        // completes. The toast appears even when no DownloadManager is available.
        String name = URLUtil.guessFileName(url, null, null);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(name);
        request.setDescription("正在下载...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
        DownloadManager dm = (DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm != null) {
            dm.enqueue(request);
        }
        ToastUtils.showShort("开始下载，请下拉打开通知栏查看详情");
    }

    /**
     * Prefixes the script with javascript:, so "foo(1)" is loaded as "javascript:foo(1)". The call
     * is posted to the WebView's thread, so it can be called from other threads, and exceptions
     * are only printed.
     */
    public void callJSFunc(String str) {
        Logger.e("JS触发回调" + str);
        AliyunLogReporter.Companion.getInstance().addConsultantLog("Web", "JS触发回调" + str);
        final StringBuffer call = new StringBuffer("javascript:");
        call.append(str);
        mWebView.post(() -> {
            try {
                mWebView.loadUrl(call.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Nullable
    public H5Params getH5Params() {
        if (getArguments() != null) {
            Serializable extraH5Params = getArguments().getSerializable("h5Params");
            if (extraH5Params instanceof H5Params) {
                return ((H5Params) extraH5Params);
            }
        }
        return null;
    }

    public void init() {
        // The share button is set up only when the params carry share data; otherwise the right
        // side of the title bar is left as it is.
        if (h5Params.getShare() != null) {
            shareDesc = TextUtils.isEmpty(h5Params.getShare().getContent()) ? h5Params.getShare().getDesc() : h5Params.getShare().getContent();
            shareUrl = TextUtils.isEmpty(h5Params.getShare().getShare_url()) ? h5Params.getShare().getUrl() : h5Params.getShare().getShare_url();
            shareTitle = h5Params.getShare().getTitle();
            cover = h5Params.getShare().getCover();
            setShareBtn();
        }

        // Only the value 1 turns on search mode; any other value keeps the normal title bar.
        if (h5Params.getHasSearch() == 1) {
            //带搜索栏
            initSearch();
        }


        //点击返回图标的事件
        mTitleBar.setImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPress();
            }
        });
        //点击返回文字的事件
        mTitleBar.setOnLeftTextClick(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onClick3(View v, boolean b) {
                getActivity().finish();
            }
        });

        mTitleBar.setImage(getResources().getDrawable(R.mipmap.backydl2x));
        mTitleBar.setPaddingLeft(10);
        // The fake back view is hidden until showFakeBackView runs; clicking it closes the
        // activity, whatever the web history.
        viewFakeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().finish();
            }
        });
        // With the app cache off and LOAD_NO_CACHE set, each load goes to the network. A text zoom
        // of 100 keeps the system font scale from resizing pages.
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("GBK");
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setBlockNetworkImage(false);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置android 5.0 webView浏览模式（https下去加载http图片、音视频，不加载http脚本）
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Pages reach the Java bridge under the name javascriptHandler; the object was built in
        // onViewCreated before initH5 reached this line.
        mWebView.addJavascriptInterface(javascriptHandler, "javascriptHandler");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String t) {
                super.onReceivedTitle(webView, t);
                if (TextUtils.isEmpty(h5Title)) {
                    if (!TextUtils.isEmpty(t) && !t.contains("http")) {
                        mWebView.setTitle(t);
                    } else {
                        mWebView.setTitle("壹点灵");
                    }
                } else {
                    mWebView.setTitle(h5Title);
                }
                mTitleBar.post(new Runnable() {
                    @Override
                    public void run() {
                        mTitleBar.setTitle(mWebView.getTitle());
                    }
                });

            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept for the chooser result, and returning true tells the
                // WebView that this fragment will answer it.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity(fileChooserParams.getAcceptTypes());
                return true;
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });
        //错误页面的实现,给用户展示一个指定页面
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // The failure flag is cleared each time a page finishes, and the title follows the
                // same h5Title-first rule as onReceivedTitle.
                isFauile = false;
                mTitleBar.setTitle(TextUtils.isEmpty(h5Title) ? mWebView.getTitle() : h5Title);
                // With history, normal mode shows 关闭 as left text and search mode shows tv_back;
                // without history, both are hidden. The back icon stays visible in normal mode
                // either way.
                if (mWebView.canGoBack()) {
                    if (h5Params.getHasSearch() != 1) {
                        mTitleBar.setmLeftText("关闭");
                        mTitleBar.setImageVis(1);
                    } else {
                        tv_back.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (h5Params.getHasSearch() != 1) {
                        mTitleBar.setmLeftText("");
                        mTitleBar.setImageVis(1);
                    } else {
                        tv_back.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // The ProgressWebView's own progress bar is hidden as each page starts.
                mWebView.getProgressbar().setVisibility(View.GONE);
                // The scroll client is created and installed only once. The X5 extension is
                // attached only when the WebView exposes one, and its touch and scroll methods
                // then forward to mCallbackClient.
                if (mCallbackClient == null) {
                    mCallbackClient = new WebViewScrollClient(mWebView);
                    mWebView.setWebViewCallbackClient(mCallbackClient);
                    if (mWebView.getX5WebViewExtension() != null) {
                        mWebView.getX5WebViewExtension().setWebViewClientExtension(mWebViewClientExtension);
                    }

                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                VLog.i("web", "onReceivedError 加载地址失败" + "failingUrl：" + failingUrl + "---errorCode:" + errorCode + "---description:" + description);
                AliyunLogReporter.Companion.getInstance().addConsultantLog("Web", "onReceivedError 加载地址失败" + "failingUrl：" + failingUrl + "---description:" + description);
                // Sets the flag so the next pull-to-refresh loads the start URL again. The inline
                // error page is loaded with a null base URL.
                isFauile = true;
                String data = "<!doctype html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "<meta charset=\"utf-8\">\n" +
                        "<title>加载错误</title>\n" +
                        "</head>\n" +
                        "\n" +
                        "<body>\n" +
                        "\t<p>网页加载失败</p>\n" +
                        "</body>\n<ml>";
                mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
            }


            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                // HTTP error responses are only logged; the page is still shown as the server sent
                // it.
                VLog.i("web", "onReceivedHttpError error url:：" + webResourceRequest.getUrl() + "---StatusCode:"
                        + webResourceResponse.getStatusCode() + "---ReasonPhrase" + webResourceResponse.getReasonPhrase());
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The load of a page with a certificate error is cancelled, and only its URL is
                // logged.
                handler.cancel();
                VLog.i("web", "onReceivedSslError error url:：" + error.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means this method has handled the URL, which is the result when
                // none of the branches returns. Returning false lets the WebView load the URL
                // itself.
                if (!TextUtils.isEmpty(url)) {
                    //微信、支付宝
                    if (url.startsWith("ydl-expert:") ||
                            url.startsWith("tel:") || url.startsWith("weixin:") || url.startsWith("alipays:") || ((url.startsWith("http:") || url.startsWith("https:")) && url.contains(".apk"))) {
                        // App schemes and http(s) URLs containing ".apk" go to another activity
                        // when one resolves. If starting it throws ActivityNotFoundException,
                        // false is returned. If nothing resolves, weixin: shows a toast and the
                        // URL is consumed, while the other schemes return false and the WebView
                        // tries to load them.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        ResolveInfo resolveInfo = requireActivity().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (resolveInfo != null) {
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                return false;
                            }
                        } else {
                            if (url.startsWith("weixin:")) {
                                ToastUtils2.showShortToast(getActivity(), "未安装微信,请先安装微信");
                                return true;
                            } else {
                                return false;
                            }
                        }
                    } else if(url.contains("wx.tenpay.com")){
                        //微信h5支付需要带上referer
                        Uri originUri = Uri.parse(url);
                        if (originUri.getQueryParameter("redirect_url") == null) {
                            return false;
                        }
                        Uri parse = Uri.parse(originUri.getQueryParameter("redirect_url"));
                        String referer = parse.getScheme() + "://" + parse.getHost();
                        HashMap<String, String> headers = new HashMap<>(1);
                        headers.put("Referer", referer);
                        view.loadUrl(url, headers);
                        return true;
                    }
                    else if (url.startsWith("amapuri")) {
                        // startActivity throws when no map app handles the scheme, so the toast
                        // asks the user to install it and false lets the WebView try the URL.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            ToastUtils2.showShortToast(getActivity(), "请安装高德地图APP!");
                            return false;
                        }

                    } else if (url.startsWith("baidumap")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            ToastUtils2.showShortToast(getActivity(), "请安装百度地图APP!");
                            return false;
                        }
                    }  else if (url.startsWith("market")) {
                        // A market link with no app to handle it returns false with no toast.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    } else if (url.startsWith("bdapi:")) {
                        // bdapi: URLs are always left to the WebView.
                        return false;
                    }
                    else {

                        // contains("v=") matches anywhere, so nav=1 also counts. URLs with it are
                        // loaded directly, without signing. URLs without it take one of three
                        // paths: the listed openapi host is loaded directly, document URLs are
                        // downloaded, and any other URL with a host is signed through loadUrl. A
                        // URL without a host is dropped but still reported as handled.
                        if (!url.contains("v=")) {
                            if (url.startsWith("https://openapi.alipay.com")) {
                                mWebView.loadUrl(url);
                            } else if (DocumentUrlUtils.INSTANCE.isDocumentUrlWithoutQuery(url)) {
                                startDownload(url);
                            } else if (!TextUtils.isEmpty(Uri.parse(url).getHost())) {
                                loadUrl(url);
                            }
                        } else {
                            if (url.contains("wb/server/list") || url.contains("pages/collection/Initiate")) {
                                VLog.i("web", "shouldOverrideUrlLoading 加载地址" + url);
                            }
                            mWebView.loadUrl(url);
                        }

                    }
                }
                return true;
            }
        });

        // The refresh header is added only when refresh is wanted; loadUrl(String) also enables or
        // disables the frame from the same flag.
        if (h5Params.isNeedFresh()) {
            initHead();
        }
    }

    //刷新webview
    public void reload() {
        // Used by the EventBus refresh; it does nothing before the view is bound.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    //设置主页背景
    public void setBg(String color, String bg) {
        // The color goes through Color.parseColor, and bg is a decimal alpha from 0 to 255 applied
        // to the new background. For example, "#FFFFFF" and "128" give a half-transparent white.
        // If bg fails to parse, the color is already set and the error is ignored.
        try {
            mPtrFrameLayout.setBackgroundColor(Color.parseColor(color));
            int parseInt = Integer.parseInt(bg);
            mPtrFrameLayout.getBackground().setAlpha(parseInt);
        } catch (Exception e) {
        }

    }

    //接受js传递来的数据
    public void showPreviewAction(H5JsBean.JsCommand.CommandParams commandParams) {
        Logger.v("showPreviewAction");
        // commentUrl is built from the JS-supplied path, and the title bar change is posted to the
        // UI thread.
        commentUrl = String.format(COMMENT_URL, commandParams.getUrl());
        Logger.v("showPreviewAction====" + commentUrl);
        requireActivity().runOnUiThread(() -> {
            showPreviewAction();
        });
    }

    //接受js传递来的数据
    public void showShareMenu(H5JsBean.JsCommand.CommandParams commandParams) {
        Logger.v("showShareMenu");
        // Share data that is absent leaves the existing share fields and button as they are; the
        // same content-over-desc and share_url-over-url rules apply as in init.
        if (commandParams.getShare() != null) {
            shareDesc = TextUtils.isEmpty(commandParams.getShare().getContent()) ? commandParams.getShare().getDesc() : commandParams.getShare().getContent();
            shareUrl = TextUtils.isEmpty(commandParams.getShare().getShare_url()) ? commandParams.getShare().getUrl() : commandParams.getShare().getShare_url();
            shareTitle = commandParams.getShare().getTitle();
            cover = commandParams.getShare().getCover();
            Logger.v("title: " + shareTitle + " url: " + shareUrl + " desc: " + shareDesc + " cover: " + cover);
            requireActivity().runOnUiThread(this::setShareBtn);
        }

    }

    /**
     * Works like the pull-to-refresh callback, but can load a given URL. After a failure the start
     * URL is loaded again through loadUrl; otherwise url is loaded directly without signing, or
     * the page is reloaded when url is empty. url must not be null.
     */
    public void onRefreshBegin(String url) {
        getActivity().runOnUiThread(() -> {
            if (isFauile) {
                loadUrl(h5Params.getUrl());
            } else {
                if (!url.isEmpty()) {
                    mWebView.loadUrl(url);
                } else {
                    mWebView.reload();
                }
            }
            mPtrFrameLayout.postDelayed(() -> {
                mPtrFrameLayout.refreshComplete();
            }, 1800);
        });
    }

    /**
     * 添加预览功能
     */
    private void showPreviewAction() {
        // The preview button opens a new NewH5Activity for commentUrl as it stands at the time of
        // the click.
        mTitleBar.setRightIcon(getResources().getDrawable(R.drawable.preview));
        mTitleBar.setmRightText("评价预览");
        mTitleBar.setOnRightTextClick((v, s) -> {
            //跳转评价预览页面
            NewH5Activity.start(getActivity(),new H5Params(commentUrl));
        });
    }

    /**
     * Forwards X5 touch and scroll events to mCallbackClient. It is installed only in
     * onPageStarted, right after mCallbackClient is created, so that field is set when these
     * methods run. The last three overrides do nothing beyond the default.
     */
    private IX5WebViewClientExtension mWebViewClientExtension = new ProxyWebViewClientExtension() {
        @Override
        public boolean onTouchEvent(MotionEvent motionEvent, View view) {
            return mCallbackClient.onTouchEvent(motionEvent, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
            return mCallbackClient.onInterceptTouchEvent(motionEvent, view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent motionEvent, View view) {
            return mCallbackClient.dispatchTouchEvent(motionEvent, view);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            mCallbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            mCallbackClient.onScrollChanged(l, t, oldl, oldt, view);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return mCallbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }

        @Override
        public void computeScroll(View view) {
            mCallbackClient.computeScroll(view);
        }


        @Override
        public void onReceivedViewSource(String s) {

        }

        @Override
        public void invalidate() {

        }

        @Override
        public void onResponseReceived(WebResourceRequest request, WebResourceResponse response, int statusCode) {
            super.onResponseReceived(request, response, statusCode);
        }
    };

    public void loadUrl() {
        // The start URL is loaded only on the first call. initH5 sets dataInitialized when its
        // network check fails, so in that case no load happens here.
        if (!dataInitialized) {
            if (h5Params == null) {
                return;
            }
            loadUrl(h5Params.getUrl());

            dataInitialized = true;
        }
        try {
            // Closes a progress dialog on the host; any exception, such as a host that is not a
            // BaseActivity, is swallowed.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).dismissProgressDialog();
            }
        } catch (Exception e) {
        }
        if (mWebView != null) {
            // Resumes the WebView only when the params ask for it, matching the pause in onPause,
            // and then dispatches viewWillAppear on every call.
            if (h5Params.isNeedOnResume()) {

                mWebView.onResume();
            }
            viewWillAppear();
        }
    }

    public void viewWillAppear() {
        // Dispatches a DOM Event named viewWillAppear on document, so pages can listen for it with
        // addEventListener; the script's result is ignored.
        mWebView.post(() -> mWebView.evaluateJavascript("var sendEvent = new Event('viewWillAppear'); document.dispatchEvent(sendEvent)", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {

            }

        }));
    }

    /**
     * Public, so code outside this fragment can read or reset whether the start URL has been
     * requested.
     */
    public boolean dataInitialized = false;

    /**
     * Returns true here, so initH5 always gets past this guard unless a subclass overrides it.
     */
    public boolean check() {
        return true;
    }

    public File getHeadFile() {
        return headFile;
    }

    public void setHeadFile(File headFile) {
        this.headFile = headFile;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    public void setImgUri(Uri imgUri) {
        this.imgUri = imgUri;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {

        // Document URLs are downloaded instead of loaded, and the refresh setting is left
        // unchanged for them.
        if (DocumentUrlUtils.INSTANCE.isDocumentUrlWithoutQuery(url)) {
            startDownload(url);
            return;
        }
        // Each load enables or disables pull-to-refresh from the params, which overrides any
        // earlier change made by the JS onOpenPage switch.
        mPtrFrameLayout.setEnabled(h5Params.isNeedFresh());
        // Every URL passes through UserHelper.signUrl before loading; the null check covers only
        // the logging below.
        String signUrl = UserHelper.getInstance().signUrl(url);
        Logger.e(signUrl);
        mWebView.loadUrl(signUrl);
        if (signUrl != null && (signUrl.contains("wb/server/list") || signUrl.contains("pages/collection/Initiate"))) {
            VLog.i("web", "加载地址：" + signUrl);
        }

        AliyunLogReporter.Companion.getInstance().addConsultantLog("Web", "加载地址" + signUrl);

    }

    public void onBackPress() {
        // With history, a return to the start URL's host and path closes the activity; otherwise
        // the WebView goes back one page. Without history, the activity is closed.
        if (mWebView.canGoBack()) {
            if (handleWXPayBack()) {
                return;
            }
            mWebView.goBack();
        } else {
            requireActivity().finish();
        }
    }

    public void setOnLongClick() {
        // onViewCreated already registers the WebView for context menus; this repeats the same
        // registration.
        registerForContextMenu(mWebView);
    }

    public void showFakeBackView() {
        viewFakeBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built before initH5, because init passes this handler to addJavascriptInterface.
        javascriptHandler = new JavascriptHandler(requireActivity());
        javascriptHandler.setWvClientClickListener(new WVClickAbstractListener((BaseActivity) requireActivity()) {
            @Override
            public void onOpenPage(H5JsBean.JsCommand.CommandParams parms) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (parms != null) {
                            boolean mSwitch = parms.getSwitch();
                            mPtrFrameLayout.setEnabled(mSwitch);
                        }
                    }
                });
            }

            @Override
            public void setRefreshable(boolean refresh) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refresh) {
                            mTitleBar.setVisibility(View.VISIBLE);
                        } else {
                            hideTitle();
                        }
                    }
                });
            }
        });
        // These lookups must come before initH5, because initSearch and onPageFinished use these
        // views when hasSearch is 1.
        vs = view.findViewById(R.id.vs_search);
        tv_back = view.findViewById(R.id.tv_back);
        search_tv = view.findViewById(R.id.search_tv);
        tv_search = view.findViewById(R.id.tv_search);
        initH5();
        // This registration enables the save-image item when a user long-presses an image.
        registerForContextMenu(mWebView);
    }

    public void initH5() {

        // The order matters. Missing params finish the activity. When getNetworkType returns 1 and
        // ProxyCheckUtils reports a proxy, a toast is shown and dataInitialized is set so
        // loadUrl() never loads, and init is skipped. Otherwise the WebView is set up before the
        // title rules run.
        if (!check()) {
            return;
        }
        h5Params = getH5Params();
        if (h5Params == null) {
            ToastUtils2.showShortToast(getActivity(), "参数错误");
            getActivity().finish();
            return;
        } else {
            if (NetworkUtils2.getNetworkType(getActivity()) == 1 && ProxyCheckUtils.INSTANCE.isWifiProxy(getActivity())) {
                ToastHelper.showToastGlobal("网络设置错误");
                dataInitialized = true;
                return;
            }
            init();
            // hidebar=1 anywhere in the URL hides the title bar and leaves h5Title unset, so pages
            // keep their own titles.
            if (h5Params.getUrl() != null && h5Params.getUrl().contains("hidebar=1")) {
                hideTitle();
            } else {
                h5Title = h5Params.getTitle();
                if (h5Params.getHideTitle()) {

                    hideTitle();
                }
            }
            // The fake back view is shown only when the params ask for it; its click listener was
            // set in init.
            if (h5Params.getShowFakeBackView()) {

                showFakeBackView();
            }
        }
    }
}
