/*
 * Shows a forum post whose body is a web page, with a native bottom bar for favourite, like, reply
 * and share, and a title-bar menu for the post's author. onCreate reads the extras and asks the
 * server for the post detail. Only a successful reply reaches setData, which copies the like,
 * favourite, ownership and share fields into this activity and calls init to build the bar,
 * configure the web view and load the signed URL. The like, favourite, reply and edit actions
 * update those same fields, and the close paths that find editIntent non-null pack them into a
 * DEIT_POST result for the caller. Links tapped in the page go through H5WebViewClient, which
 * keeps pages of the post's host or the app's H5 host in the view and hands other addresses to
 * outside apps.
 */
package com.welreno.zj.android.activity.post;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.obtenia.ydl_router.manager.RouterFacade;
import com.welreno.zj.android.R;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.BaseBean;
import com.welreno.zj.android.dialogfragment.ChooseListDialogFragment;
import com.welreno.zj.android.h5.H5JsBean;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.JavascriptHandler;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.h5.WVClickAbstractListener;
import com.welreno.zj.android.utils.ProxyCheckUtils;
import com.welreno.zj.android.utils.Logger;
import com.welreno.zj.android.utils.ShareUtils;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.UserManager;
import com.welreno.zj.android.view.ProgressWebView;
import com.welreno.zj.android.view.TitleBar;

import de.greenrobot.event.EventBus;

import app.model.PostDetail;
import com.welreno.zj.android.bean.FavPostBean;
import app.model.UserSession;

import app.dialog2.CommonDialog;

import app.util3.AppUtils;
import app.util3.NetworkUtils2;
import app.util3.ToastHelper;

import api.ApiClient;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * H5版 圈子帖子内容
 */
public class H5DiscussActivity extends BaseActivity implements PtrHandler {
    /**
     * ButterKnife fills these views in onCreate, so they are null before the bind call and nothing
     * may touch them earlier.
     */
    @BindView(R.id.h5_tb_title)
    public TitleBar mTitleBar;
    @BindView(R.id.h5_expert_enter_wb)
    public ProgressWebView mWebView;
    @BindView(R.id.h5_iv_fav)
    public ImageView h5_iv_fav;
    @BindView(R.id.h5_iv_parise)
    public ImageView h5_iv_parise;
    @BindView(R.id.h5_tv_reply)
    public TextView h5_tv_reply;
    @BindView(R.id.h5_tv_praise)
    public TextView h5_tv_praise;
    @BindView(R.id.h5_iv_share)
    public ImageView h5_iv_share;
    @BindView(R.id.h5_expert_enter_pfl)
    public PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom;

