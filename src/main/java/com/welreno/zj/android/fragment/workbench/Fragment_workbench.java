/*
 * Shows a web page as a workbench screen inside a fragment. The URL comes from the arguments and
 * gets cookies, then a WebView loads it with a JavaScript bridge. Each time a load reaches 100%,
 * the left title action is chosen from the WebView history. With no history it opens a home-page
 * preview, fetched from the network and handed to H5Activity. With history it goes back a page.
 * Load errors set isError, and the progress callback turns that into the error view.
 * Pull-to-refresh reloads after a short delay, and the right title action opens a chat session.
 */
package com.welreno.zj.android.fragment.workbench;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.welreno.zj.android.Base.CallRequest;
import com.welreno.zj.android.IM.session.MyP2PMoreListener;
import com.welreno.zj.android.IM.session.SessionHelper;
import com.welreno.zj.android.R;
import com.welreno.zj.android.h5.H5Activity;
import com.welreno.zj.android.h5.JavascriptHandler;
import com.welreno.zj.android.h5.WVClickAbstractListener;
import com.welreno.zj.android.utils.LoginHelper;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.utils.ToastUtils;
import com.welreno.zj.android.view.ProgressWebView;
import com.welreno.zj.android.view.TitleBar;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 工作台
 */
public class Fragment_workbench extends Fragment implements PtrHandler {
    /**
     * Fixed display name and account id for the chat session opened by the right title action.
     */
    private static final String TONAME = "小壹";
    private static final String TOYIUID = "14";
    @BindView(R.id.workbench_tb)
    TitleBar mTitleBar;
    @BindView(R.id.workbench_wv)
    ProgressWebView mWebView;
    @BindView(R.id.rl_wb)
    RelativeLayout rl_wb;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.h5_expert_enter_pfl)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Start URL from the arguments. Its host also decides which links stay inside the WebView.
     */
    private String url = "";
    private JavascriptHandler javascriptHandler;
    private Unbinder unbinder;
    private WVClickAbstractListener wvClickAbstractListener;
    /**
     * Makes the 100% progress handling run once per load. Any progress below 100 resets it to 0,
     * and the first 100 sets it to 1.
     */
    private int count = 0;
    /**
     * Actions for the left title text. first opens the home-page preview and second goes back one
     * page. The progress callback swaps between them.
     */
    private TitleBar.OnTitleBarTextClick first, second;
    /**
     * Set by onReceivedError, then shown and cleared at the next 100% progress.
     */
    boolean isError;

    /**
     * Stores the URL under the key "url", which onCreate reads back with getArguments(). onCreate
     * expects these arguments to be present.
     */
    public static Fragment_workbench newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        Fragment_workbench fragment = new Fragment_workbench();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        javascriptHandler = new JavascriptHandler(getActivity());
        // This empty anonymous subclass keeps only the base class behaviour. It is wired into the
        // JavaScript handler here, before any view exists.
        wvClickAbstractListener = new WVClickAbstractListener(getActivity()) {
        };
        javascriptHandler.setWvClientClickListener(wvClickAbstractListener);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workbench, container, false);
        // Binding must come before setUpView, because init and setListener use the bound views.
        unbinder = ButterKnife.bind(this, view);
        setUpView();
        return view;
    }


    void setUpView() {
        init();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before unbind, because unbind sets mWebView to null.
        if (mWebView != null) {
            mWebView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private void init() {
        // Cookies for the start URL are set before the loadUrl call further down.
        RetrofitUtils.setUrlCookie(url, getActivity());
        //预览主页
        first = (view, isActive) -> {
            MobclickAgent.onEvent(getActivity(), "viewhome");
            if (LoginHelper.getInstance().getUserDeatilInfoBean().getDoctor_status() == 0) {
                ToastUtils.toastShort(getActivity(), "您还未经过审核");
            } else {
                RetrofitUtils.getMyPage(new CallRequest.GetMainPage())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(s -> {
                            if (s.getCode() == 0) {
                                // A missing piece of the response, such as a null getData() or
                                // getShareData(), lands in the catch and shows a toast instead of
                                // opening H5Activity.
                                try {
                                    Intent intent1 = new Intent(getActivity(), H5Activity.class);
                                    intent1.putExtra("share_title", s.getData().getShareData().getTitle());
                                    intent1.putExtra("share_url", s.getData().getShareData().getUrl());
                                    intent1.putExtra("share_content", s.getData().getShareData().getSubtitle());
                                    intent1.putExtra("share_cover", s.getData().getShareData().getCover());
                                    // The page to open comes from h_url, while the share link
                                    // passed above comes from url.
                                    intent1.putExtra("url", s.getData().getShareData().getH_url());
                                    intent1.putExtra("tag", 1);
                                    startActivity(intent1);
                                } catch (Exception e) {
                                    ToastUtils.toastShort(getActivity(), "参数错误");
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtils.toastShort(getActivity(), s.getMsg());
                            }

                        }, e -> {
                            ToastUtils.toastLong(getActivity(), "网络异常");
                        });
            }
        };

        // Goes back one page only, and does nothing when there is no history.
        second = (view, isActive) -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            }
        };
        mTitleBar.setTitle("工作台");
        mTitleBar.setmLeftText("预览主页");
        mTitleBar.setOnLeftTextClick(first);
        mTitleBar.setImageVis(0);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDefaultTextEncodingName("GBK");
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.loadUrl(url);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: progress 10, 60, 100 leaves count at 0, 0, 1, so the block runs once. A
                // repeated 100 in the same load is skipped because count is 1. The next load's
                // first value below 100 resets it.
                if (newProgress != 100) {
                    count = 0;
                }
                if (newProgress == 100 && count == 0) {
                    count++;
                    // On error, the web content is hidden and the error text is shown. isError is
                    // cleared so the next successful load shows content again.
                    if (isError) {
                        rl_wb.setVisibility(View.GONE);
                        tv_error.setVisibility(View.VISIBLE);
                        mTitleBar.setTitle("加载错误");
                        //加载失败后情况一切标识
                        isError = false;
                    } else {
                        rl_wb.setVisibility(View.VISIBLE);
                        tv_error.setVisibility(View.GONE);
                        // With history, the left text becomes a one-step back and an image appears
                        // that rewinds to the first page. Without history, the preview action and
                        // hidden image return.
                        if (mWebView.canGoBack()) {
                            mTitleBar.setImage(getResources().getDrawable(R.mipmap.backydl2x));
                            mTitleBar.setmLeftText("关闭");
                            mTitleBar.setImageListener(v -> {
                                while (mWebView.canGoBack()) {
                                    mWebView.goBack();
                                }
                            });
                            mTitleBar.setOnLeftTextClick(second);
                            mTitleBar.setImageVis(1);
                        } else {
                            mTitleBar.setmLeftText("预览主页");
                            mTitleBar.setOnLeftTextClick(first);
                            mTitleBar.setImageVis(0);
                        }
                    }
                }
            }
        });
        // Page scripts reach the handler under the name javascriptHandler.
        mWebView.addJavascriptInterface(javascriptHandler, "javascriptHandler");
        mWebView.setWebViewClient(new WebViewClient() {
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                          // A link whose host matches the start URL's host
                                          // (ignoring case) loads in this WebView. Any other link,
                                          // including one with no host, goes to an external
                                          // ACTION_VIEW intent. Returning true in both cases stops
                                          // the WebView from loading the link itself, and a failed
                                          // startActivity is only printed.
                                          Uri target = Uri.parse(url);
                                          String host = Uri.parse(Fragment_workbench.this.url).getHost();
                                          if (host != null && host.equalsIgnoreCase(target.getHost())) {
                                              mWebView.loadUrl(url);
                                              return true;
                                          }
                                          try {
                                              startActivity(new Intent(Intent.ACTION_VIEW, target));
                                          } catch (Exception e) {
                                              e.printStackTrace();
                                          }
                                          return true;
                                      }

                                      @Override
                                      public void onPageFinished(WebView view, String url) {
                                          super.onPageFinished(view, url);
                                      }

                                      @Override
                                      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                          // This only records the error and shows a toast. The
                                          // switch to the error view happens in onProgressChanged
                                          // at 100%.
                                          isError = true;
                                          ToastUtils.toastShort(getActivity(), "网络不给力");
                                      }

                                      @Override
                                      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                                          // The load is cancelled on any certificate error. Then
                                          // the device model, OS release and primary error code
                                          // are sent to the server log, and that call's result and
                                          // failure are both ignored.
                                          handler.cancel();
                                          // 以下记录证书校验错误的详细日志
                                          String phoneModelInfo = ",手机型号：" + Build.MODEL + "\n";
                                          String androidVersionInfo = ",Android 系统版本号：" + Build.VERSION.RELEASE + "\n";
                                          String certificateErrorStatusCodeInfo = ",证书校验错误码：" + error.getPrimaryError() + "\n";
                                          String logInfo = "证书校验错误，错误信息如下：\n" + phoneModelInfo + androidVersionInfo + certificateErrorStatusCodeInfo;
                                          RetrofitUtils.writeLog(new CallRequest.WriteLog(logInfo))
                                                  .subscribeOn(Schedulers.io())
                                                  .observeOn(AndroidSchedulers.mainThread())
                                                  .subscribe(s -> {
                                                  }, e -> {
                                                  });
                                      }
                                  }
        );
        initHead();
    }

    private void initHead() {
        // The header spans the full width and wraps its height, with the default distance as top
        // and bottom padding.
        MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.ydl_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        int dis = (int) getResources().getDimension(R.dimen.default_dis_size);
        header.setPadding(0, dis, 0, dis);
        header.setPtrFrameLayout(mPtrFrameLayout);
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.setPtrHandler(this);
        // The header is registered both as the header view and as a UI handler, so it follows the
        // pull and refresh states.
        mPtrFrameLayout.addPtrUIHandler(header);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses the WebView rather than the passed content view, so a pull starts only
        // when the page is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mWebView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // After 500 ms it reloads on the main thread and ends the refresh animation at once,
        // without waiting for the reload to finish.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s -> {
            mWebView.reload();
            mPtrFrameLayout.refreshComplete();
        });
    }

    //客服
    private void setListener() {
        // The right title text logs an analytics event, then opens a chat with the fixed account
        // from TOYIUID and TONAME.
        mTitleBar.setOnRightTextClick((view, isActive) -> {
            MobclickAgent.onEvent(getActivity(), "kefu");
            SessionHelper.startP2PSession(getActivity(), TOYIUID, null, new MyP2PMoreListener(TOYIUID, 0, TONAME, -1));
        });
    }
}
