// Stand-in for the NetEase IM UIKit's contact-list row.
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {

    /**
     * -1 for a group label, 0 for the app's own rows, 1 for a contact.
     */
    public abstract int getItemType();
}
