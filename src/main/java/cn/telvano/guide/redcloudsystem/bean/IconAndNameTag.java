/*
 * Mutable pair: icon is an int resource id that reads 0 until set, and name is null until set.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 带图标的名称标签（图标资源id和名称）
 */
public class IconAndNameTag {
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
