// Stand-in for the NetEase IM UIKit's super-team lookup.
package com.netease.nim.uikit.api.model.superteam;

import com.netease.nimlib.sdk.superteam.SuperTeam;

public interface SuperTeamProvider {

    /**
     * @return the super team, or null when it is not known
     */
    SuperTeam getTeamById(String teamId);
}
