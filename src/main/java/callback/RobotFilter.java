package callback;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** Tells the chat list which robot messages to leave out. */
public interface RobotFilter {
    boolean shouldIgnore(IMMessage message);
}
