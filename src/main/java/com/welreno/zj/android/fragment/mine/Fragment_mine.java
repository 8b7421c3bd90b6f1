/*
 * "Mine" tab showing the user's head, name and role, rows that open settings, posts, albums, help
 * and other screens, and a customer-service call dialog. The constructor loads the service phone
 * and hours from the global info held by WebConfig, or from MMKV when that info is absent.
 * onCreateView binds the views, starts an update check and sets the row labels in the app
 * language. onViewCreated hides the rym row, and onResume refreshes the user header each time the
 * tab returns. Rows for the user's own content first pass through goToCertificate, which sends an
 * uncertified user to certification and ends the click.
 */
package com.welreno.zj.android.fragment.mine;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mmkv.MMKV;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.about_us.AboutUsActivity;
import com.welreno.zj.android.activity.account_setting.AccountSettingActivity;
import com.welreno.zj.android.activity.feedback.FeedbackActivity;
import com.welreno.zj.android.activity.main.MainActivity;
import com.welreno.zj.android.activity.post.PostListActivity;
import com.welreno.zj.android.album.view.AlbumActivity;
import com.welreno.zj.android.bean.AppWillUp;
import com.welreno.zj.android.bean.GlobalInfo;
import com.welreno.zj.android.dialogfragment.ConfirmDialogFragment;
import com.welreno.zj.android.h5.H5Params;
import com.welreno.zj.android.h5.MyHomePageActivity;
import com.welreno.zj.android.h5.NewH5Activity;
import com.welreno.zj.android.utils.UpdateChecker;
import com.welreno.zj.android.utils.UserHelper;
import com.welreno.zj.android.utils.UpdateDialog;
import com.welreno.zj.android.view.JumpDraweeHeadView;
import com.welreno.zj.android.view.JumpTextView;
import com.welreno.zj.android.view.TitleBar;

import app.dialog.PrivacyDialog;
import app.dialog.PhoneCallDialog;

import app.common2.WebConfig;

import app.config2.UrlConfig;

import locale.ContextWrapperHelper;

public class Fragment_mine extends Fragment {

    /**
     * Set by the update check's callback, and true only when a version came back and needsUpdate
     * accepted it.
     */
    private boolean isUpdate;

    private AppWillUp.Version version;

    @BindView(R.id.mind_tb_title)
    public TitleBar mindTbTitle;

    @BindView(R.id.rym)
    public LinearLayout rym;

    @BindView(R.id.mine_my_fav)
    public JumpTextView mineMyFav;

    @BindView(R.id.mine_my_post)
    public JumpTextView mineMyPost;

    @BindView(R.id.mine_my_album)
    public JumpTextView mineMyAlbum;

    @BindView(R.id.mine_about_us)
    public JumpTextView mineAboutUs;

    @BindView(R.id.mine_feedback)
    public JumpTextView mineFeedback;

    @BindView(R.id.mine_contact)
    public JumpTextView mineContact;

    @BindView(R.id.mine_personal)
    public JumpDraweeHeadView mJumpDraweeHeadView;

    public ConfirmDialogFragment customServiceFragment;

    @BindView(R.id.tv_update_point)
    public TextView tv_update_point;

    @BindView(R.id.mine_setting)
    public JumpTextView mineSetting;

    @BindView(R.id.tv_help_center)
    public JumpTextView tvHelpCenter;  // 帮助中心

    @BindView(R.id.tv_my_home_page)
    public JumpTextView tvMyHomePage;  // 个人主页

    private String work_time;
    private String tel;

    public Fragment_mine() {
        // This runs at construction, before any view exists, so the values reflect whatever global
        // info is loaded at that moment.
        GlobalInfo globalInfo = WebConfig.globalInfo;
        work_time = globalInfo == null
                ? MMKV.defaultMMKV().decodeString("mine_kefu_work_time")
                : globalInfo.getInfo().getWork_time();
        tel = globalInfo == null
                ? MMKV.defaultMMKV().decodeString("mine_kefu_tel")
                : globalInfo.getInfo().getTel();
    }

