/*
 * Hosts the forum screen: a title bar, tabs and a ViewPager with one Fragment_discuss_item per
 * forum section. Sections come from the cached WebConfig.globalInfo, or from a server request when
 * nothing is cached. If they are missing, a retry panel replaces the main view. requestData runs
 * on resume, on retry clicks and on two EventBus events, but it builds the pager only while
 * discussPagerAdapter is still null. The post button first checks identity verification. onResult
 * forwards post results to the section fragments.
 */
package com.welreno.zj.android.fragment.discuss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.umeng.analytics.MobclickAgent;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.msgdetail.MsgDeatilActiviry;
import com.welreno.zj.android.activity.post.PostMessageActivity;
import com.welreno.zj.android.activity.post.PostSearchActivity;
import com.welreno.zj.android.activity.post.Post_Flag;
import com.welreno.zj.android.application.MyApplication;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.bean.GlobalInfo;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.im_ydl.MsgReceiver;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.utils.Logger;
import com.welreno.zj.android.view.CircleImageView;
import com.welreno.zj.android.view.TitleBar;

import de.greenrobot.event.EventBus;

import app.event4.ProgressEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog2.CommonDialog;

import app.im.ImMessageHelper;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import app.chat3.ChatModuleRegistry;

import api.ApiClient;

import app.util3.AppUtils;

import app.common2.WebConfig;

public class Fragment_discuss_all extends Fragment {
    @BindView(R.id.discuss_tb_title)
    public TitleBar discuss_tb_title;
    @BindView(R.id.discuss_tl)
    public TabLayout discuss_tl;
    @BindView(R.id.discuss_vp)
    public ViewPager discuss_vp;//论坛里面的ViewPager
    @BindView(R.id.discuss_post)
    public CircleImageView discuss_post;//论坛的发帖按钮

    /**
     * Retry panel shown when no sections were obtained. Clicking it runs requestData again.
     */
    @BindView(R.id.ll_reflesh)
    public LinearLayout ll_reflesh;//服务器错误界面的设置
    @BindView(R.id.discuss_main)
    public LinearLayout discuss_main;//论坛的主界面
    /**
     * Kept in the same order as fragments, so page i shows section i's title.
     */
    private List<GlobalInfo.GlobalData.Sections> sections;
    private DiscussPagerAdapter discussPagerAdapter;

