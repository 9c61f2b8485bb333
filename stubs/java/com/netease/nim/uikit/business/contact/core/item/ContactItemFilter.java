// Stand-in for the NetEase IM UIKit's contact row filter.
package com.netease.nim.uikit.business.contact.core.item;

public interface ContactItemFilter {

    /**
     * @return true when the item matches
     */
    boolean filter(AbsContactItem item);
}
