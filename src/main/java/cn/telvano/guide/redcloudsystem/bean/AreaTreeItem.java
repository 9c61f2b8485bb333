/*
 * Node of an area tree exposed through AddressCity. Name, code, level, leaf flag and children come
 * from public fields, which stay directly writable.
 */
package cn.telvano.guide.redcloudsystem.bean;

import cn.telvano.guide.redcloudsystem.libraries.addressselector.AddressCity;

import java.util.ArrayList;

public class AreaTreeItem implements AddressCity {

    public String id;
    public String pid;
    public String code;
    public String name;
    public int weight;
    public int lvl;
    public int leaf;
    public boolean check;
    /**
     * Children are the same type, so the tree nests recursively; getChild returns this list
     * itself.
     */
    public ArrayList<AreaTreeItem> child;

    public String getId() {
        return id;
    }

    /**
     * getId and getPId are not AddressCity overrides, so they are reachable only through this
     * class.
     */
    public String getPId() {
        return pid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public int getLvl() {
        return lvl;
    }

    @Override
    public int getLeaf() {
        return leaf;
    }

    @Override
    public ArrayList<AreaTreeItem> getChild() {
        return child;
    }

}