    /**
     * One child fragment per section, appended in handlerData. It is only filled while
     * discussPagerAdapter is null.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @OnClick({R.id.discuss_post, R.id.ll_reflesh})
    public void clicked(View view) {
        switch (view.getId()) {
            //点击了服务器错误界面
            case R.id.ll_reflesh:
                requestData();
                break;
            case R.id.discuss_post://帖子跳转界面
                //如果没有实名认证
                if (!UserHelper.getInstance().getUserInfo2().getIdentityVerified()) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("accessToken", UserHelper.getInstance().getUserInfo2().getAccessToken());
                    params.put("channelId", JPushInterface.getRegistrationID(MyApplication.getInstance()));
                    params.put("type", 2);
                    params.put("uid", UserHelper.getInstance().getUserInfo2().getUid());
                    params.put("version", AppUtils.getVersionName(MyApplication.getInstance()));
                    ApiClient.getUserInfo3(params)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                if ("200".equals(response.code)) {
                                    UserHelper.getInstance().saveUserInfo(response.data);//保存信息
                                    if (response.data != null) {
                                        EventBus.getDefault().post(response.data);
                                        if (response.data.getIdentityVerified()) {
                                            publishArticle();
                                        } else {
                                            // The dialog cannot be dismissed by touching outside
                                            // it. Its cancel listener does nothing itself.
                                            new CommonDialog(requireActivity()).setDismissable(false).setTitleText("请完成实名认证").setMessage("您的学员档案尚未通过实名认证，请先完成实名认证").setCancelVisibility(View.VISIBLE)
                                                    .setCancelButton("取消", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {

                                                        }
                                                    })
                                                    .setConfirmButton("去认证", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            NewH5Activity.start(requireActivity(), new H5Params(ApiClient.h2BaseUrl + "new/settle/detail"));

                                                        }
                                                    })
                                                    .show();
                                        }
                                    }
                                } else {
                                    // Any code other than "200" and any request error both show
                                    // the same toast.
                                    ToastUtils.showShort("服务器出错了，请稍后重试");
                                }
                            }, e -> ToastUtils.showShort("服务器出错了，请稍后重试"));
                } else {
                    publishArticle();
                }
                break;
        }
    }

    private void publishArticle() {
        MobclickAgent.onEvent(getActivity(), "posting");
        Intent intent = new Intent(getActivity(), PostMessageActivity.class);
        // Opens the post editor with request code 44.
        startActivityForResult(intent, 44);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discuss_all, container, false);
        ButterKnife.bind(this, rootView);
        init();
        // When the view is recreated after the adapter already exists, requestData will not
        // rebuild it, so the existing adapter is attached to the newly bound pager and tabs here.
        if (discussPagerAdapter != null) {
            discuss_vp.setAdapter(discussPagerAdapter);
            discuss_tl.setupWithViewPager(discuss_vp);
        }


        return rootView;
    }

    //<editor-fold desc="注册EventBus以及控制论坛消息弹窗">
    //注册EventBus
    public void init() {
        // The left title action opens post search. The right one opens the message detail screen
        // with type 8.
        discuss_tb_title.setOnLeftTextClick((view, isLeft) -> {
            MobclickAgent.onEvent(getActivity(), "searchPost");
            Intent intent = new Intent(getActivity(), PostSearchActivity.class);
            startActivity(intent);
        });
        discuss_tb_title.setOnRightTextClick((view, isLeft) -> {
            MobclickAgent.onEvent(getActivity(), "postAlert");
            Intent intent = new Intent(getActivity(), MsgDeatilActiviry.class);//跳转到论坛提醒界面
            intent.putExtra("type", 8);
            startActivity(intent);
        });
        // init runs on every onCreateView, so the isRegistered check keeps the fragment from
        // registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //防止内存泄漏
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the bus stops delivering events once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume to refresh the title icon. The pager is rebuilt only if it was
        // never created.
        requestData();
    }

    /**
     * EventBus event handler; ProgressEvent only re-runs requestData.
     */
    public void onEventMainThread(ProgressEvent event) {
        requestData();
    }


    //</editor-fold>

    //<editor-fold desc="请求资料，设置界面的紧急情况 播放未出错的情况">
    private void requestData() {
        // Async results and events can arrive when the fragment is not attached, and getResources
        // needs an attached fragment.
        if (!isAdded()) {
            return;
        }
        // -1 leaves the icon unchanged, 0 selects the forum_reply_un drawable, and any other value
        // selects forum_reply_new.
        if (MsgReceiver.getCurrentTab() != -1) {//设计的icon
            if (MsgReceiver.getCurrentTab() == 0) {
                discuss_tb_title.setRightIcon(getResources().getDrawable(R.drawable.forum_reply_un));
            } else {
                discuss_tb_title.setRightIcon(getResources().getDrawable(R.drawable.forum_reply_new));
            }
        }
        if (discussPagerAdapter == null) {//设置里面的数据
            // The network fetch happens only when nothing is cached. On success it fills
            // WebConfig.globalInfo and ChatModuleRegistry.pendingIds.
            if (WebConfig.globalInfo == null || WebConfig.globalInfo.getInfo() == null) {

                ApiClient.getGlobalInfo(new ApiParams.AppTypeParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bean -> {
                            WebConfig.globalInfo = bean.getData();
                            ChatModuleRegistry.pendingIds = bean.getData().getInfo().getInstantReply();
                            sections = bean.getData().getInfo().getSectionses();
                            // Checked again because an earlier response may have built the pager
                            // while this request was running.
                            if (discussPagerAdapter == null) {
                                handlerData(sections);
                            }
                            // Sessions are filled only while the list is empty, so repeated loads
                            // do not add the comfort words twice.
                            if (ImMessageHelper.sessions.size() == 0) {
                                for (GlobalInfo.GlobalData.ComforWords comforWords : bean.getData().getInfo().getComfortWords()
                                ) {
                                    ImMessageHelper.sessions.add(new ImMessageHelper.Session(
                                            comforWords.getWord(), comforWords.getType()));
                                }
                            }
                            Logger.v("tag", "glob successful");
                        }, e -> {
                            // A failed request goes to handlerData(null), which shows the retry
                            // panel.
                            if (discussPagerAdapter == null) {
                                handlerData(null);
                            }
                        });
            } else {
                sections = WebConfig.globalInfo.getInfo().getSectionses();
                handlerData(sections);

            }
        }
    }

