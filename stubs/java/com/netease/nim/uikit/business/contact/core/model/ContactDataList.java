// Stand-in for the NetEase IM UIKit's grouped contact list: label rows followed by their contacts.
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.LabelItem;
import com.netease.nim.uikit.business.contact.core.query.TextQuery;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContactDataList extends AbsContactDataList {

    private final ContactGroupStrategy groupStrategy;
    private final List<AbsContactItem> added = new ArrayList<>();
    private final List<AbsContactItem> rows = new ArrayList<>();
    private final Map<String, Integer> indexes = new HashMap<>();

    public ContactDataList(ContactGroupStrategy groupStrategy) {
        this.groupStrategy = groupStrategy;
    }

    public void add(AbsContactItem item) {
        added.add(item);
    }

    /**
     * Lays out the added items: groups in the strategy's order, each opened by its label row when
     * it has a title, contacts sorted by name (Chinese names by pinyin) within a group.
     */
    public void build() {
        Map<String, List<AbsContactItem>> groups = new HashMap<>();
        for (AbsContactItem item : added) {
            String group = groupStrategy.belongs(item);
            List<AbsContactItem> members = groups.get(group);
            if (members == null) {
                members = new ArrayList<>();
                groups.put(group, members);
            }
            members.add(item);
        }
        List<String> keys = new ArrayList<>(groups.keySet());
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.compare(groupStrategy.order(a), groupStrategy.order(b));
            }
        });
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Comparator<AbsContactItem> byName = new Comparator<AbsContactItem>() {
            @Override
            public int compare(AbsContactItem a, AbsContactItem b) {
                return collator.compare(nameOf(a), nameOf(b));
            }
        };
        rows.clear();
        indexes.clear();
        for (String key : keys) {
            indexes.put(key, rows.size());
            String title = groupStrategy.title(key);
            if (!title.isEmpty()) {
                rows.add(new LabelItem(title));
            }
            List<AbsContactItem> members = groups.get(key);
            Collections.sort(members, byName);
            rows.addAll(members);
        }
    }

    private static String nameOf(AbsContactItem item) {
        if (item instanceof ContactItem) {
            String name = ((ContactItem) item).getContact().getDisplayName();
            return name == null ? "" : name;
        }
        return "";
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public AbsContactItem getItem(int position) {
        return position >= 0 && position < rows.size() ? rows.get(position) : null;
    }

    @Override
    public boolean isEmpty() {
        return rows.isEmpty();
    }

    @Override
    public Map<String, Integer> getIndexes() {
        return indexes;
    }

    @Override
    public TextQuery getQuery() {
        // Always null in this stub, unlike the UIKit, which returns the query the list was built
        // with.
        return null;
    }
}
