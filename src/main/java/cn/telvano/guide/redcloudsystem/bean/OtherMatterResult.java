/*
 * Holds one "other matters" record: the record id and remarks, creator and updater strings, a
 * delete mark, and two texts for the matters and their policy basis, each text defaulting to
 * "---".
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 其他事项
 */
public class OtherMatterResult {
	private String	id;		// id
	private String	remarks;		// 备注信息
	private String	createUser;		// 创建者ID
	private String	createDate;		// 创建时间
	private String	updateUser;		// 更新者ID
	private String	updateDate;		// 更新时间
	/**
	 * Held as text, so callers test against "0", "1" or "2" as strings.
	 */
	private String	deleteMark;		// 删除标记（0：正常；1：删除；2：审核）
	/**
	 * The "---" defaults apply only after the no-argument constructor. The full constructor
	 * overwrites both texts with whatever is passed, null included.
	 */
	private String	orgOtherRemarks = "---";		// 其他事项
	private String	orgPrevisions = "---";		// 政策依据

	/**
	 * Leaves id, the creator and updater fields and deleteMark null, so only the two texts carry
	 * "---".
	 */
	public OtherMatterResult() {
		super();
	}

	/**
	 * Assigns all nine fields in order. Every parameter is a string, so swapped arguments compile
	 * without warning.
	 */
	public OtherMatterResult(String id, String remarks, String createUser, String createDate, String updateUser,
			String updateDate, String deleteMark, String orgOtherRemarks, String orgPrevisions) {
		super();
		this.id = id;
		this.remarks = remarks;
		this.createUser = createUser;
		this.createDate = createDate;
		this.updateUser = updateUser;
		this.updateDate = updateDate;
		this.deleteMark = deleteMark;
		this.orgOtherRemarks = orgOtherRemarks;
		this.orgPrevisions = orgPrevisions;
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

	public String getId() {
		return id;
	}

	public String getOrgOtherRemarks() {
		return orgOtherRemarks;
	}

	public String getOrgPrevisions() {
		return orgPrevisions;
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

	public void setDeleteMark(String deleteMark) {
		this.deleteMark = deleteMark;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrgOtherRemarks(String orgOtherRemarks) {
		this.orgOtherRemarks = orgOtherRemarks;
	}

	public void setOrgPrevisions(String orgPrevisions) {
		this.orgPrevisions = orgPrevisions;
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
