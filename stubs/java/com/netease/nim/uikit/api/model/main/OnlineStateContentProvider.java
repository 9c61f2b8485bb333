// Stand-in for the NetEase IM UIKit's online-state text source.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {

    String getSimpleDisplay(String account);
}
