/*
 * Starts the team and one-to-one chat activities with the given customization and anchor message.
 * Also keeps a static table from attachment class to list-holder class, which registerItem and
 * registerDefaultItem fill and holderOf reads on every lookup. A lookup made before a registration
 * cannot see it and falls back to the default holder.
 */
package router;

import android.app.Activity;
import android.content.Context;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.nimbase.api.model.session.SessionCustomization;
import com.welreno.uikit.api.NimUIKit;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.uikit.business.session.activity.TeamMessageActivity;

import java.util.HashMap;
import java.util.Map;

import app.chat3.ChatModule;
import app.chat3.ChatModuleRegistry;
import chat.item.AudioMessageItem;
import chat.item.BaseMessageHolder;
import chat.item.ImageMessageItem;
import chat.item.TextMessageItem;
import chat.item.UnknownMessageItem;

/**
 * Opens the chat screens, and keeps which list holder shows which attachment type. Text, pictures
 * and voice use their own holders; a custom or call message uses the holder registered for its attachment class (or
 * the nearest registered superclass); anything else uses the default holder.
 */
public class SessionRouter {
    /**
     * Keyed by the exact attachment class; registering the same class again replaces its holder.
     */
    private static final Map<Class<?>, Class<? extends BaseMessageHolder>> holders = new HashMap<>();
    /**
     * Returned by holderOf whenever no other rule matches; registerDefaultItem replaces it.
     */
    private static Class<? extends BaseMessageHolder> defaultHolder = UnknownMessageItem.class;

    public static void registerItem(Class<? extends MsgAttachment> attachment, Class<? extends BaseMessageHolder> holder) {
        holders.put(attachment, holder);
    }

    public static void registerDefaultItem(Class<? extends BaseMessageHolder> holder) {
        defaultHolder = holder;
    }

    /**
     * Text, image and audio return their fixed holders whatever is registered. For a custom or
     * avchat message with an attachment, the attachment's class is looked up, then each superclass
     * in turn up to Object. For example, if a holder is registered only for class B and the
     * attachment is of class C extends B, the lookup misses C and returns B's holder.
     */
    public static Class<? extends BaseMessageHolder> holderOf(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            return TextMessageItem.class;
        }
        if (message.getMsgType() == MsgTypeEnum.image) {
            return ImageMessageItem.class;
        }
        if (message.getMsgType() == MsgTypeEnum.audio) {
            return AudioMessageItem.class;
        }
        MsgAttachment attachment = message.getAttachment();
        // A custom or call message without an attachment, and every other message type, falls
        // through to the default holder.
        if (attachment != null && (message.getMsgType() == MsgTypeEnum.custom || message.getMsgType() == MsgTypeEnum.avchat)) {
            for (Class<?> c = attachment.getClass(); c != null; c = c.getSuperclass()) {
                Class<? extends BaseMessageHolder> holder = holders.get(c);
                if (holder != null) {
                    return holder;
                }
            }
        }
        return defaultHolder;
    }

    /** The one-to-one chat with the kit's call customization. */
    public static void routeP2pChat(Context context, String account, IMMessage anchor) {
        // Always uses the kit's call customization; routeP2pChatWithCustomization takes a
        // caller-given one instead.
        P2PMessageActivity.start(context, account, NimUIKit.getAvChatCustomization(), anchor);
    }

    public static void routeP2pChatWithCustomization(Context context, String account, SessionTypeEnum type,
                                                     SessionCustomization customization, IMMessage anchor) {
        P2PMessageActivity.start(context, account, customization, anchor);
    }

    public static void routeTeamChat(Context context, String tid, SessionCustomization customization, IMMessage anchor) {
        TeamMessageActivity.start(context, tid, customization, null, anchor);
    }

    /** The controller serves the team chat as its module while the chat is open. */
    public static void routeTeamChatWithCallback(Context context, String tid, SessionTypeEnum type, SessionCustomization customization,
                                                 IMMessage anchor, ChatModule controller) {
        // The controller is put in the registry under the team id before the activity is started.
        ChatModuleRegistry.registerModule(controller, tid);
        TeamMessageActivity.start(context, tid, customization, null, anchor);
    }

    /** Leaving the team chat goes back to activityClz. */
    public static void routeTeamChatWithActivity(Context context, String tid, SessionTypeEnum type, SessionCustomization customization,
                                                 Class<? extends Activity> activityClz, IMMessage anchor) {
        // Passes the return activity class where the other team routes pass null.
        TeamMessageActivity.start(context, tid, customization, activityClz, anchor);
    }
}
