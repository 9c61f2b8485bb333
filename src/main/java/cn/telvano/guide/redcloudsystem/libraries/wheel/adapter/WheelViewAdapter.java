package cn.telvano.guide.redcloudsystem.libraries.wheel.adapter;

/**
 * The items of a wheel column.
 */
public interface WheelViewAdapter {

    /** the item shown at index */
    Object getItem(int index);

    int getItemsCount();

    /** the index of the item, or -1 */
    int indexOf(Object o);
}
