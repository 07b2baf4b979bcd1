// Stand-in for the NetEase AV chat kit's ITeamDataProvider: the app's team member names for team calls.
package com.netease.nim.avchatkit.model;

public interface ITeamDataProvider {
    String getDisplayNameWithoutMe(String teamId, String account);

    String getTeamMemberDisplayName(String teamId, String account);
}
