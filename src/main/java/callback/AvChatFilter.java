package callback;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Tells the chat list which call-record messages to leave out. */
public interface AvChatFilter {
    boolean shouldIgnore(IMMessage message);
}
