/*
 * Supplies AreaVo names to a wheel picker: each item is exposed by index as its name, and indexOf
 * maps a name back to its position. Lookup is a linear scan that returns the first match, so with
 * duplicate names only the earliest position is found.
 */
package cn.telvano.guide.redcloudsystem.adapter;

import cn.telvano.guide.redcloudsystem.bean.AreaVo;
import cn.telvano.guide.redcloudsystem.libraries.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;

public class RCSAreaSelectAdapter implements WheelViewAdapter {
    /** * The default items length */
    public static final int DEFAULT_LENGTH = 4;

    // items
    protected ArrayList<AreaVo> items;
    // length
    private int length;

    /** * Constructor * @param items the items * @param length the items length */
    public RCSAreaSelectAdapter(ArrayList<AreaVo> items, int length) {
        this.items = items;
        this.length = length;
    }
    /** * Constructor * @param items the items */
    public RCSAreaSelectAdapter(ArrayList<AreaVo> items) {
        this(items, DEFAULT_LENGTH);
    }

    /**
     * An index below 0 or at or beyond the size yields an empty string instead of throwing. For
     * example, index 3 on three items gives "".
     */
    @Override public Object getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return ((AreaVo)(items.get(index))).getName();
        }
        return "";
    }

    @Override public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override public int indexOf(Object o) {
        return indexOfAreaVo(o);
    }

    /**
     * A null argument matches the first item whose name is null. A String matches the first equal
     * name. Any other type, such as an AreaVo, returns -1. For example, with names ["A","B","A"],
     * indexOfAreaVo("A") returns 0.
     */
    public int indexOfAreaVo(Object o) {
        int size = items.size();

        if (o == null) {
            for (int i = 0; i < size; i++) {
                if (items.get(i).getName() == null)
                    return i;
            }
        } else if(o instanceof String){
            String name = (String)o;
            for (int i = 0; i < size; i++) {
                if (name.equals(items.get(i).getName()))
                    return i;
            }
        }
        // Reached when nothing matched, including when the list is empty.
        return -1;
    }
}
