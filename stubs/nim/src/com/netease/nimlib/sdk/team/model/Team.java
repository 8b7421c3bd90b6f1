// Stand-in for the NetEase NIM SDK (not served; native code): a team (group).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

public interface Team {
    String getId();

    String getName();

    String getIcon();

    TeamTypeEnum getType();

    /** Extension the server side set, a JSON string or null. */
    String getExtServer();

    /** Whether the logged-in account is a member. */
    boolean isMyTeam();

    boolean isAllMute();
}
