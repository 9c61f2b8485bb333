/*
 * Carries one domain registration record as ten string properties: the record id and remarks,
 * creator and updater strings with their times, the domain in two forms, the registering
 * organization and the site name. Getters and setters read and write these properties.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class DomainInfo {
	private String	id = "---";		// id
	private String	remarks  = "---";		// 备注信息
	private String	createUser  = "---";		// 创建者Id
	private String	createDate  = "---";		// 创建时间
	private String	updateUser  = "---";		// 更新者Id
	private String	updateDate  = "---";		// 更新时间
	private String	domainName  = "---";		// 域名
	private String	orgName  = "---";		// 登记单位名称
	private String	domainNameEn  = "---";		// 英文域名
	private String	netName  = "---";		// 网站名称

	/**
	 * The only constructor assigns all ten fields, so the "---" defaults never outlast
	 * construction. A caller who wants the placeholder must pass it explicitly, and a null
	 * argument is stored as null.
	 */
	public DomainInfo(String id, String remarks, String createUser, String createDate, String updateUser, String updateDate,
			String domainName, String orgName, String domainNameEn, String netName) {
		super();
		this.id = id;
		this.remarks = remarks;
		this.createUser = createUser;
		this.createDate = createDate;
		this.updateUser = updateUser;
		this.updateDate = updateDate;
		this.domainName = domainName;
		this.orgName = orgName;
		this.domainNameEn = domainNameEn;
		this.netName = netName;
	}

	/**
	 * Each getter and setter returns or replaces its field as-is, with no trimming, null check or
	 * date parsing. Dates stay in whatever string format the caller supplied.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public String getCreateUser() {
		return createUser;
	}

	public String getDomainName() {
		return domainName;
	}

	public String getDomainNameEn() {
		return domainNameEn;
	}

	public String getId() {
		return id;
	}

	public String getNetName() {
		return netName;
	}

	public String getOrgName() {
		return orgName;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	public void setDomainNameEn(String domainNameEn) {
		this.domainNameEn = domainNameEn;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNetName(String netName) {
		this.netName = netName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}


}
