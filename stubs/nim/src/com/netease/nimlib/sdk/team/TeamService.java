// Stand-in for the NetEase NIM SDK (not served; native code): team queries; answers from the teams held in com.netease.nimlib.local.LocalTeamService.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.team.model.Team;

public interface TeamService {
    /** The team, or null when it is not known. */
    Team queryTeamBlock(String teamId);
}
