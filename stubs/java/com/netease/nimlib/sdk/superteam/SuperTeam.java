// Stand-in for the NetEase IM SDK's super team (large group chat).
package com.netease.nimlib.sdk.superteam;

public interface SuperTeam {
}
