/*
 * Set once by the constructor and never changed. Only name and value have getters, so id, type and
 * sort can't be read from outside.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 机构分类：一条字典项（id、字典类型、名称、排序、取值），例如所属系统"党委"取值"01"。
 */
public class CategoryOrg {
    private String id;
    private String type;
    private String name;
    private int sort;
    private String value;

    public CategoryOrg(String id, String type, String name, int sort, String value) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.sort = sort;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
