/*
 * Renders a red-packet chat message and, when it is tapped, fetches the packet's detail from the
 * server to send the current user either to a claim dialog or to a result screen. bindContentView
 * copies the pocket id out of the CustomAttachRedPacket attachment, and both onItemClick and
 * openUnOpened read that field, so a bind must come before a click. The request runs on an IO
 * thread and delivers on the main thread, with the shared LoadingDialog wrapped around it. A
 * response addressed to another user, or any error, ends in the same short toast.
 */
package com.welreno.zj.android.IM.session.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.welreno.zj.android.Base.CallRequest;
import com.welreno.zj.android.IM.session.extension.CustomAttachRedPacket;
import com.welreno.zj.android.R;
import com.welreno.zj.android.UserInfoCache;
import com.welreno.zj.android.activity.redpacket.IMRedPacketDialogFragment;
import com.welreno.zj.android.activity.redpacket.ReceiveRedPacketActivity;
import com.welreno.zj.android.utils.LoginHelper;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.utils.ToastUtils;
import com.welreno.zj.android.view.dialog.LoadingDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MsgViewHolderRedPacket extends MsgViewHolderBase {

    private View message_red_packet;
    /**
     * Written on every bind and read by the detail request and by openUnOpened. It always refers
     * to the message this holder was last bound to.
     */
    private String pocket_id;
    private String title;
    private IMRedPacketDialogFragment imRedPacketDialogFragment;

    @Override
    protected int getContentResId() {
        return R.layout.ui_message_red_packet;
    }

    @Override
    protected void inflateContentView() {
        message_red_packet = findView(R.id.message_red_packet);
    }

    @Override
    protected void bindContentView() {
        CustomAttachRedPacket customAttachRedPacket = (CustomAttachRedPacket) this.message.getAttachment();
        // Replaced on each bind because a holder can be bound to a different message, so a click
        // never queries a stale packet.
        pocket_id = customAttachRedPacket.getPocket_id();
        title = customAttachRedPacket.getTitle();
        hideItemBg();
    }

    @Override
    protected void onItemClick() {
        RetrofitUtils
                .getRedPacketDetail(new CallRequest.GetRedPacketDeatil(pocket_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    LoadingDialog.getInstance(view.getContext()).show();
                })
                .doAfterTerminate(()->{
                    LoadingDialog.getInstance(view.getContext()).dismiss();
                })
                .subscribe(s -> {
                    // Only the packet's recipient can act on it: the logged-in uid must equal
                    // to_uid. Anyone else, the sender included, gets the toast.
                    if(LoginHelper.getInstance().getSimpleUserInfo().getUid().equals(s.getData().getTo_uid())){
                        // Statuses other than 2, 3 and 4 match no case, so the tap does nothing
                        // and shows no toast.
                        switch (s.getData().getStatus()){
                            case 2://未领取
                                // The nickname and avatar belong to the packet's uid, meaning the
                                // sender, and are looked up in UserInfoCache once for each field.
                                openUnOpened(UserInfoCache.getInstance().getUser(s.getData().getUid()).getNickName(),
                                        UserInfoCache.getInstance().getUser(s.getData().getUid()).getAvatar(),
                                        s.getData().getMoney());
                                break;
                            // Statuses 3 and 4 share one screen, which receives the raw status so
                            // it can tell the two apart. The extra keys must match the ones
                            // ReceiveRedPacketActivity reads.
                            case 3:
                            case 4:
                                UserInfoCache.YDLUser ydlUser = UserInfoCache.getInstance().getUser(s.getData().getUid());
                                Intent intent = new Intent(view.getContext(),ReceiveRedPacketActivity.class);
                                intent.putExtra("status",s.getData().getStatus());
                                intent.putExtra("money",s.getData().getMoney());
                                intent.putExtra("name",ydlUser.getNickName());
                                intent.putExtra("head_url",ydlUser.getAvatar());
                                view.getContext().startActivity(intent);
                                break;
                         }
                    }else {
                        ToastUtils.toastShort(view.getContext(),"发生异常");
                    }

                }, throwable -> {
                    // Network and parse failures show the same text as the recipient mismatch, so
                    // the user cannot tell which one happened.
                    ToastUtils.toastShort(view.getContext(),"发生异常");
                });
    }

    /**
     * Passes the avatar first and the nickname second to newInstance, which is the reverse of this
     * method's parameter order. The cast needs the view's context to be an Activity. The dialog is
     * added through the framework fragment manager and tagged with its simple class name.
     */
    private void openUnOpened(String nickName, String head_url, String money) {
        imRedPacketDialogFragment = IMRedPacketDialogFragment.newInstance(head_url,nickName,pocket_id,money);
        imRedPacketDialogFragment.show(((Activity)view.getContext()).getFragmentManager(),imRedPacketDialogFragment.getClass().getSimpleName());
    }
}
