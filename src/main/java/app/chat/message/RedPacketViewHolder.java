/*
 * Renders a red packet bubble showing its title with no item background. Binding stores the pocket
 * id and title and creates a fresh loading dialog. A tap shows that dialog and fetches the packet
 * details. When the current user is the recipient, status 2 opens the packet dialog and status 3
 * or 4 opens ReceiveRedPacketActivity; a different recipient gets a toast, and other statuses only
 * close the loading dialog.
 */
package app.chat.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.redpacket.IMRedPacketDialogFragment;
import com.welreno.zj.android.activity.redpacket.ReceiveRedPacketActivity;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.dialogfragment.LoadingDialogFragment;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachRedPacket;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.UserHelper;

import com.welreno.zj.android.utils.UserManager;
import api.ApiClient;
import chat.item.BaseMessageHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedPacketViewHolder extends BaseMessageHolder {

    public String pocketId, title;
    public TextView titleView;
    public View packetView;

    public RedPacketViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    public IMRedPacketDialogFragment redPacketDialog;
    public LoadingDialogFragment loadingDialog;

    @Override
    public int getContentResId() {
        return R.layout.ui_message_red_packet;
    }

    @Override
    public void bindContentView() {
        CustomAttachRedPacket redPacketAttachment = (CustomAttachRedPacket) message.getAttachment();
        // Recreated on every bind, so onItemClick always works with the dialog from this message's
        // bind and must follow it.
        loadingDialog = LoadingDialogFragment.Companion.newInstance("");
        pocketId = redPacketAttachment.getPocket_id();
        title = redPacketAttachment.getTitle();
        titleView.setText(title);

        hideItemBg();
    }

    /**
     * Passes the bound title through; the context must be an Activity because the framework
     * FragmentManager is used.
     */
    public final void showRedPacketDialog(String nickname, String url, String money) {
        redPacketDialog = IMRedPacketDialogFragment.newInstance(url, nickname, pocketId, money, title);
        redPacketDialog.show(((Activity) (view.getContext())).getFragmentManager(), redPacketDialog.getClass().getSimpleName());
    }


    @Override
    public void inflateContentView() {
        packetView = view.findViewById(R.id.message_red_packet);
        titleView = view.findViewById(R.id.packet_title);
    }

    @Override
    public void onItemClick() {

        // The cast assumes the item view's context is an AppCompatActivity.
        loadingDialog.show(((AppCompatActivity) view.getContext()).getSupportFragmentManager(), loadingDialog.getClass().getSimpleName());
        ApiClient.getRedPacketDetail2(new ApiParams.BonusParams(pocketId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bonusRecordBaseBean -> {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws
            // when the activity state is already saved as the reply arrives.
            loadingDialog.dismissAllowingStateLoss();
            // Only the recipient named by to_uid may open the packet; anyone else gets the error
            // toast.
            if (UserHelper.getInstance().getUserInfo2().getUid().equals(bonusRecordBaseBean.getData().getTo_uid())) {
                switch (bonusRecordBaseBean.getData().getStatus()) {
                    case 2:
                        // The sender's nickname and avatar come from the cached user for the
                        // packet's uid.
                        showRedPacketDialog(UserManager.getInstance().getUser(bonusRecordBaseBean.getData().getUid()).getNickName(), UserManager.getInstance().getUser(bonusRecordBaseBean.getData().getUid()).getAvatar(), bonusRecordBaseBean.getData().getMoney());
                        break;
                    case 3:
                    // Statuses 3 and 4 share one screen, and the status travels as an extra so the
                    // activity can tell them apart.
                    case 4: {
                        final UserManager.CachedUser user = UserManager.getInstance().getUser(bonusRecordBaseBean.getData().getUid());
                        Intent intent = new Intent(view.getContext(), ReceiveRedPacketActivity.class);
                        intent.putExtra("status", bonusRecordBaseBean.getData().getStatus());
                        intent.putExtra("money", bonusRecordBaseBean.getData().getMoney());
                        intent.putExtra("name", user.getNickName());
                        intent.putExtra("head_url", user.getAvatar());
                        view.getContext().startActivity(intent);
                        break;
                    }
                }
            } else {
                ToastUtils2.showShortToast(view.getContext(), "发生异常");
            }
        }, e -> {
            // On error the dialog closes only if it is attached, and no toast is shown.
            if (loadingDialog.isAdded())
                loadingDialog.dismissAllowingStateLoss();
        });
    }
}