    private UpdateChecker updateUtil;
    private void checkUp() {
        updateUtil = UpdateChecker.getInstance();
        updateUtil.checkUpdate(getContext(),version -> {
            // An answer after the view is gone is dropped; the next view creation checks again.
            if (getView() == null) return;
            this.version = version;
            // A null version leaves isUpdate false without calling needsUpdate, which otherwise
            // decides from the reported ver field.
            isUpdate = this.version != null && updateUtil.needsUpdate(getActivity(), this.version.ver);
            // When an update is needed, the host activity is told, the red point appears and an
            // update dialog opens with cancelable set to false.
            if (this.version != null && isUpdate) {
                ((MainActivity)getActivity()).setUpdate();
                tv_update_point.setVisibility(View.VISIBLE);
                new UpdateDialog(getActivity()).withVersion(this.version).withCancelable(false).show();
            }
        });
    }

    /**
     * 去认证
     *
     * @return 未认证时返回 true
     */
    private boolean goToCertificate() {
        // Any entry status other than 1 counts as uncertified. For example, status 0 opens
        // certification and returns true, so the caller returns before starting its screen.
        if (UserHelper.getInstance().getUserInfo2().getUserInfo().getEntryStatus() != 1) {
            gotoCertificate();
            return true;
        }
        return false;
    }

