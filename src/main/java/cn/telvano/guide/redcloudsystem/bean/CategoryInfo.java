/*
 * Display data for one category entry.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 分类信息实体类（holder数据）
 */
public class CategoryInfo {
    public String title;
    public int icon;
    public String url;
    public String umengID;
    public String tag; // 作为区别各个实例
    public boolean show; // 作为控制是否显示（可以根据标识进行来控制）

    /**
     * Copies all six arguments into public fields with no checks; every field stays writable
     * afterwards.
     */
    public CategoryInfo(String title, int icon, String url, String umengID, String tag, boolean show) {
        this.title = title;
        this.icon = icon;
        this.url = url;
        this.umengID = umengID;
        this.tag = tag;
        this.show = show;
    }
}
