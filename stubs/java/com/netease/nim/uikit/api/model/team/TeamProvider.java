// Stand-in for the NetEase IM UIKit's team lookup.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

public interface TeamProvider {

    /**
     * @return the team, or null when it is not known
     */
    Team getTeamById(String teamId);
}
