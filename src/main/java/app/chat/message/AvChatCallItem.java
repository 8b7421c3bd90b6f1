/*
 * Renders a call-status message in the chat list and offers a re-invite button on fresh incoming
 * calls. bindContentView casts the attachment and passes it to bindCallStatus, which sets the icon
 * side, the caller or callee text and the button's visibility. A click runs CallChecker for the
 * message's session; when it answers, a toast is shown and the button is hidden. The bubble
 * background depends on the attachment's consultation flag.
 */
package app.chat.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachConsultCallStatus;

import kotlin.jvm.functions.Function1;

import call2.CallChecker;

import kotlin.Unit;

import chat.item.BaseMessageHolder;

public class AvChatCallItem extends BaseMessageHolder {

    public TextView stateText, btnView;

    public ImageView leftIcon, rightIcon;

    public View lineView;

    @Override
    public int getContentResId() {
        return com.welreno.avchatkit.R.layout.nim_message_item_avchat;
    }

    @Override
    public void inflateContentView() {
        leftIcon = findViewById(com.welreno.zj.android.R.id.message_item_type_img_left);
        rightIcon = findViewById(com.welreno.zj.android.R.id.message_item_type_img_right);
        stateText = findViewById(com.welreno.avchatkit.R.id.message_item_avchat_state);
        lineView = findViewById(com.welreno.zj.android.R.id.message_item_avchat_line);
        btnView = findViewById(com.welreno.zj.android.R.id.message_item_avchat_btn);
    }

    @Override
    public void bindContentView() {
        CustomAttachConsultCallStatus attachment = (CustomAttachConsultCallStatus) message.getAttachment();

        bindCallStatus(attachment);
    }

    public final void bindCallStatus(CustomAttachConsultCallStatus attachment) {
        if (isReceivedMessage()) {
            leftIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.GONE);
        } else {
            leftIcon.setVisibility(View.GONE);
            rightIcon.setVisibility(View.VISIBLE);
        }

        if (isReceivedMessage()) {
            // Received messages show the callee field; sent messages show the caller field.
            stateText.setText(attachment.getCallee());
        } else {
            stateText.setText(attachment.getCaller());
        }

        long d = System.currentTimeMillis();
        long t = message.getTime();
        // A message counts as timed out once it is more than 60,000 ms old. For example, one sent
        // 45 seconds ago is still fresh.
        boolean istimeOut = d - t > 1000 * 60;
        Integer i = attachment.getPullCall();

        // The null check runs first, so the Integer is never unboxed when it is absent; all four
        // conditions must hold. The check runs only at bind time, so a button already shown stays
        // until the item is bound again.
        if (!istimeOut && i != null && i == 1 && isReceivedMessage()) {
            lineView.setVisibility(View.VISIBLE);
            btnView.setVisibility(View.VISIBLE);
            btnView.setOnClickListener(view -> reinvite(view));
        } else {
            lineView.setVisibility(View.GONE);
            btnView.setVisibility(View.GONE);
        }
    }

    private void reinvite(View v) {
        String sessionId = message.getSessionId();

        CallChecker.INSTANCE.checkCall(v.getContext(), sessionId, 0L, new Function1<String, Unit>() {
            @Override public Unit invoke(String s) {
                // An empty reply shows a fixed notice and any other reply is shown as is. In both
                // cases the button and divider are hidden afterwards.
                if (TextUtils.isEmpty(s)) {
                    com.welreno.zj.android.utils.ToastUtils2.showShortToast(v.getContext(), "此次呼叫邀请已失效");
                } else {
                    com.welreno.zj.android.utils.ToastUtils2.showShortToast(v.getContext(), s);
                }
                lineView.setVisibility(View.GONE);
                btnView.setVisibility(View.GONE);
                // Kotlin's Function1 requires a Unit value to be returned from Java.
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public int leftBackground() {
        CustomAttachConsultCallStatus attachment = (CustomAttachConsultCallStatus) message.getAttachment();
        String isConsultation = attachment.getIsConsultOrder();
        // Only the exact string "true" selects the regular bubble; null or any other value gives
        // the tip bubble. rightBackground follows the same rule.
        if ("true".equals(isConsultation)) {
            return com.welreno.zj.android.R.drawable.message_receive_content_bg;
        } else {
            return com.welreno.zj.android.R.drawable.message_receive_content_tip_bg;
        }
    }

    @Override
    public int rightBackground() {
        CustomAttachConsultCallStatus attachment = (CustomAttachConsultCallStatus) message.getAttachment();
        String isConsultation = attachment.getIsConsultOrder();
        if ("true".equals(isConsultation)) {
            return com.welreno.zj.android.R.drawable.message_send_content_bg;
        } else {
            return com.welreno.zj.android.R.drawable.message_send_content_tip_bg;
        }
    }

    public AvChatCallItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }
}
