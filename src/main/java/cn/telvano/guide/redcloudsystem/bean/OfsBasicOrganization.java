/*
 * Carries one organization's registry data as plain properties: identity codes, classification,
 * contact details, duty and staffing texts, and sharing and secrecy flags. Organizations form a
 * hierarchy, with compId holding the parent's numeric id and childOrgs holding subordinate units
 * of the same type. Most yes/no fields are strings holding codes such as 0 and 1 rather than
 * booleans, so callers compare text. Getters and setters pass values through with no validation or
 * defaulting.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.Date;
import java.util.Set;

/**
 * Entity类 --- OfsBasicOrganization
 * 
 */
public class OfsBasicOrganization {

	private static final long serialVersionUID = 1L;
	private String address;// 地址
	private String basicData;// 基础数据来源
	private String buildOrgName;// 编制批准机关名称
	private Date buildTime;// 编制变更时间
	private String careerNature;// 事业单位性质
	/**
	 * Because equals and hashCode are not overridden, this set tells members apart by identity.
	 * Two objects with the same id therefore both stay in it.
	 */
	private Set<OfsBasicOrganization> childOrgs;// 下属委办局
	private String code;// 标签码
	/**
	 * This is a boxed Integer, as are id, industryId, orgId and underOrgCategory, so null is
	 * possible. Unboxing any of them into an int without a null check throws NullPointerException.
	 */
	private Integer compId;// 父机构id
	private String creditCode;// 统一社会信用代码
	private String depRemarks;// 部门基本职责
	private String description;// 简介
	private String dutyRemarks;// 主要职责
	private String empRemarks;// 主要人员情况
	private String fundSource;// 经费来源
	private Integer id;// 主键
	private Integer industryId;// 行业产业id
	private String insClassify;// 机构分类类型
	private String insLegalNum;// 组织机构代码、事业单位编号，社会组织登记证号
	private String isComp;// 是否企事业单位
	/**
	 * These flags are strings, so "1" and the number 1 are different values. isSecret has three
	 * codes, so it cannot be treated as a boolean.
	 */
	private String isLabel;// 是否标签 0否 1是
	private String isManu;// 是否发文机构 0否 1是
	private String isSecret;// 是否机要保密机构(0否 1是 2核心)
	private String isSimple;// 是否共享库 1/0
	private String legalPerson;// 法人
	private String manuType;// 编制类型
	private String mechStandard;// 机构规格
	private String name;// 名称
	private String orgCategory;// 机构种类
	private String orgCode;// 登录账号
	private Integer orgId;// 所属机构（登录人）
	private String orgNature;// 组织机构性质
	private String orgOtherName;// 组织机构别称
	private String ownSys;// 所属系统 0本系统 1其他系统
	private String phoneNum;// 电话
	private String postCode;// 邮政编码
	private String remarks;// 备注
	private String serveArea;// 服务地区
	private String simpleSName;// 共享源数据名
	private String simpleUName;// 共享源数据
	private String type;// 类型
	/**
	 * Unlike the string flags, this category is an Integer code, so check for null before
	 * comparing it with a literal.
	 */
	private Integer underOrgCategory;// 主管机构种类 1.主管部门 2.其他主管机构

	/**
	 * Starts at Integer.MIN_VALUE and changes only through setHashCode. The class does not
	 * override Object.hashCode, so this number plays no part in set or map lookups, including
	 * childOrgs.
	 */
	private int hashCode = Integer.MIN_VALUE;

	public String getAddress() {
		return address;
	}

	public String getBasicData() {
		return basicData;
	}

