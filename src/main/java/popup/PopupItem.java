/*
 * Holds one popup menu entry: the constructor stores the context, entry type, session id, session
 * type and label, and each getter returns its value unchanged. SessionPopupWindow shows the title
 * and hands the whole item back to its click listener.
 */
package popup;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/** One entry of a chat's popup menu: its type (what a tap does), the session and the label. */
public class PopupItem {
    private final Context context;
    /**
     * The value is only stored here; this class gives it no meaning.
     */
    private final int type;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final String title;

    public PopupItem(Context context, int type, String sessionId, SessionTypeEnum sessionType, String title) {
        this.context = context;
        this.type = type;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.title = title;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public String getTitle() {
        return title;
    }
}
