// Stand-in for the NetEase IM SDK's team (group chat).
package com.netease.nimlib.sdk.team.model;

public interface Team {
}
