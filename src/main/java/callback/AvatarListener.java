package callback;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Taps on the avatar (and read receipt) of a message in the chat list. */
public interface AvatarListener {
    void onAvatarClicked(Context context, IMMessage message);

    void onAckMsgClicked(Context context, IMMessage message);

    void onAvatarLongClicked(Context context, IMMessage message);
}
