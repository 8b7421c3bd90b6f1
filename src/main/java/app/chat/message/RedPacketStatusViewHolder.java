/*
 * Renders a red packet status line with the first "红包" tinted, no item background and no avatar. A
 * tap fetches the packet details by pocket id and, only when the current user is the recipient,
 * opens the packet dialog for status 2 or starts ReceiveRedPacketActivity for status 3 or 4. Other
 * statuses do nothing more, while a different recipient or a request error shows a toast. The
 * loading dialog used by the tap is recreated on each bind, so onItemClick depends on
 * bindContentView having run.
 */
package app.chat.message;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.redpacket.IMRedPacketDialogFragment;
import com.welreno.zj.android.activity.redpacket.ReceiveRedPacketActivity;
import com.welreno.zj.android.base.ApiParams;
import com.welreno.zj.android.dialogfragment.LoadingDialogFragment;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentRedStatus;
import com.welreno.zj.android.utils.ToastUtils2;
import com.welreno.zj.android.utils.UserHelper;

import com.welreno.zj.android.utils.UserManager;
import api.ApiClient;
import chat.item.BaseMessageHolder;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RedPacketStatusViewHolder extends BaseMessageHolder {
    public TextView statusView;

    public RedPacketStatusViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Taken from the attachment on bind and used for both the detail request and the packet
     * dialog.
     */
    public String pocketId;

    @Override
    public int getContentResId() {
        return R.layout.ui_message_red_status;
    }

    @Override
    public void inflateContentView() {
        statusView = (TextView) findViewById(R.id.message_receive_tv);
    }

    public String contentText;

    @Override
    public void bindContentView() {
        // A fresh dialog per bind, so after rebinding this holder never reuses a dialog from an
        // earlier message.
        loadingDialog = LoadingDialogFragment.Companion.newInstance(null);
        CustomAttachmentRedStatus redStatus = (CustomAttachmentRedStatus) message.getAttachment();
        pocketId = redStatus.getPocket_id();
        // toContent must be non-null; indexOf on null throws NullPointerException.
        String toContent = redStatus.getTo_content();
        // Only the first "红包" gets the opaque color. For "你领取了红包" the index is 4 and the span
        // covers [4, 6). Text without "红包" gives -1 and is left uncolored.
        int index = toContent.indexOf("红包");
        SpannableStringBuilder builder = new SpannableStringBuilder(toContent);
        if (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(0xffd3574c), index, index + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        statusView.setText(builder);
        hideItemBg();
        hideHead();
    }

    public IMRedPacketDialogFragment redPacketDialog;
    public LoadingDialogFragment loadingDialog;

    /**
     * Shown through the Activity's framework FragmentManager, unlike the loading dialog, so the
     * context must be an Activity; an empty string is passed as the title.
     */
    public final void showRedPacketDialog(String nickname, String url, String money) {
        redPacketDialog = IMRedPacketDialogFragment.newInstance(url, nickname, pocketId, money, "");
        redPacketDialog.show(((Activity) (view.getContext())).getFragmentManager(), redPacketDialog.getClass().getSimpleName());
    }

    @Override
    public void onItemClick() {
        // The cast assumes the item view's context is an AppCompatActivity.
        loadingDialog.show(((AppCompatActivity) view.getContext()).getSupportFragmentManager(), loadingDialog.getClass().getSimpleName());
        //查询红包详情
        ApiClient.getRedPacketDetail2(new ApiParams.BonusParams(pocketId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bonusRecordBaseBean -> {
            // The dialog closes before any check, so every success path ends with it dismissed.
            loadingDialog.dismiss();
            // Only the recipient named by to_uid may act on the packet; anyone else gets the error
            // toast.
            if (UserHelper.getInstance().getUserInfo2().getUid().equals(bonusRecordBaseBean.getData().getTo_uid())) {
                switch (bonusRecordBaseBean.getData().getStatus()) {
                    case 2:
                        // The sender's nickname and avatar come from the cached user for the
                        // packet's uid; a missing cached user would throw here.
                        showRedPacketDialog(UserManager.getInstance().getUser(bonusRecordBaseBean.getData().getUid()).getNickName(), UserManager.getInstance().getUser(bonusRecordBaseBean.getData().getUid()).getAvatar(), bonusRecordBaseBean.getData().getMoney());
                        break;
                    case 3:
                    // Statuses 3 and 4 share one screen, and the status is passed as an extra so
                    // the activity can tell them apart.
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
            // Request errors also close the dialog and show the same error toast as a recipient
            // mismatch.
            loadingDialog.dismiss();
            ToastUtils2.showShortToast(view.getContext(), "发生异常");
        });
    }
}
