// Stand-in for the NetEase IM UIKit's contact-list rows.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;

import java.util.Map;

public abstract class AbsContactDataList {

    public abstract int getCount();

    public abstract AbsContactItem getItem(int position);

    public abstract boolean isEmpty();

    /**
     * Group key (e.g. "A") to the position where that group starts.
     */
    public abstract Map<String, Integer> getIndexes();

    /**
     * The search the rows were filtered by, or null for all rows.
     */
    public abstract TextQuery getQuery();
}