	public String getBuildOrgName() {
		return buildOrgName;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so a caller that mutates it also alters
	 * this record.
	 */
	public Date getBuildTime() {
		return buildTime;
	}

	public String getCareerNature() {
		return careerNature;
	}

	/**
	 * Returns the live set, so a caller's additions change this organization's children directly.
	 * The result is null if setChildOrgs was never called.
	 */
	public Set<OfsBasicOrganization> getChildOrgs() {
		return childOrgs;
	}

	public String getCode() {
		return code;
	}

	public Integer getCompId() {
		return compId;
	}

	public String getCreditCode() {
		return creditCode;
	}

	public String getDepRemarks() {
		return depRemarks;
	}

	public String getDescription() {
		return description;
	}

	public String getDutyRemarks() {
		return dutyRemarks;
	}

	public String getEmpRemarks() {
		return empRemarks;
	}

	public String getFundSource() {
		return fundSource;
	}

	public int getHashCode() {
		return hashCode;
	}

	public Integer getIndustryId() {
		return industryId;
	}

	public String getInsClassify() {
		return insClassify;
	}

	public String getInsLegalNum() {
		return insLegalNum;
	}

	/**
	 * The is-prefixed getters return the raw string code, not a boolean, so null means the flag
	 * was never set rather than false.
	 */
	public String getIsComp() {
		return isComp;
	}

	public String getIsLabel() {
		return isLabel;
	}

	public String getIsManu() {
		return isManu;
	}

	public String getIsSecret() {
		return isSecret;
	}

	public String getIsSimple() {
		return isSimple;
	}

	public String getLegalPerson() {
		return legalPerson;
	}

	public String getManuType() {
		return manuType;
	}

	public String getMechStandard() {
		return mechStandard;
	}

	public String getName() {
		return name;
	}

	public String getOrgCategory() {
		return orgCategory;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public String getOrgNature() {
		return orgNature;
	}

	public String getOrgOtherName() {
		return orgOtherName;
	}

	public String getOwnSys() {
		return ownSys;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getServeArea() {
		return serveArea;
	}

	public String getSimpleSName() {
		return simpleSName;
	}

	public String getSimpleUName() {
		return simpleUName;
	}

	public String getType() {
		return type;
	}

	public Integer getUnderOrgCategory() {
		return underOrgCategory;
	}

	/**
	 * Setters store the argument as given, with no trimming and no range or code checks, so an
	 * undocumented code such as an isSecret of "3" is accepted.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setBasicData(String basicData) {
		this.basicData = basicData;
	}

	public void setBuildOrgName(String buildOrgName) {
		this.buildOrgName = buildOrgName;
	}

	public void setBuildTime(Date buildTime) {
		this.buildTime = buildTime;
	}

	public void setCareerNature(String careerNature) {
		this.careerNature = careerNature;
	}

	/**
	 * Keeps the caller's set instance, so the caller and this object share one collection.
	 */
	public void setChildOrgs(Set<OfsBasicOrganization> childOrgs) {
		this.childOrgs = childOrgs;
	}

	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Changing compId does not update any parent's childOrgs set, so the caller must keep both
	 * sides of the hierarchy in step.
	 */
	public void setCompId(Integer compId) {
		this.compId = compId;
	}

	public void setCreditCode(String creditCode) {
		this.creditCode = creditCode;
	}

	public void setDepRemarks(String depRemarks) {
		this.depRemarks = depRemarks;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDutyRemarks(String dutyRemarks) {
		this.dutyRemarks = dutyRemarks;
	}

	public void setEmpRemarks(String empRemarks) {
		this.empRemarks = empRemarks;
	}

	public void setFundSource(String fundSource) {
		this.fundSource = fundSource;
	}

	public void setHashCode(int hashCode) {
		this.hashCode = hashCode;
	}

	public void setIndustryId(Integer industryId) {
		this.industryId = industryId;
	}

	public void setInsClassify(String insClassify) {
		this.insClassify = insClassify;
	}

	public void setInsLegalNum(String insLegalNum) {
		this.insLegalNum = insLegalNum;
	}

	public void setIsComp(String isComp) {
		this.isComp = isComp;
	}

	public void setIsLabel(String isLabel) {
		this.isLabel = isLabel;
	}

	public void setIsManu(String isManu) {
		this.isManu = isManu;
	}

	public void setIsSecret(String isSecret) {
		this.isSecret = isSecret;
	}

	public void setIsSimple(String isSimple) {
		this.isSimple = isSimple;
	}

	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}

	public void setManuType(String manuType) {
		this.manuType = manuType;
	}

	public void setMechStandard(String mechStandard) {
		this.mechStandard = mechStandard;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrgCategory(String orgCategory) {
		this.orgCategory = orgCategory;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public void setOrgNature(String orgNature) {
		this.orgNature = orgNature;
	}

	public void setOrgOtherName(String orgOtherName) {
		this.orgOtherName = orgOtherName;
	}

	public void setOwnSys(String ownSys) {
		this.ownSys = ownSys;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setServeArea(String serveArea) {
		this.serveArea = serveArea;
	}

	public void setSimpleSName(String simpleSName) {
		this.simpleSName = simpleSName;
	}

	public void setSimpleUName(String simpleUName) {
		this.simpleUName = simpleUName;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Accepts null and any integer.
	 */
	public void setUnderOrgCategory(Integer underOrgCategory) {
		this.underOrgCategory = underOrgCategory;
	}

}
