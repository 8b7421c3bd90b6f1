/*
 * Configuration object extending BaseRequest. The constructor passes the app key and extra map to
 * the superclass and sets the title and the required ChatStyle. Five display flags keep their
 * field defaults: avatar, badge and reply on, muted and pinned off. The fields are public, so
 * callers change flags directly, and the class offers only getters.
 */
package app.config3;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import app.chatstyle.ChatStyle;

public final class ChatConfig extends BaseRequest {
    @NonNull
    public ChatStyle style;
    public String title;
    public boolean showAvatar = true;
    public boolean showBadge = true;
    public boolean allowReply = true;
    public boolean muted = false;
    public boolean pinned = false;

    @SuppressWarnings("unused")
    public List<String> keywords;

    public ChatConfig(String title, String appKey, @NonNull ChatStyle style, HashMap<String, String> extra) {
        super(appKey, extra);
        this.title = title;
        this.style = style;
    }

    public String getTitle() { return title; }
    @NonNull public ChatStyle getStyle() { return style; }
    public boolean isShowAvatar() { return showAvatar; }
    public boolean isShowBadge() { return showBadge; }
    public boolean isAllowReply() { return allowReply; }
    public boolean isMuted() { return muted; }
    public boolean isPinned() { return pinned; }
}
