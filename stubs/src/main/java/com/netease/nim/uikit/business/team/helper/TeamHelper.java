// Stand-in for the NetEase UI kit's TeamHelper: names of team members. The stand-in IM has no team
// nicknames, so members go by their user names.
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

public class TeamHelper {
    /** The member's name in the team, "我" for the signed-in account. */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        if (account != null && account.equals(NimUIKit.getAccount())) {
            return "我";
        }
        return getDisplayNameWithoutMe(teamId, account);
    }

    /** The member's name in the team, also for the signed-in account. */
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }
}
