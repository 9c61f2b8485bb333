/*
 * Describes one main duty entry linked to a base information record through baseId. It also holds
 * creator and updater strings, a delete mark, and an id kept for copying. Every value is a string
 * that the getters and setters pass through unchanged.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 主要职能
 */
public class FunctionResp {
	private String	id;		// id
	private String	remarks;		// 备注信息
	private String	createUser;		// 创建者Id
	private String	createDate;		// 创建时间
	private String	updateUser;		// 更新者Id
	private String	updateDate;		// 更新时间
	/**
	 * The mark is text, so callers compare against "0", "1" or "2" as strings. No other value is
	 * rejected here.
	 */
	private String	deleteMark;		// 删除标记（0：正常；1：删除；2：审核）
	private String	baseId;		// 基础信息表主键
	private String	dutyNumber;		// 职能编号
	private String	dutyCode;		// 职能代码
	/**
	 * This default only holds on the no-argument constructor path. The full constructor replaces
	 * it even with null, so callers building from nullable data must supply their own fallback.
	 */
	private String	dutyContent = "暂无数据！";		// 职能内容
	private String	oldId4Copy;		// 复制数据用的原ID

	/**
	 * Leaves every field null except dutyContent, for callers that fill the record through
	 * setters.
	 */
	public FunctionResp() {
		super();
	}

	/**
	 * Assigns all twelve fields in parameter order. The neighbouring parameters are all strings,
	 * so two swapped arguments still compile and must be caught at the call site.
	 */
	public FunctionResp(String id, String remarks, String createUser, String createDate, String updateUser,
			String updateDate, String deleteMark, String baseId, String dutyNumber, String dutyCode, String dutyContent,
			String oldId4Copy) {
		super();
		this.id = id;
		this.remarks = remarks;
		this.createUser = createUser;
		this.createDate = createDate;
		this.updateUser = updateUser;
		this.updateDate = updateDate;
		this.deleteMark = deleteMark;
		this.baseId = baseId;
		this.dutyNumber = dutyNumber;
		this.dutyCode = dutyCode;
		this.dutyContent = dutyContent;
		this.oldId4Copy = oldId4Copy;
	}

	public String getBaseId() {
		return baseId;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getCreateUser() {
		return createUser;
	}

	public String getDeleteMark() {
		return deleteMark;
	}

	public String getDutyCode() {
		return dutyCode;
	}

	public String getDutyContent() {
		return dutyContent;
	}

	public String getDutyNumber() {
		return dutyNumber;
	}

	public String getId() {
		return id;
	}

	public String getOldId4Copy() {
		return oldId4Copy;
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

	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setDeleteMark(String deleteMark) {
		this.deleteMark = deleteMark;
	}

	public void setDutyCode(String dutyCode) {
		this.dutyCode = dutyCode;
	}

	public void setDutyContent(String dutyContent) {
		this.dutyContent = dutyContent;
	}

	public void setDutyNumber(String dutyNumber) {
		this.dutyNumber = dutyNumber;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOldId4Copy(String oldId4Copy) {
		this.oldId4Copy = oldId4Copy;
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
