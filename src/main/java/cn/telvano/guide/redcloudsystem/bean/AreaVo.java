package cn.telvano.guide.redcloudsystem.bean;

/**
 * 地域+组织机构实体
 */
public class AreaVo  implements Comparable<AreaVo>{

    private static final long serialVersionUID = 8030023983021201711L;


    private String id;

    private String code;

    private String name;

    private String pid;

    private String adminCode;

    /**
     * Integer wrappers can be null. Unboxing lvl, leaf or weight into an int then throws
     * NullPointerException.
     */
    private Integer lvl;

    private Integer leaf;

    private Integer weight;

    /**
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id 要设置的 id
     */
    public void setId( String id ) {
        this.id = id;

    }

    /**
     * @return pid
     */
    public String getPid() {
        return pid;
    }

    /**
     * @param pid 要设置的 pid
     */
    public void setPid( String pid ) {
        this.pid = pid;

    }

    /**
     * @return adminCode
     */
    public String getAdminCode() {
        return adminCode;
    }

    /**
     * @param adminCode 要设置的 adminCode
     */
    public void setAdminCode( String adminCode ) {
        this.adminCode = adminCode;

    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name 要设置的 name
     */
    public void setName( String name ) {
        this.name = name;

    }

    /**
     * @return code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code 要设置的 code
     */
    public void setCode( String code ) {
        this.code = code;

    }

    /**
     * @return lvl
     */
    public Integer getLvl() {
        return lvl;
    }

    /**
     * @param lvl 要设置的 lvl
     */
    public void setLvl( Integer lvl ) {
        this.lvl = lvl;

    }

    /**
     * @return leaf
     */
    public Integer getLeaf() {
        return leaf;
    }

    /**
     * @param leaf 要设置的 leaf
     */
    public void setLeaf( Integer leaf ) {
        this.leaf = leaf;

    }

    /**
     * @return weight
     */
    public Integer getWeight() {
        return weight;
    }

    /**
     * @param weight 要设置的 weight
     */
    public void setWeight( Integer weight ) {
        this.weight = weight;

    }

    /**
     * Orders by code alone, so two areas with equal codes compare as 0 even when other fields
     * differ.
     */
    @Override
    public int compareTo(AreaVo areaVo) {
        // A text comparison, char by char: "1100" sorts before "12". A null code on either side
        // throws NullPointerException.
        return this.code.compareTo(areaVo.getCode());
    }
}