    private void gotoCertificate() {
        MainActivity.gotoCertificate(getActivity(),new View.OnClickListener(){
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void initLanguage() {
        // Labels are read from resources localized to getAppLanguage, so they follow that setting
        // rather than the fragment's own context.
        Resources resources = ContextWrapperHelper.getLocalizedResources(getActivity(), ContextWrapperHelper.getAppLanguage());
        mineSetting.setLeftText( resources.getString(R.string.mine_setting));
        mineMyFav.setLeftText( resources.getString(R.string.mine_my_fav));
        mineMyPost.setLeftText( resources.getString(R.string.mine_my_post));
        mineMyAlbum.setLeftText( resources.getString(R.string.mine_my_album));
        mineAboutUs.setLeftText( resources.getString(R.string.mine_about_us));
        mineFeedback.setLeftText(resources.getString(R.string.mine_feedback));
        mineContact.setLeftText(resources.getString(R.string.mine_contact));
    }

    /**
     * One handler serves every listed id, and the switch picks the action from the clicked view's
     * id.
     */
    @OnClick({R.id.mine_setting, R.id.mine_about_us, R.id.mine_feedback, R.id.mine_my_fav, R.id.mine_my_post, R.id.mine_my_album, R.id.mine_contact, R.id.mine_personal, R.id.mine_my_course,R.id.rym,R.id.tv_help_center,
    R.id.tv_my_home_page})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.mine_setting:    // 设置
                startActivity(new Intent(getActivity(), AccountSettingActivity.class));
                break;
            case R.id.mine_my_fav:    //我的关注
                if (goToCertificate() ) return ;
                Intent intent00 = new Intent(getActivity(), PostListActivity.class);
                intent00.putExtra("tag", 1);
                startActivity(intent00);
                break;
            case R.id.mine_my_course:
                NewH5Activity.start(requireActivity(), new H5Params(UrlConfig.INSTANCE.getCourseOrderUrl()));
                break;
            case R.id.mine_my_post:  //我的帖子
                if (goToCertificate() ) return ;
                Intent intent = new Intent(getActivity(), PostListActivity.class);
                intent.putExtra("tag", 2);
                startActivity(intent);
                break;
            case R.id.mine_my_album:  //我的专辑
                if (goToCertificate() ) return ;
                startActivity(new Intent(getActivity(), AlbumActivity.class));
                break;
            case R.id.mine_about_us:   //关于我们
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            case R.id.mine_feedback:   //意见反馈
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.mine_contact:  //拨打客服电话
                // If neither global info nor MMKV supplied a number, the string resource and fixed
                // hours are used. They are written into the fields, so later clicks reuse them.
                if (tel==null){
                    tel = getString(R.string.str_service_phone);
                    work_time = "9:00-23:00";
                }
                // The message joins a greeting, the number and the service hours on three lines.
                customServiceFragment = ConfirmDialogFragment.newInstance("欢迎致电晴空客服热线" + "\n" + tel + "\n" + "服务时间:" + work_time, "取消", "拨打");
                customServiceFragment.setOnButtonClickListener(i -> {
                    // Only index 1 opens the dialer. ACTION_DIAL fills in the number without
                    // placing the call.
                    if (i == 1) {
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                    }
                });
                customServiceFragment.show(getActivity().getFragmentManager(), customServiceFragment.getClass().getSimpleName());
                break;
            case R.id.mine_personal:  // 个人中心

                if (goToCertificate() ) return;
                // "hidebar=1" is appended directly, so the practice URL must already end with a
                // separator such as "?" or "&".
                NewH5Activity.start(getActivity(), new H5Params(UrlConfig.INSTANCE.getPracticeUrl()+"hidebar=1"));
                break;
            case R.id.tv_my_home_page:  // 我的主页
                if (goToCertificate() ) return;
                // 跳转到专家详情
                MyHomePageActivity.Companion.start(requireActivity(),UrlConfig.INSTANCE.getExpertsUrl() + UserHelper.getInstance().getUserInfo2().getUserInfo().getDoctorId() + "?pagePosition=zjCover");

                break;
            case R.id.tv_help_center:    // 帮助中心
                NewH5Activity.start(requireActivity(), new H5Params(UrlConfig.INSTANCE.getHelpIndexUrl()));
                break;
            // onViewCreated hides this row, so the branch needs the row shown again to be reached.
            // It chains a privacy dialog into a phone-call dialog and then the dialer.
            case R.id.rym:
                if (goToCertificate() ) return ;
                PrivacyDialog privacyDialog = new PrivacyDialog(getActivity(),()->{
                    PhoneCallDialog phoneCallDialog = new PhoneCallDialog(getActivity(),"12345678900",()->{
                        Intent intentServer = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "12345678900"));
                        getActivity().startActivity(intentServer);
                    });
                    phoneCallDialog.show();
                });
                privacyDialog.show();
                break;
            default:
                break;
        }
    }

    public void init() {
        try {
            // Any failure while reading the head, such as a missing user, is caught and logged,
            // and the previous image is kept.
            String head = UserHelper.getInstance().getUserInfo2().getUserInfo().getHead();
            mJumpDraweeHeadView.setImageUri(head);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // Each level is null-checked, so a missing user or info skips the name instead of
            // throwing. An empty name also keeps the old title.
            if(UserHelper.getInstance() != null && UserHelper.getInstance().getUserInfo2() != null
                    && UserHelper.getInstance().getUserInfo2().getUserInfo() != null
                    && !TextUtils.isEmpty(UserHelper.getInstance().getUserInfo2().getUserInfo().getRealName())){
                mJumpDraweeHeadView.setTitle(UserHelper.getInstance().getUserInfo2().getUserInfo().getRealName());
            }
            if(UserHelper.getInstance() != null && UserHelper.getInstance().getUserInfo2() != null
                    && UserHelper.getInstance().getUserInfo2().getUserInfo() != null
                    && !TextUtils.isEmpty(UserHelper.getInstance().getUserInfo2().getUserInfo().getRole_name())){
            mJumpDraweeHeadView.setHint(UserHelper.getInstance().getUserInfo2().getUserInfo().getRole_name());
            }else {
                // With no role name, the hint falls back to this fixed label.
                mJumpDraweeHeadView.setHint("咨询师");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The red mark on the profile row follows the stored "good_expert_field" flag, which reads
        // as false when it was never written.
        boolean good_expert_field = MMKV.defaultMMKV().decodeBool("good_expert_field", false);
        mJumpDraweeHeadView.setMineProfileRed(good_expert_field);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        // checkUp runs on every view creation, so a rebuilt view checks for updates again.
        checkUp();
        initLanguage();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs on each resume, so header changes made on other screens appear when the user
        // returns.
        init();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rym is hidden as soon as the view exists, whatever the layout sets.
        rym.setVisibility(View.GONE);
    }
}
