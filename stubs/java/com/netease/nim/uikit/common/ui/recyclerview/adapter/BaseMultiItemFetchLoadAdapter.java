// Stand-in for the NetEase IM UIKit's chat-message list adapter; only its type is used here.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

public abstract class BaseMultiItemFetchLoadAdapter {
}
