package cn.telvano.guide.redcloudsystem.libraries.addressselector;

import cn.telvano.guide.redcloudsystem.bean.AreaTreeItem;

import java.util.List;

/**
 * One node of the area tree that {@link AddressSelector} shows.
 */
public interface AddressCity {

    String getName();

    String getCode();

    /** 1 for the top level, 2 for its children, and so on */
    int getLvl();

    int getLeaf();

    /**
     * The children, typed as the app's tree item so that callers can put them into their own
     * lists of that type.
     */
    List<AreaTreeItem> getChild();
}
