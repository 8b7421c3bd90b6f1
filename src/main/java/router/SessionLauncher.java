/*
 * Opens a team or one-to-one chat for an account together with its chat module. A team chat's
 * module is first registered in ChatModuleRegistry under the team id, and then TeamMessageActivity
 * starts. A one-to-one chat hands the module straight to P2PMessageActivity.
 */
package router;

import android.content.Context;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.nimbase.api.model.session.SessionCustomization;
import com.welreno.uikit.business.session.activity.P2PMessageActivity;
import com.welreno.uikit.business.session.activity.TeamMessageActivity;

import app.chat3.ChatModule;
import app.chat3.ChatModuleRegistry;

/** Opens a chat together with the module that serves it (its peer's settings and actions). */
public class SessionLauncher {
    public static void launch(Context context, String account, SessionTypeEnum type, SessionCustomization customization,
                              IMMessage anchor, ChatModule module) {
        if (type == SessionTypeEnum.Team) {
            // A null module registers nothing, and the team chat still opens.
            if (module != null) {
                ChatModuleRegistry.registerModule(module, account);
            }
            TeamMessageActivity.start(context, account, customization, null, anchor);
        } else {
            P2PMessageActivity.start(context, account, customization, anchor, module);
        }
    }
}
