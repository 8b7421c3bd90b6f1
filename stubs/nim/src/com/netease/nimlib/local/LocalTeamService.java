// Stand-in for the NetEase NIM SDK (not served; native code): teams as the service holds them; the app never creates teams
// through the SDK (its backend does), so the server side of this stand-in adds them with putTeam.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LocalTeamService implements TeamService {
    private final Map<String, LocalTeam> teams = new HashMap<>();

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    /** Server side: the team exists with these members (replacing an earlier one with this id). */
    public synchronized LocalTeam putTeam(String id, String name, TeamTypeEnum type, String extServer, Collection<String> members) {
        LocalTeam team = new LocalTeam(id, name, type, extServer, members);
        teams.put(id, team);
        return team;
    }

    public static final class LocalTeam implements Team {
        private final String id;
        private final String name;
        private final TeamTypeEnum type;
        private final String extServer;
        private final Set<String> members;
        private volatile boolean allMute;
        private String icon;

        LocalTeam(String id, String name, TeamTypeEnum type, String extServer, Collection<String> members) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.extServer = extServer;
            this.members = new HashSet<>(members);
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        @Override
        public TeamTypeEnum getType() {
            return type;
        }

        @Override
        public String getExtServer() {
            return extServer;
        }

        @Override
        public boolean isMyTeam() {
            return members.contains(LocalNim.account);
        }

        @Override
        public boolean isAllMute() {
            return allMute;
        }

        /** Server side: mutes or unmutes every member. */
        public void setAllMute(boolean allMute) {
            this.allMute = allMute;
        }
    }
}
