// Stand-in for the NetEase IM UIKit's grouping of contacts (by initial letter).
package com.netease.nim.uikit.business.contact.core.model;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;

import java.text.Collator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ContactGroupStrategy {

    /**
     * The first character (in pinyin order) of each initial A to Z that starts a Chinese syllable.
     */
    private static final String PINYIN_BOUNDARIES = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String PINYIN_INITIALS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private final Map<String, Integer> orders = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();

    /**
     * Groups are listed by order, lowest first; a group with an empty title gets no label row.
     */
    public final void add(String group, int order, String title) {
        orders.put(group, order);
        titles.put(group, title);
    }

    /**
     * Adds the groups "A" to "Z", numbered from order.
     */
    public final void addABC(int order) {
        for (char c = 'A'; c <= 'Z'; c++) {
            add(String.valueOf(c), order++, String.valueOf(c));
        }
    }

    /**
     * The initial of a contact's name, A to Z (of the pinyin for a Chinese name), else "?".
     */
    public String belongs(AbsContactItem item) {
        if (item instanceof ContactItem) {
            String name = ((ContactItem) item).getContact().getDisplayName();
            if (name != null && !name.isEmpty()) {
                char c = Character.toUpperCase(name.charAt(0));
                if (c >= 'A' && c <= 'Z') {
                    return String.valueOf(c);
                }
                if (c >= '\u4e00' && c <= '\u9fa5') {
                    return pinyinInitial(String.valueOf(c));
                }
            }
        }
        return "?";
    }

    private static String pinyinInitial(String hanzi) {
        Collator collator = Collator.getInstance(Locale.CHINA);
        String initial = "?";
        for (int i = 0; i < PINYIN_BOUNDARIES.length(); i++) {
            if (collator.compare(hanzi, PINYIN_BOUNDARIES.substring(i, i + 1)) >= 0) {
                initial = PINYIN_INITIALS.substring(i, i + 1);
            }
        }
        return initial;
    }

    /**
     * Unknown groups come last.
     */
    public int order(String group) {
        Integer order = orders.get(group);
        return order == null ? Integer.MAX_VALUE : order;
    }

    public String title(String group) {
        String title = titles.get(group);
        return title == null ? "" : title;
    }
}
