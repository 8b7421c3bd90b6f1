// Stand-in for the NetEase NIM SDK (not served; native code): a member of a team.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMemberType;

import java.io.Serializable;

public interface TeamMember extends Serializable {
    String getTid();

    String getAccount();

    String getTeamNick();

    TeamMemberType getType();
}
