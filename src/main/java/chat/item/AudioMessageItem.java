package chat.item;

import android.widget.TextView;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import audio.VoiceMessagePlayer;

/** Voice message: its length in the bubble; a tap plays it. */
public class AudioMessageItem extends BaseMessageHolder {
    public TextView durationView;

    public AudioMessageItem(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    public void inflateContentView() {
        durationView = new TextView(context);
        durationView.setPadding(24, 12, 24, 12);
        contentContainer.addView(durationView);
    }

    @Override
    public void bindContentView() {
        long seconds = Math.max(1, ((AudioAttachment) message.getAttachment()).getDuration() / 1000);
        durationView.setText(isReceivedMessage() ? "((( " + seconds + "\"" : seconds + "\" )))");
    }

    @Override
    protected void onItemClick() {
        VoiceMessagePlayer.getInstance(context).play(0L, message, null);
    }
}