    //处理数据，防止服务器炸掉，没有sections
    private void handlerData(List<GlobalInfo.GlobalData.Sections> sections) {
        // Non-null sections hide the retry panel, show the main view, and create one fragment and
        // page per section through the child fragment manager. A null list shows the retry panel
        // instead. An empty list still builds an adapter, with zero pages.
        this.sections = sections;
        if (sections != null) {
            if (ll_reflesh.getVisibility() == View.VISIBLE) {//服务器连接错误
                ll_reflesh.setVisibility(View.GONE);
            }
            if (discuss_main.getVisibility() == View.GONE) {
                discuss_main.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < this.sections.size(); i++) {
                fragments.add(Fragment_discuss_item.newInstance(this.sections.get(i).getId()));
            }
            discussPagerAdapter = new DiscussPagerAdapter(getChildFragmentManager(), sections, getActivity(), fragments);
            discuss_vp.setAdapter(discussPagerAdapter);
            discuss_tl.setupWithViewPager(discuss_vp);
        } else {//如果请求到的数据为空
            if (ll_reflesh.getVisibility() == View.GONE) {
                ll_reflesh.setVisibility(View.VISIBLE);
            }
            if (discuss_main.getVisibility() == View.VISIBLE) {
                discuss_main.setVisibility(View.GONE);
            }
        }
    }

    //</editor-fold>
    public void onEventMainThread(ReloadEvent event) {
        requestData();
    }

    //<editor-fold desc="每一页的PagerAdapter">
    public static class DiscussPagerAdapter extends FragmentPagerAdapter {
        private List<GlobalInfo.GlobalData.Sections> sections;
        private Context context;
        private List<Fragment> list_fragment;

        public DiscussPagerAdapter(FragmentManager fm, List<GlobalInfo.GlobalData.Sections> sections, Context context, List<Fragment> list_fragment) {
            super(fm);
            this.sections = sections;
            this.context = context;
            this.list_fragment = list_fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {
            return list_fragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Assumes sections has at least as many entries as list_fragment.
            return sections.get(position).getTitle();
        }

        /**
         * Replaces the default detach with nothing, so pages that scroll away stay attached.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }
    //</editor-fold>

    private void result_delete(int requestCode, Intent data) {
        // Sends a delete result to every section fragment.
        for (Fragment fragment : fragments) {
            ((Fragment_discuss_item) fragment).onResult(requestCode, data);
        }
    }

    private void result_edit_post(int requestCode, Intent data) {
        // Sends an edit result to every section fragment.
        for (Fragment fragment : fragments) {
            ((Fragment_discuss_item) fragment).onResult(requestCode, data);
        }
    }

    /**
     * A new post jumps, without animation, to the second page and notifies only that page's
     * fragment. This requires at least two sections.
     */
    private void result_post(int requestCode, Intent data) {
        if (discuss_vp != null) {
            if (discuss_vp.getCurrentItem() != 1) {
                discuss_vp.setCurrentItem(1, false);
            }
        }
        ((Fragment_discuss_item) fragments.get(1)).onResult(requestCode, data);
    }

    /**
     * Chooses the forwarding by request code. Codes other than the three post flags are ignored.
     */
    public void onResult(int requestCode, Intent data) {
        if (requestCode == Post_Flag.DEIT_POST) {//表示编辑贴子
            result_edit_post(requestCode, data);
        } else if (requestCode == Post_Flag.POST_POST) {//发帖
            result_post(requestCode, data);
        } else if (requestCode == Post_Flag.DELETE_POST) {
            result_delete(requestCode, data);
        }

    }

    /**
     * Empty event type. Posting it triggers requestData through the handler above.
     */
    public static class ReloadEvent {
    }
}
