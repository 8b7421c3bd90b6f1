/*
 * Renders a red packet status message as a single line of text with the first occurrence of "红包"
 * drawn in red, and on tap runs the same detail lookup as MsgViewHolderRedPacket. bindContentView
 * stores the packet id and builds a new loader, and onItemClick needs both. The result is handled
 * on the main thread: the logged-in user must equal to_uid, status 2 opens a dialog, and statuses
 * 3 and 4 open ReceiveRedPacketActivity. This holder differs from the claimable card in a few
 * ways: the loader gets a null message, the dialog gets an empty title, and both a mismatched user
 * and a failed request end in a toast.
 */
package com.welreno.zj.android.im_ydl.session.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.uikit.business.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.R;
import com.welreno.zj.android.UserInfoCache;
import com.welreno.zj.android.activity.redpacket.IMRedPacketDialogFragment;
import com.welreno.zj.android.activity.redpacket.ReceiveRedPacketActivity;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.dialogfragment.LoadingDialogFragment;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRedStatus;
import com.welreno.zj.android.utils.LoginHelper;
import com.welreno.zj.android.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 红包不可抢的状态
 */

public class MsgViewHolderRedStatus extends MsgViewHolderBase {
    private TextView message_receive_tv;
    /**
     * Id taken from the attachment at bind time; used by the detail request and by openUnOpened.
     */
    private String pocket_id;
    private LoadingDialogFragment progressDialogFragment;
    private IMRedPacketDialogFragment imRedPacketDialogFragment;
    /**
     * Declared but never assigned in this class; openUnOpened passes "" instead.
     */
    private String title;

    public MsgViewHolderRedStatus(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        message_receive_tv = (TextView) findViewById(R.id.message_receive_tv);
    }

    @Override
    protected void bindContentView() {
        // The loader is recreated on every bind with a null message.
        progressDialogFragment = LoadingDialogFragment.Companion.newInstance(null);
        CustomAttachmentRedStatus attachment = (CustomAttachmentRedStatus) message.getAttachment();
        pocket_id = attachment.getPocket_id();
        String to_content = attachment.getTo_content();
        // Example: for "A领取了红包" the index is 4, so the span covers characters 4 to 6, which is
        // exactly "红包".
        int index = to_content.indexOf("红包");
        SpannableStringBuilder builder2 = new SpannableStringBuilder(to_content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#D3574C"));
        // When "红包" is absent, indexOf returns -1 and the text is shown without colour; only the
        // first occurrence is ever coloured.
        if (index >= 0) {
            // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge of the span does not
            // pick up the colour.
            builder2.setSpan(foregroundColorSpan, index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        message_receive_tv.setText(builder2);
        hideItemBg();
        // Besides the item background, the avatar is hidden as well, unlike the claimable card.
        hideHead();
    }

    @Override
    protected void onItemClick() {
        // The context must be an AppCompatActivity for this cast to succeed.
        progressDialogFragment.show(((AppCompatActivity) view.getContext()).getSupportFragmentManager(), progressDialogFragment.getClass().getSimpleName());
        RetrofitUtils.getRedPacketDetail(new CallRequest.GetRedPacketDeatil(pocket_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        jsonBean -> {
                            // This holder calls dismiss() here, whereas MsgViewHolderRedPacket
                            // calls dismissAllowingStateLoss().
                            progressDialogFragment.dismiss();
                            // Only the packet's to_uid proceeds; every other user gets the same
                            // toast as a failed request.
                            if (LoginHelper.getInstance().getUser().getUid().equals(jsonBean.getData().getTo_uid())) {
                                // Any status other than 2, 3 or 4 does nothing after the loader
                                // closes.
                                switch (jsonBean.getData().getStatus()) {
                                    case 2:
                                        openUnOpened(UserInfoCache.getInstance().getUser(jsonBean.getData().getUid()).getNickName(), UserInfoCache.getInstance().getUser(jsonBean.getData().getUid()).getAvatar(), jsonBean.getData().getMoney());
                                        break;
                                    case 3:
                                    case 4:
                                        // 跳去抢到红包页面
                                        UserInfoCache.YDLUser user = UserInfoCache.getInstance().getUser(jsonBean.getData().getUid());
                                        Intent intent = new Intent(view.getContext(), ReceiveRedPacketActivity.class);
                                        intent.putExtra("status", jsonBean.getData().getStatus());
                                        intent.putExtra("money", jsonBean.getData().getMoney());
                                        intent.putExtra("name", user.getNickName());
                                        intent.putExtra("head_url", user.getAvatar());
                                        view.getContext().startActivity(intent);
                                        break;
                                }
                            } else {
                                ToastUtils.toastShort(view.getContext(), "发生异常");
                            }
                        },
                        throwable -> {
                            // The error path always dismisses the loader and always shows a toast,
                            // with no isAdded check.
                            progressDialogFragment.dismiss();
                            ToastUtils.toastShort(view.getContext(), "发生异常");
                        }
                );
    }

    private void openUnOpened(String nickName, String avatar, String money) {
        // The dialog gets an empty title because this attachment's title is never read.
        imRedPacketDialogFragment = IMRedPacketDialogFragment.newInstance(avatar, nickName, pocket_id, money, "");
        imRedPacketDialogFragment.show(((Activity) view.getContext()).getFragmentManager(), imRedPacketDialogFragment.getClass().getSimpleName());
    }

    @Override
    protected int getContentResId() {
        // Layout providing message_receive_tv.
        return R.layout.ui_message_red_status;
    }
}
