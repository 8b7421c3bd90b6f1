/*
 * Shows a contact card for an assistant or a customer in a chat session. bindContentView reads the
 * target uid, avatar, name and user type from the CustomAttachmentRecommendAssistant. It loads the
 * avatar with Glide and sets the title, caption and type label according to the user type. Tapping
 * an assistant card fetches data for the target uid through RetrofitUtils on an IO thread, then
 * opens a P2P session with a MyP2PMoreListener built from the response. Customer cards ignore
 * taps.
 */
package com.welreno.zj.android.IM.session.viewholder;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.Base.CallRequest;
import com.welreno.zj.android.Bean.ShareDataBean;
import com.welreno.zj.android.IM.session.MyP2PMoreListener;
import com.welreno.zj.android.IM.session.SessionHelper;
import com.welreno.zj.android.IM.session.extension.CustomAttachmentRecommendAssistant;
import com.welreno.zj.android.R;
import com.welreno.zj.android.utils.LogUtil;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.utils.ToastUtils;
import com.welreno.zj.android.view.dialog.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 推荐助理/客户名片消息
 * */
public class MsgViewHolderRecommendAssistant extends MsgViewHolderBase {
    private SimpleDraweeView recommend_head;
    private TextView recommend_title;
    private TextView recommend_content;
    private TextView recommend_type;

    /**
     * Caption for an assistant card (type "1"); assistant_receiver below is the caption for a
     * customer card (type "2").
     */
    private String custom_receiver = "ta会协助你解决咨询相关的问题";
    private String assistant_receiver = "ta需要你协助解决咨询相关的问题";
    private String touid;
    private String img;  //头像
    private String name;  //名字
    private String usertype;  //用户类型信息
    private String title;  //标题

    @Override
    protected int getContentResId() {
        return R.layout.ui_message_recommend;
    }

    @Override
    protected void inflateContentView() {
        recommend_head = (SimpleDraweeView) view.findViewById(R.id.recommend_head);
        recommend_title = (TextView) view.findViewById(R.id.recommend_title);
        recommend_content = (TextView) view.findViewById(R.id.recommend_content);
        recommend_type = (TextView) view.findViewById(R.id.recommend_type);
    }

    @Override
    protected void bindContentView() {
        CustomAttachmentRecommendAssistant attachment = (CustomAttachmentRecommendAssistant) message.getAttachment();

        touid = attachment.getTouid();
        img = attachment.getImg();
        name = attachment.getName();
        usertype = attachment.getUser_type();
        title = attachment.getTitle();

        Glide.with(context).load(img).into(recommend_head);
        // This is the default title. It stays when the user type is neither "1" nor "2", and in
        // that case the caption and type label are not set here.
        recommend_title.setText("这是助理：" + name);

        // A switch on a null String throws NullPointerException, so null is mapped to "", which
        // matches no case.
        switch (usertype == null ? "" : usertype){
            case "1"://助理名片
                recommend_title.setText("这是助理：" + name);
                recommend_content.setText(custom_receiver);
                recommend_type.setText("助理名片");
                break;
            case "2"://客户名片
                recommend_title.setText("客户：" + name);
                recommend_content.setText(assistant_receiver);
                recommend_type.setText("用户名片");
                break;
        }
        setMyItemBg();
    }
    @Override
    protected void onItemClick() {
        if("1".equals(usertype)){ //只有助理名片可点击打开会话
            // With no target uid, the user only gets a toast asking them to upgrade.
            if(touid==null){
                ToastUtils.toastShort(view.getContext(), "请升级新版本");
            }else {
                // The request runs on an IO thread and its result is delivered on the main thread.
                // The loading dialog shows on subscribe and is dismissed after either success or
                // error.
                RetrofitUtils.getExpertResponse(new CallRequest.GetWeldaZa(touid,0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(() -> LoadingDialog.getInstance(view.getContext()).show())
                        .doAfterTerminate(() -> LoadingDialog.getInstance(view.getContext()).dismiss())
                        .subscribe(s -> {
                            // The response data is cast to ShareDataBean. Its black status and
                            // user type, together with the card's uid and name, go into the
                            // MyP2PMoreListener for the new session.
                            SessionHelper.startP2PSession(view.getContext(), touid, null, new MyP2PMoreListener(touid, ((ShareDataBean) s.getData()).getShareData().getBlackStatus(), name, ((ShareDataBean) s.getData()).getShareData().getUser_type()));
                        }, e -> {
                            // On failure, the error is logged and a network error toast is shown;
                            // no session is opened.
                            LogUtil.D("e=" + e.toString());
                            ToastUtils.toastShort(view.getContext(), view.getContext().getString(R.string.network_error_hint));
                        });

            }
        }
    }
}