    /**
     * Page address taken from the extras and then signed by UserManager; onRefreshBegin and the
     * host check in H5WebViewClient both read it.
     */
    public String url;
    public String post_id;
    public int position;
    /**
     * Set to 1 when the post is in the user's favourites; it comes from the detail and from each
     * successful favPost2 reply, setFav draws it, and the close paths return it in editIntent.
     */
    public int isFav;
    public boolean shouldCookie;
    /**
     * Like count held as text and shown in h5_tv_praise; it is filled from the detail's zan count
     * and replaced by the count in each successful like reply.
     */
    public String parseNum;
    public String section_id;
    /**
     * Set to 1 once the user has liked the post; parise sets it to 1 and nothing in this class
     * sets it back to 0.
     */
    public int isZan;
    private AlertDialog alertDialog;
    /**
     * The menu dialog and its item labels: setChoose fills operate, and the item listener looks up
     * the label by the tapped position, so the two must stay in step.
     */
    private ChooseListDialogFragment chooseDialog;
    private List<String> operate = new ArrayList<>();
    /**
     * These start from the post detail and are overwritten by showShareMenu when the page supplies
     * its own share data.
     */
    public String share_title, share_cover, share_url;
    public int isSelf;//0他人,1自己
    /**
     * Operation codes sent to the same favPost2 endpoint to choose between like (7) and favourite
     * (8).
     */
    private static final int OPERATE_PRAISE = 7;
    private static final int OPERATE_FAV = 8;
    /**
     * Set to true after onReceivedError replaces the page with local error HTML, and reset to
     * false once any page finishes; onRefreshBegin uses it to choose between loading url and
     * reloading.
     */
    public boolean isFauile = false;
    /**
     * Result carrier for the caller. It is null until init creates it and is replaced by the data
     * of any DEIT_POST result in onActivityResult. While it is non-null, the close paths add the
     * like and favourite state to it and return it.
     */
    private Intent editIntent;
    /**
     * Bridge object that page script reaches under the name javascriptHandler; its click listener
     * is wvClickAbstractListener.
     */
    private JavascriptHandler javascriptHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_discuss);
        ButterKnife.bind(this);
        // The bridge is built here so setWebSetting can register it later; wvClickAbstractListener
        // is a field initializer and already exists at this point.
        javascriptHandler = new JavascriptHandler(this);
        javascriptHandler.setWvClientClickListener(wvClickAbstractListener);
        Intent intent = getIntent();
        post_id = intent.getStringExtra("post_id");
        url = intent.getStringExtra("url");
        // Signing happens only here, so every later load of url uses the signed address.
        url = UserManager.getInstance().signUrl(url);
        position = intent.getIntExtra("position", 0);
        shouldCookie = intent.getBooleanExtra("shouldCookie", false);
        section_id = intent.getStringExtra("section_id");
        // The UI is finished asynchronously: hideOrShow's success callback calls setData and then
        // init. Until the detail arrives, the bar is unconfigured and no page is loaded.
        hideOrShow();
    }

    /**
     * Builds everything that depends on the detail fields, so it must run after setData has filled
     * isSelf, isZan, isFav and parseNum. Because editIntent is created here, any close after the
     * detail has loaded returns a DEIT_POST result, even when nothing changed.
     */
    public void init() {
        editIntent=new Intent();
        chooseDialog = ChooseListDialogFragment.newInstance("");
        ShareUtils.logActivity(mContext);
        setListener();
        setParise();
        h5_tv_praise.setText(parseNum);
        mTitleBar.setImage(getResources().getDrawable(R.mipmap.backydl2x));
        mTitleBar.setPaddingLeft(10);
        setWebSetting();
        // Only the author gets the more icon. The first tap builds the menu through setChoose,
        // which also replaces this listener.
        if (isSelf == 1) {
            mTitleBar.setRightIcon(getResources().getDrawable(R.mipmap.more12x));
            mTitleBar.setOnRightTextClick((view, b) -> {
                setChoose();
                chooseDialog.show(getFragmentManager(), chooseDialog.getClass().getSimpleName());
            });
        }
        setFav();
        // The pull-to-refresh header is installed last, once the web view is configured.
        initHead();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setWebSetting() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDatabaseEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // GBK is used only as the fallback for pages that declare no charset.
        webSettings.setDefaultTextEncodingName("GBK");
        // The cache mode is set a second time here, and this later LOAD_NO_CACHE call is the one
        // in effect.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // When NetworkUtils2 reports type 1 and a Wi-Fi proxy is detected, only a toast appears.
        // The URL is not loaded, and neither the bridge nor H5WebViewClient is attached, so a
        // later pull-to-refresh loads the page without them.
        boolean connected = NetworkUtils2.getNetworkType(this) == 1;
        if (connected && ProxyCheckUtils.INSTANCE.isWifiProxy(this)) {
            ToastHelper.showToastGlobal("网络设置错误");
        } else {
            mWebView.loadUrl(url);
            // The name given here is the one page script must use to call into JavascriptHandler.
            mWebView.addJavascriptInterface(javascriptHandler, "javascriptHandler");
            mWebView.setWebViewClient(new H5WebViewClient());
        }
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        // Sharing requires a verified identity. The cached flag is checked first, and the user
        // info is fetched again only when that flag is false.
        h5_iv_share.setOnClickListener(view -> {
            boolean identityVerified = UserManager.getInstance().getUserInfo2().getIdentityVerified();//检查有没有姓名信息
            if (!identityVerified) { // 在调取用户信息接口，看看有没有信息
                HashMap<String, Object> params = new HashMap<>();
                params.put("accessToken", UserManager.getInstance().getUserInfo2().getAccessToken());
                params.put("channelId", JPushInterface.getRegistrationID(MyApplication.getInstance()));
                params.put("type", 2);
                params.put("uid", UserManager.getInstance().getUserInfo2().getUid());
                params.put("version", AppUtils.getVersionName(MyApplication.getInstance()));
                // On code "200" the fresh session is stored and broadcast on EventBus. The share
                // then runs if the user is now verified; otherwise a non-dismissable dialog offers
                // the verification page. Any other code only shows a toast, and request errors go
                // to ApiClient.handleRequestError.
                ApiClient.getUserInfo3(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                    if ("200".equals(response.code)) {
                        UserManager.getInstance().saveUserInfo((UserSession) response.data);
                        if (response.data != null) {//登录成功之后 告诉所有相关的界面更新头像信息
                            EventBus.getDefault().post(response.data);
                            if (((UserSession) response.data).getIdentityVerified()) {
                                actionShare();
                            } else {
                                new CommonDialog(this).setDismissable(false).setTitleText("请完成实名认证").setMessage("您的学员档案尚未通过实名认证，请先完成实名认证").setCancelVisibility(View.VISIBLE).setCancelButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).setConfirmButton("去认证", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NewH5Activity.start(H5DiscussActivity.this, new H5Params(ApiClient.h2BaseUrl + "new/settle/detail"));
                                    }
                                }).show();
                            }
                        }
                        //成功获取到用户信息后，直接保存到本地
                    } else {
                        ToastUtils.showShort("服务器出错了，请稍后重试");
                    }
                }, ApiClient::handleRequestError);
            } else {
                actionShare();
            }


        });
        h5_iv_fav.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "postCollect");
            fav();
        });
        // This left-text action returns only isZan and isFav, while onBackPressed also adds the
        // post id, count and section. Once a page finishes, H5WebViewClient replaces this
        // listener.
        mTitleBar.setOnLeftTextClick((view, b) -> {
            if(editIntent!=null) {
                editIntent.putExtra("isZan", isZan);
                editIntent.putExtra("isFav", isFav);
                setResult(Post_Flag.DEIT_POST, editIntent);
                finish();
            }else {
                finish();
            }
        });
        // The back image closes without setting a result until onPageFinished swaps in its own
        // listener.
        mTitleBar.setImageListener(view -> finish());
        h5_iv_parise.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "postLike");
            parise();
        });
        h5_tv_reply.setOnClickListener(view -> {
            MobclickAgent.onEvent(this, "postReply");
            reply();
        });
    }

    /**
     * Passes the title as both title and description; the listener set by showShareMenu uses the
     * page's description when it has one.
     */
    private void actionShare() {
        MobclickAgent.onEvent(this, "postShare");
        ShareUtils.shareWebUrl(this.mContext, this.share_title, this.share_title, this.share_url, this.share_cover);
    }

    /**
     * The progress dialog is shown on subscribe and dismissed after success or error. Code 0
     * returns DELETE_POST with the post id so the caller can drop the item; other codes show the
     * server message and keep the screen open.
     */
    private void deletePost() {
        ApiClient.deletePost2(new ApiParams.PostParams(post_id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showPro()).doAfterTerminate(() -> dismissPro()).subscribe(bean -> {
            if (bean.getCode() == 0) {
                ToastUtils2.showShortToast(mContext, "删除成功");
                Intent intent = new Intent();
                intent.putExtra("post_id", post_id);
                setResult(Post_Flag.DELETE_POST, intent);
                finish();
            } else {
                ToastUtils2.showShortToast(mContext, bean.getMsg());
            }
        }, ApiClient::handleRequestError);
    }

    /**
     * Asks for the detail with type 2. Code 700001 shows the message and hides the bottom bar but
     * never reaches setData, so init does not run and the page is not loaded. Other non-zero codes
     * only show a toast.
     */
    private void hideOrShow() {
        ApiClient.getPostDetail(new ApiParams.DetailPostParams(post_id, 2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> showPro()).doAfterTerminate(() -> dismissPro()).subscribe(bean -> {
            if (bean.getCode() == 700001) {
                ToastUtils2.showShortToast(mContext, bean.getMsg());
                ll_bottom.setVisibility(View.INVISIBLE);
            } else if (bean.getCode() == 0) {
                setData((PostDetail) bean.getData());
            } else {
                ToastUtils2.showShortToast(mContext, bean.getMsg());
            }
        }, ApiClient::handleRequestError);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull starts a refresh only when the web view cannot scroll further up, so pulling
        // inside a scrolled page scrolls the page instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mWebView, header);
    }


    /**
     * 是否需要刷新添加评论
     */
    private boolean shoulRefreshList = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to UMShareAPI first, so share callbacks finish whatever the codes below
        // are.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Request 44 is used by both postReply and edit, and result 45 from either one reloads the
        // page to show the new content.
        if (requestCode == 44 && resultCode == 45) {
            shoulRefreshList = true;
            mWebView.reload();
        }
        // A DEIT_POST result from any request replaces editIntent with the returned data, which
        // can be null. A null editIntent makes the close paths finish without a result.
        if (resultCode == Post_Flag.DEIT_POST) {
            mWebView.reload();
            editIntent = data;
        }
    }

    /**
     * Stores the share data sent by the page, replacing the detail's values, and rebinds the share
     * button; a command without a share block changes nothing. The new listener shares directly,
     * without the identity check done by the setListener version. It uses the page's description
     * and falls back to the title when the description is empty.
     */
    public void showShareMenu(H5JsBean.JsCommand.CommandParams params) {
        Logger.v("showShareMenu");
        if (params.getShare() == null) return;
        String desc;
        share_url = params.getShare().getShare_url();
        share_title = params.getShare().getTitle();
        desc = params.getShare().getDesc();
        share_cover = params.getShare().getCover();
        Logger.v("title: " + share_title + " url: " + share_url + " desc: " + desc + " cover: " + share_cover);
        final String finalDesc = desc;
        // The listener swap is posted to the main looper, so it runs on the UI thread whichever
        // thread calls this method.
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                h5_iv_share.setOnClickListener(view -> {
                    shareWithDesc(finalDesc,view);
                });
            }

            private void shareWithDesc(String desc,View v) {
                MobclickAgent.onEvent(H5DiscussActivity.this, "postShare");
                if(TextUtils.isEmpty(desc)){
                    ShareUtils.shareWebUrl(mContext, share_title, share_title, share_url, share_cover);
                }else {
                    ShareUtils.shareWebUrl(mContext, share_title, desc, share_url, share_cover);
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // When editIntent is present, back returns DEIT_POST with the like and favourite state,
        // the post id under the key post, the like count and the section. Without it, the default
        // back runs and no result is set.
        if(editIntent!=null) {
            editIntent.putExtra("isZan", isZan);
            editIntent.putExtra("isFav", isFav);
            editIntent.putExtra("post", post_id);
            editIntent.putExtra("parseNum", parseNum);
            editIntent.putExtra("section_id", section_id);
            setResult(Post_Flag.DEIT_POST, editIntent);
            finish();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 下拉刷新网页
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // After a failure the view holds the local error HTML, so a reload would only redraw it;
        // loading url fetches the post again.
        if (isFauile) {
            mWebView.loadUrl(url);
        } else {
            mWebView.reload();
        }
        // The spinner stops after a fixed 1800 ms, whether or not the page has finished loading.
        frame.postDelayed(() -> mPtrFrameLayout.refreshComplete(), 1800);
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity and resumed before it, so it follows the
        // screen's lifecycle.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mWebView.onResume();
        super.onResume();
    }


    public class H5WebViewClient extends WebViewClient {

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels the request, so a page behind a bad certificate is
            // never shown.
            sslErrorHandler.cancel();
        }

        /**
         * Steps back in the page history; it serves as the back-image action while the view can go
         * back.
         */
        private void goBackWeb(View view) {
            mWebView.goBack();
        }

        /**
         * Does the same as closeWithResult; the two signatures fit the image listener, which
         * passes a View, and the left-text listener, which passes a View and a boolean.
         */
        private void closeWithResultOnBack(View view) {
            if(editIntent!=null) {
                editIntent.putExtra("isZan", isZan);
                editIntent.putExtra("isFav", isFav);
                editIntent.putExtra("post", post_id);
                editIntent.putExtra("parseNum", parseNum);
                editIntent.putExtra("section_id", section_id);
                //加个回调 在详情更新相关的zan fav
                setResult(Post_Flag.DEIT_POST, editIntent);
                finish();
            }else {
                finish();
            }
        }
        private void closeWithResult(View view, boolean b) {
            if(editIntent!=null) {
                editIntent.putExtra("isZan", isZan);
                editIntent.putExtra("isFav", isFav);
                editIntent.putExtra("post", post_id);
                editIntent.putExtra("parseNum", parseNum);
                editIntent.putExtra("section_id", section_id);
                setResult(Post_Flag.DEIT_POST, editIntent);
                finish();
            }else {
                finish();
            }
        }
        /**
         * Runs after each finished load and resets the title bar every time. When there is history
         * to go back through, the image steps back in the page and a 关闭 text closes the screen. On
         * the first page the text is cleared and the image closes the screen. Both close actions
         * return the DEIT_POST result when editIntent exists.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            isFauile = false;
            dismissPro();
            if (mWebView.canGoBack()) {
                mTitleBar.setTitle(mWebView.getTitle());
                mTitleBar.setmLeftText("关闭");
                mTitleBar.setOnLeftTextClick(this::closeWithResult);
                mTitleBar.setImageListener(this::goBackWeb);
                mTitleBar.setImageVis(1);
            } else {
                mTitleBar.setImage(getResources().getDrawable(R.mipmap.backydl2x));
                mTitleBar.setTitle(mWebView.getTitle());
                mTitleBar.setmLeftText("");
                mTitleBar.setImageListener(this::closeWithResultOnBack);
                mTitleBar.setImageVis(1);
            }
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The ProgressWebView progress bar is hidden as each page starts, so the pull header
            // and progress dialog are the only load indicators.
            mWebView.getProgressbar().setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissPro();
            // Marks the failure and replaces the content with a small local error page in UTF-8.
            isFauile = true;
            mWebView.loadDataWithBaseURL(null, "<!doctype html>\n" + "<html>\n" + "<head>\n" + "<meta charset=\"utf-8\">\n" + "<title>加载错误</title>\n" + "</head>\n\n" + "<body>\n\t<p>网页加载失败</p>\n" + "</body>\n<ml>",//错误页面
                    "text/html", "utf-8",
                    null);
        }

        /**
         * Returning true means the web view does not load the address itself, and returning false
         * lets it try. Every branch except the unresolved tel or alipays case and a failed app
         * launch ends in true.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                // Phone, WeChat and Alipay links are handed to an installed app. When no activity
                // resolves, a weixin link shows an install hint and is consumed, while tel and
                // alipays links return false.
                if (url.startsWith("tel:") || url.startsWith("weixin:") || url.startsWith("alipays:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, 65536);
                    if (resolveInfo == null) {
                        if (url.startsWith("weixin:")) {
                            ToastUtils2.showShortToast(H5DiscussActivity.this, "未安装微信,请先安装微信");
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // If the app cannot be started, the link is left to the web view.
                            return false;
                        }
                    }
                } else if (url.startsWith("ydl-expert:")){
                    RouterFacade.Companion.router(url);
                } else {
                    // Pages of this post's host or the app's H5 host load here; any other address
                    // opens outside the app, away from the page's bridge.
                    String host = Uri.parse(url).getHost();
                    // The host comparison ignores case. For example, a link whose host differs
                    // from the signed post address only in letter case still loads in this view. A
                    // URL with no host matches neither side and goes to ACTION_VIEW.
                    if (host != null && (host.equalsIgnoreCase(Uri.parse(H5DiscussActivity.this.url).getHost())
                            || host.equalsIgnoreCase(Uri.parse(ApiClient.H5_BASE_URL).getHost()))) {
                        mWebView.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // When no app can open the address, the tap is swallowed, because the
                            // method still returns true.
                            e.printStackTrace();
                        }
                    }
                }
            }
            return true;
        }
    }

    /**
     * The header spans the full width (-1) at its content height (-2) and is padded top and bottom
     * by default_dis_size. It is registered both as the header view and as a UI handler, so it
     * animates with the pull. This activity, as PtrHandler, decides when a pull may start and what
     * the refresh does.
     */
    private void initHead() {
        MaterialHeader header = new MaterialHeader(this);
        int[] colors = getResources().getIntArray(R.array.ydl_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        int padding = (int) getResources().getDimension(R.dimen.default_dis_size);
        header.setPadding(0, padding, 0, padding);
        header.setPtrFrameLayout(mPtrFrameLayout);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.setPtrHandler(this);
        mPtrFrameLayout.addPtrUIHandler(header);

    }


    /**
     * Copies the detail into the fields that init reads and then calls init; the detail's title
     * and cover become the default share title and image.
     */
    private void setData(PostDetail bean) {
        isSelf = bean.getIs_self();
        isZan = bean.getIs_zan();
        isFav = bean.getIs_fav();
        parseNum = String.valueOf(bean.getZan_num());
        share_url = bean.getShare_url();
        share_cover = bean.getCover_url();
        share_title = bean.getTitle();
        init();
    }

    /**
     * These thin wrappers serve as the doOnSubscribe and doAfterTerminate hooks of every request
     * here, so the dialog closes on error as well as on success.
     */
    private void showPro() {
        showProgressDialog(null);
    }

    private void dismissPro() {
        dismissProgressDialog();
    }


    /**
     * 是否收藏
     */
    private void fav() {
        // Sends OPERATE_FAV and takes the new state from the server's reply instead of flipping it
        // locally, so the icon always matches what the server returned. The server message is
        // shown as a toast on both success and failure.
        ApiClient.favPost2(new ApiParams.PostTypeParams(post_id, OPERATE_FAV)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> showPro()).doAfterTerminate(() -> dismissPro()).subscribe(bean -> {
            if (bean.getCode() == 0) {
                isFav = ((FavPostBean) bean.getData()).getIs_fav();
                setFav();
            }
            ToastUtils2.showShortToast(this.mContext, bean.getMsg());
        }, ApiClient::handleRequestError);
    }

    /**
     * Only a value of 1 draws the selected icon; any other value, including 0, draws the plain
     * one.
     */
    private void setFav() {
        if (isFav == 1) {
            h5_iv_fav.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.forum_favor_sel));
        } else {
            h5_iv_fav.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.forum_favor));
        }
    }

    /**
     * 点赞
     */
    private void parise() {
        // Sends OPERATE_PRAISE. On code 0 the count comes from the reply, isZan becomes 1 whatever
        // it was before, and the icon switches to selected. Only failures show a toast.
        ApiClient.favPost2(new ApiParams.PostTypeParams(post_id, OPERATE_PRAISE)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(() -> showPro()).doAfterTerminate(() -> dismissPro()).subscribe(bean -> {
            if (bean.getCode() == 0) {
                parseNum = ((FavPostBean) bean.getData()).getZan_num();
                isZan = 1;
                h5_iv_parise.setImageDrawable(getResources().getDrawable(R.drawable.forum_like_sel));
                h5_tv_praise.setText(parseNum);
            } else {
                ToastUtils2.showShortToast(this.mContext, bean.getMsg());
            }
        }, ApiClient::handleRequestError);
    }

    /**
     * As in setFav, only a value of 1 selects the icon.
     */
    private void setParise() {
        if (isZan == 1) {
            h5_iv_parise.setImageDrawable(getResources().getDrawable(R.drawable.forum_like_sel));
        } else {
            h5_iv_parise.setImageDrawable(getResources().getDrawable(R.drawable.forum_like));
        }
    }

    /**
     * 点击评论
     */
    private void postReply() {
        Intent intent = new Intent(mContext, PostReplyActivity.class);
        // PostReplyActivity receives the id as an Integer, so post_id must be decimal text;
        // otherwise Integer.valueOf throws NumberFormatException.
        intent.putExtra("post_id", Integer.valueOf(post_id));
        // Request 44 routes the reply screen's result to onActivityResult, where result 45 reloads
        // the page.
        startActivityForResult(intent, 44);
    }

    /**
     * Applies the same identity check as the share button: the cached flag first, then a refetch,
     * then either postReply or the verification dialog.
     */
    private void reply() {
        boolean identityVerified = UserManager.getInstance().getUserInfo2().getIdentityVerified();//检查有没有姓名信息
        if (!identityVerified) { // 在调取用户信息接口，看看有没有信息
            HashMap<String, Object> params = new HashMap<>();
            params.put("accessToken", UserManager.getInstance().getUserInfo2().getAccessToken());
            params.put("channelId", JPushInterface.getRegistrationID(MyApplication.getInstance()));
            params.put("type", 2);
            params.put("uid", UserManager.getInstance().getUserInfo2().getUid());
            params.put("version", AppUtils.getVersionName(MyApplication.getInstance()));
            ApiClient.getUserInfo3(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                if ("200".equals(response.code)) {
                    UserManager.getInstance().saveUserInfo((UserSession) response.data);
                    if (response.data != null) {//登录成功之后 告诉所有相关的界面更新头像信息
                        EventBus.getDefault().post(response.data);
                        if (((UserSession) response.data).getIdentityVerified()) {
                            postReply();
                        } else {
                            new CommonDialog(this).setDismissable(false).setTitleText("请完成实名认证").setMessage("您的学员档案尚未通过实名认证，请先完成实名认证").setCancelVisibility(View.VISIBLE).setCancelButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setConfirmButton("去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    NewH5Activity.start(H5DiscussActivity.this, new H5Params(ApiClient.h2BaseUrl + "new/settle/detail"));
                                }
                            }).show();
                        }
                    }
                    //成功获取到用户信息后，直接保存到本地
                } else {
                    ToastUtils.showShort("服务器出错了，请稍后重试");
                }
            }, ApiClient::handleRequestError);
        } else {
            postReply();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is torn down before the activity's own teardown.
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * Rebuilds the menu on each call, and clearing first keeps labels from being added twice. For
     * the author it also replaces the right-icon listener with one that only shows the dialog, so
     * the list is built once, on the first tap. When isSelf is not 1, the list stays empty.
     */
    public void setChoose() {
        operate.clear();
        if (isSelf == 1) {
            mTitleBar.setRightIcon(getResources().getDrawable(R.mipmap.more12x));
            mTitleBar.setOnRightTextClick((view, b) -> {
                chooseDialog.show(getFragmentManager(), chooseDialog.getClass().getSimpleName());
            });
            operate.add("编辑");
            operate.add("删除");
            operate.add("取消");
        }
        chooseDialog.refreshItems(operate);
        chooseDialog.setItemListener(position -> {
            // The tapped position indexes operate, so the item order must match what the dialog
            // shows; 取消 matches no case and does nothing here.
            String str = operate.get(position);
            switch (str) {
                case "删除":
                    showDeleteDialog();
                    break;
                case "编辑":
                    edit();
                    break;
            }
        });
    }

    /**
     * Only 确定 calls deletePost. 取消 dismisses through the alertDialog field, which holds the dialog
     * created just below before any button can be pressed.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确定要删除帖子吗?");
        builder.setNegativeButton("取消", (dialog, which) -> alertDialog.dismiss());
        builder.setPositiveButton("确定", (dialog, which) -> deletePost());

        alertDialog = builder.create(); //显示对话框
        alertDialog.show();
    }

    /**
     * 编辑
     */
    private void edit() {
        // Flag 2 with the post id opens the editor for this post, and request 44 routes its result
        // to onActivityResult.
        Intent intent = new Intent(mContext, PostMessageActivity.class);
        intent.putExtra("flag", 2);
        intent.putExtra("post_id", post_id);
        startActivityForResult(intent, 44);
    }


    /**
     * Click listener handed to JavascriptHandler in onCreate; this screen overrides onOpenPage
     * with an empty body.
     */
    public WVClickAbstractListener wvClickAbstractListener = new WVClickAbstractListener(this) {

        @Override
        public void onOpenPage(@Nullable H5JsBean.JsCommand.CommandParams commandParams) {

        }
    };


}
