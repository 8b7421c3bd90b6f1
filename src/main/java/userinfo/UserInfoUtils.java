package userinfo;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welreno.uikit.api.NimUIKit;

/** Names shown for a session: the peer's name or the team's, else the id itself. */
public class UserInfoUtils {
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(id);
            return team == null || team.getName() == null ? id : team.getName();
        }
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(id);
        return info == null || info.getName() == null ? id : info.getName();
    }
}
