/*
 * Holds one search hit's application and file fields as plain mutable properties, each read and
 * written through its own getter and setter with no validation or conversion. Every value except
 * the version number and the application list is kept as text, so dates and the simple/net flag
 * stay unparsed strings.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * 查询条件反馈信息 <br>
 */
public class SearchedResult {
	/**
	 * 申请单号*
	 */
	private List<String> appNameOrNum;

	/**
	 * 申请材料名称*
	 */
	private String appName;
	/**
	 * 申请编号
	 */
	private String appNumStr;
	/**
	 * 申请材料日期*
	 */
	private String appDateStr;
	/**
	 * 付款单位
	 */
	private String payOrgName;
	/**
	 * areaid
	 */
	private String areaId;
	/**
	 * areacode*
	 */
	private String areaCode;
	/**
	 * id
	 */
	private String id;
	/**
	 * fileid
	 */
	private String fileId;
	/**
	 * 0代表net，1代表simple*
	 */
	private String isSimple;
	/**
	 * 文件名*
	 */
	private String fileName;
	/**
	 * 简单申请的备注*
	 */
	private String simpleAppRemarks;

	public String getAppDateStr() {
		return appDateStr;
	}

	public String getAppName() {
		return appName;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object too;
	 * it is null until setAppNameOrNum is called.
	 */
	public List<String> getAppNameOrNum() {
		return appNameOrNum;
	}

	public String getAppNumStr() {
		return appNumStr;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getFileId() {
		return fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public String getId() {
		return id;
	}

	public String getIsSimple() {
		return isSimple;
	}

	public String getPayOrgName() {
		return payOrgName;
	}

	/**
	 * Reads the remarks field declared just below; where a field is declared does not matter for a
	 * read inside a method.
	 */
	public String getRemarks() {
		return remarks;
	}

	/**
	 * 备注
	 */
	private String remarks;

	public String getSimpleAppRemarks() {
		return simpleAppRemarks;
	}

	/**
	 * Being a primitive long, the version reads as 0 rather than null when it was never set.
	 */
	public long get_version_() {
		return _version_;
	}

	private long _version_;

	public void setAppDateStr(String appDateStr) {
		this.appDateStr = appDateStr;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	/**
	 * Keeps the caller's list by reference with no copy, so later edits to that list change this
	 * object.
	 */
	public void setAppNameOrNum(List<String> appNameOrNum) {
		this.appNameOrNum = appNameOrNum;
	}

	public void setAppNumStr(String appNumStr) {
		this.appNumStr = appNumStr;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsSimple(String isSimple) {
		this.isSimple = isSimple;
	}

	public void setPayOrgName(String payOrgName) {
		this.payOrgName = payOrgName;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setSimpleAppRemarks(String simpleAppRemarks) {
		this.simpleAppRemarks = simpleAppRemarks;
	}

	public void set_version_(long _version_) {
		this._version_ = _version_;
	}
}
