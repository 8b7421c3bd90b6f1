/*
 * Renders a chat message whose attachment is a CustomAttachRedPacket as a tappable card showing
 * the packet title, and on tap fetches that packet's detail from the server. bindContentView
 * stores the packet id and title from the attachment and creates a new loading dialog, and
 * onItemClick depends on all three, so a tap is only handled correctly after a bind. The detail
 * request runs on the io scheduler and its result is handled on the main thread. There the loader
 * is dismissed and, only when the logged-in user matches the packet's to_uid, either a dialog or
 * ReceiveRedPacketActivity is opened depending on the returned status.
 */
package com.welreno.zj.android.im_ydl.session.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachRedPacket;
import com.welreno.zj.android.utils.LoginHelper;
import com.welreno.zj.android.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 可领取的 红包
 */

public class MsgViewHolderRedPacket extends MsgViewHolderBase {
    private View message_red_packet;
    private TextView packet_title;
    /**
     * Packet id from the last bound attachment; sent in the detail request and passed on to the
     * dialog in openUnOpened.
     */
    private String pocket_id;
    /**
     * Title from the attachment; shown on the card and forwarded to the dialog.
     */
    private String title;
    /**
     * Recreated on every bind, so a recycled holder never reuses the previous message's loader
     * instance.
     */
    private LoadingDialogFragment progressDialogFragment;
    private IMRedPacketDialogFragment imRedPacketDialogFragment;

    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        message_red_packet = view.findViewById(R.id.message_red_packet);
        packet_title = view.findViewById(R.id.packet_title);
    }

    @Override
    protected void bindContentView() {
        CustomAttachRedPacket attachment = (CustomAttachRedPacket) message.getAttachment();
        // The loader is created with an empty message string.
        progressDialogFragment = LoadingDialogFragment.Companion.newInstance("");
        pocket_id = attachment.getPocket_id();
        title = attachment.getTitle();
        packet_title.setText(title);
        hideItemBg();
    }

    @Override
    protected void onItemClick() {
        // The view's context is cast to AppCompatActivity, so the card must be hosted in one or
        // this line throws ClassCastException.
        progressDialogFragment.show(((AppCompatActivity) view.getContext()).getSupportFragmentManager(), progressDialogFragment.getClass().getSimpleName());
        RetrofitUtils.getRedPacketDetail(new CallRequest.GetRedPacketDeatil(pocket_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        jsonBean -> {
                            progressDialogFragment.dismissAllowingStateLoss();
                            // Only the user whose uid equals the packet's to_uid gets past here;
                            // any other user sees a short toast and nothing opens.
                            if (LoginHelper.getInstance().getUser().getUid().equals(jsonBean.getData().getTo_uid())) {
                                // Statuses other than 2, 3 and 4 match no case, so the tap ends
                                // with only the loader closed.
                                switch (jsonBean.getData().getStatus()) {
                                    case 2:
                                        // Nickname and avatar belong to the data's uid and come
                                        // from UserInfoCache, which is queried once for each
                                        // value.
                                        openUnOpened(UserInfoCache.getInstance().getUser(jsonBean.getData().getUid()).getNickName(), UserInfoCache.getInstance().getUser(jsonBean.getData().getUid()).getAvatar(), jsonBean.getData().getMoney());
                                        break;
                                    case 3:
                                    case 4:
                                        // 跳去抢到红包页面
                                        UserInfoCache.YDLUser user = UserInfoCache.getInstance().getUser(jsonBean.getData().getUid());
                                        // Status, money, nickname and avatar are handed to
                                        // ReceiveRedPacketActivity under the keys "status",
                                        // "money", "name" and "head_url".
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
                            // On failure the loader is dismissed only if it is still attached, and
                            // no message is shown to the user.
                            if (progressDialogFragment.isAdded()) {
                                progressDialogFragment.dismissAllowingStateLoss();
                            }
                        }
                );
    }

    /**
     * Builds the dialog from avatar, nickname, the stored pocket_id, money and title, and shows it
     * through the platform Activity FragmentManager rather than the support manager used for the
     * loader.
     */
    private void openUnOpened(String nickName, String avatar, String money) {
        imRedPacketDialogFragment = IMRedPacketDialogFragment.newInstance(avatar, nickName, pocket_id, money, title);
        imRedPacketDialogFragment.show(((Activity) view.getContext()).getFragmentManager(), imRedPacketDialogFragment.getClass().getSimpleName());
    }

    @Override
    protected int getContentResId() {
        // Layout holding the message_red_packet container and the packet_title text.
        return R.layout.ui_message_red_packet;
    }

}
