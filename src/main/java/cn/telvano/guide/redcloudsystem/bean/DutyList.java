/*
 * Holds one duty record as eleven string fields, each exposed through a plain getter and setter
 * pair with no checks, conversion or defaults, so every field stays null until its setter runs.
 * Implementing Serializable lets an instance be written out as a whole, so every field type must
 * stay serializable; String already is.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.io.Serializable;

public class DutyList implements Serializable {
	/**
	 * Fixed serialization version; keep it unchanged while the field layout stays compatible,
	 * because a different value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 3535112255934939732L;
	private String aelItemType;
	private String aelName;
	private String deptNames;
	private String dutyCode;
	private String dutyContent;
	private String dutyTerms;
	private String id;
	private String itemsInfoId;
	private String orgId;
	private String orgName;
	private String traceObjects;
	public String getAelItemType() {
		return aelItemType;
	}
	public String getAelName() {
		return aelName;
	}
	public String getDeptNames() {
		return deptNames;
	}
	public String getDutyCode() {
		return dutyCode;
	}
	public String getDutyContent() {
		return dutyContent;
	}
	public String getDutyTerms() {
		return dutyTerms;
	}
	public String getId() {
		return id;
	}
	public String getItemsInfoId() {
		return itemsInfoId;
	}
	public String getOrgId() {
		return orgId;
	}
	public String getOrgName() {
		return orgName;
	}
	public String getTraceObjects() {
		return traceObjects;
	}
	public void setAelItemType(String aelItemType) {
		this.aelItemType = aelItemType;
	}
	public void setAelName(String aelName) {
		this.aelName = aelName;
	}
	public void setDeptNames(String deptNames) {
		this.deptNames = deptNames;
	}
	public void setDutyCode(String dutyCode) {
		this.dutyCode = dutyCode;
	}
	public void setDutyContent(String dutyContent) {
		this.dutyContent = dutyContent;
	}
	public void setDutyTerms(String dutyTerms) {
		this.dutyTerms = dutyTerms;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setItemsInfoId(String itemsInfoId) {
		this.itemsInfoId = itemsInfoId;
	}
	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public void setTraceObjects(String traceObjects) {
		this.traceObjects = traceObjects;
	}
}
