package permission;

import android.app.Activity;

import app.chat3.ChatModule;
import app.chat3.ChatModuleRegistry;

/** What the counsellor may do in the chat with a client, as the chat's module says. */
public class ChatPermissionHelper {
    /** The permissions of the chat with this account. */
    public static class Permission {
        private final ChatModule module;

        Permission(ChatModule module) {
            this.module = module;
        }

        /** Private chat is not allowed (the module refuses it); without a module it is allowed. */
        public boolean isPrivateChatForbidden() {
            return module != null && Boolean.TRUE.equals(module.isChatForbidden());
        }
    }

    public static Permission getPermission(String account) {
        return new Permission(ChatModuleRegistry.getModule(account));
    }

    /** Opens the page that recommends an assistant to this client, through the listener set by the screen that opened the chat. */
    public static void openRecommendPage(Activity activity, String account) {
        ChatModuleRegistry.dispatchAction(activity, account);
    }
}
