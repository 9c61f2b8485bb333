/*
 * Describes one organization record with eighteen fields and matching getters and setters, with no
 * checks or defaults. Most fields are Strings, including flags such as hasChild, isComp and
 * isSecret, so callers decide which text counts as true. page, size, sort and updateDate use
 * wrapper types, so each can be null, and unboxing one that was never set throws a
 * NullPointerException.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class OrganizationVo {
	private String areaCode;
	private String areaId;
	private String baseId;
	private String code;
	private String hasChild;
	private String id;
	private String isComp;
	private String isSecret;
	private String localCode;
	private String name;
	private String ownSys;
	private Integer page;
	/**
	 * parentId is a plain String; nothing here checks that it names another record or that it
	 * differs from this record's own id.
	 */
	private String parentId;
	private Integer size;
	private Integer sort;
	private String status;
	private String type;
	/**
	 * updateDate is a Long, not a date type, and this class sets no unit or epoch for it.
	 */
	private Long updateDate;

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getBaseId() {
		return baseId;
	}

	public String getCode() {
		return code;
	}

	public String getHasChild() {
		return hasChild;
	}

	public String getId() {
		return id;
	}

	public String getIsComp() {
		return isComp;
	}

	public String getIsSecret() {
		return isSecret;
	}

	public String getLocalCode() {
		return localCode;
	}

	public String getName() {
		return name;
	}

	public String getOwnSys() {
		return ownSys;
	}

	public Integer getPage() {
		return page;
	}

	public String getParentId() {
		return parentId;
	}

	public Integer getSize() {
		return size;
	}

	public Integer getSort() {
		return sort;
	}

	public String getStatus() {
		return status;
	}

	public String getType() {
		return type;
	}

	public Long getUpdateDate() {
		return updateDate;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setHasChild(String hasChild) {
		this.hasChild = hasChild;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsComp(String isComp) {
		this.isComp = isComp;
	}

	public void setIsSecret(String isSecret) {
		this.isSecret = isSecret;
	}

	public void setLocalCode(String localCode) {
		this.localCode = localCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOwnSys(String ownSys) {
		this.ownSys = ownSys;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setSize(Integer size) {
		this.size = size;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdateDate(Long updateDate) {
		this.updateDate = updateDate;
	}
}
