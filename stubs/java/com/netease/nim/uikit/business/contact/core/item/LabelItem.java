// Stand-in for the NetEase IM UIKit's group label row (e.g. "A").
package com.netease.nim.uikit.business.contact.core.item;

public class LabelItem extends AbsContactItem {

    private final String text;

    public LabelItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return -1;
    }
}
