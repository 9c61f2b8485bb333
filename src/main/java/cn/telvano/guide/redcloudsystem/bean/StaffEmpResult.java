/*
 * Carries one unit's staffing record: authorised headcounts by funding type, leadership post
 * quotas at unit and partial-total level, actual headcounts by funding type, a remark string for
 * each, and audit fields. The single constructor takes every value at once, each setter replaces
 * one afterwards, and the getters return whatever was last stored. Every field is a String,
 * including the counts and dates, and no method parses, sums or validates them.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 编制数与实有人数信息
 *
 */
public class StaffEmpResult {
	/**
	 * Along with the six fields below it, this holds record bookkeeping rather than staffing
	 * figures; the constructor fills all seven first, before any count.
	 */
	private String id;

	private String remarks;

	private String createUser;

	/**
	 * Dates are kept as raw text in whatever format the caller supplied; nothing here converts
	 * them to a date type.
	 */
	private String createDate;

	private String updateUser;

	private String updateDate;

	/**
	 * No method in this class reads the delete mark, so setting it changes only what getDeleteMark
	 * returns and hides none of the other values.
	 */
	private String deleteMark;
	/**
	 * 编制数-人员总数-单位合计
	 */
	private String empNum;
	/**
	 * 编制数-人员总数-参公管理单位
	 */
	private String polNum;
	/**
	 * 编制数-人员总数-全额拨款
	 */
	private String workNum;
	/**
	 * 编制数-人员总数-差额拨款
	 */
	private String otherNum;
	
	/**
	 * 编制数-主要领导人员-单位合计
	 */
	private String orgLeaderNum;
	/**
	 * 编制数-中层领导人员-单位合计
	 */
	private String orgMleaderNum;
	/**
	 * 编制数-司（处）级-单位合计
	 */
	private String orgSleaderNum;
	/**
	 * 编制数-人员总数备注-单位合计
	 */
	private String empRemarks;
	/**
	 * 编制数-人员总数备注-参公管理单位
	 */
	private String polRemarks;
	/**
	 * 编制数-人员总数备注-全额拨款
	 */
	private String workRemarks;
	/**
	 * 编制数-人员总数备注-差额拨款
	 */
	private String otherRemarks;
	/**
	 * 编制数-处级领导人员-部分加总
	 */
	private String depLeaderNum;
	/**
	 * 编制数-中层副职领导人员-部分加总
	 */
	private String depMleaderNum;
	/**
	 * 编制数-司（处）级-部分加总
	 */
	private String depSleaderNum;
	/**
	 * 编制数-副部级以上-单位合计
	 */
	private String orgLeaderHighNum;
	/**
	 * 编制数-副部级以上-部分加总
	 */
	private String depLeaderHighNum;

	/**
	 * 编制数_主要领导人员_单位合计备注
	 */
	private String orgLeaderRemarks;
	/**
	 * 编制数_中层领导人员_单位合计备注
	 */
	private String orgMleaderRemarks;
	/**
	 * 编制数处级以上领导职数_司（处）级_单位合计备注
	 */
	private String orgSleaderRemarks;
	/**
	 * 编制数处级以上领导职数_中层副职领导人员_部分加总备注
	 */
	private String depMleaderRemarks;
	/**
	 * 编制数处级以上领导职数_司（处）级_部分加总备注
	 */
	private String depSleaderRemarks;
	/**
	 * 编制数副部级以上领导职数_单位合计备注
	 */
	private String orgLeaderHighRemarks;
	/**
	 * 编制数_副部级以上领导职数_部分加总 备注
	 */
	private String depLeaderHighRemarks;
	/**
	 * 编制数_处级领导人员_部分加总_其中包含非领导职位数
	 */
	private String depLeaderOtherNum;
	/**
	 * 实有人数_单位合计_全额拨款或财政补助
	 */
	private String fullAppropriationNum;
	/**
	 * 实有人数_单位合计_差额补助
	 */
	private String balanceAppropriationNum;
	/**
	 * 实有人数_单位合计_自收自支
	 */
	private String fundSelfCareNum;
	/**
	 * 实有人数_单位合计_全额拨款或财政补助 备注
	 */
	private String fullAppropriationRemarks;
	/**
	 * 实有人数_单位合计_差额补助备注
	 */
	private String balanceAppropriationRemarks;
	/**
	 * 实有人数_单位合计_自收自支备注
	 */
	private String fundSelfCareRemarks;
	/**
	 * 实有人数_处级以上领导职数_部分加总_备注
	 */
	private String depLeaderRemarks;
	/**
	 * 实有人数_处级领导人员_部分加总_其中包含非领导职位数 备注
	 */
	private String depLeaderOtherRemarks;

	/**
	 * As the only constructor, it leaves the class with no no-argument constructor, so every
	 * instance is built by passing all 39 values in this exact order. All parameters are Strings,
	 * so two swapped arguments still compile: passing polNum's value in empNum's slot silently
	 * stores it as the unit total. Nulls are accepted and simply stored.
	 */
	public StaffEmpResult(String id, String remarks, String createUser, String createDate, String updateUser,
			String updateDate, String deleteMark, String empNum, String polNum, String workNum, String otherNum,
			String orgLeaderNum, String orgMleaderNum, String orgSleaderNum, String empRemarks, String polRemarks,
			String workRemarks, String otherRemarks, String depLeaderNum, String depMleaderNum, String depSleaderNum,
			String orgLeaderHighNum, String depLeaderHighNum, String orgLeaderRemarks, String orgMleaderRemarks,
			String orgSleaderRemarks, String depMleaderRemarks, String depSleaderRemarks, String orgLeaderHighRemarks,
			String depLeaderHighRemarks, String depLeaderOtherNum, String fullAppropriationNum,
			String balanceAppropriationNum, String fundSelfCareNum, String fullAppropriationRemarks,
			String balanceAppropriationRemarks, String fundSelfCareRemarks, String depLeaderRemarks,
			String depLeaderOtherRemarks) {
		super();
		// Each parameter is copied into the field of the same name, one to one, in parameter
		// order; when adding a field, keep this list in step with the signature, or the new field
		// stays null.
		this.id = id;
		this.remarks = remarks;
		this.createUser = createUser;
		this.createDate = createDate;
		this.updateUser = updateUser;
		this.updateDate = updateDate;
		this.deleteMark = deleteMark;
		// empNum is stored as passed, not computed from polNum, workNum and otherNum, so values of
		// 10, 3, 4 and 2 are kept even though the parts add to 9.
		this.empNum = empNum;
		this.polNum = polNum;
		this.workNum = workNum;
		this.otherNum = otherNum;
		this.orgLeaderNum = orgLeaderNum;
		this.orgMleaderNum = orgMleaderNum;
		this.orgSleaderNum = orgSleaderNum;
		this.empRemarks = empRemarks;
		this.polRemarks = polRemarks;
		this.workRemarks = workRemarks;
		this.otherRemarks = otherRemarks;
		// The partial-total leader figures are independent fields too; nothing compares
		// depLeaderNum with orgLeaderNum or caps one by the other.
		this.depLeaderNum = depLeaderNum;
		this.depMleaderNum = depMleaderNum;
		this.depSleaderNum = depSleaderNum;
		this.orgLeaderHighNum = orgLeaderHighNum;
		this.depLeaderHighNum = depLeaderHighNum;
		this.orgLeaderRemarks = orgLeaderRemarks;
		this.orgMleaderRemarks = orgMleaderRemarks;
		this.orgSleaderRemarks = orgSleaderRemarks;
		this.depMleaderRemarks = depMleaderRemarks;
		this.depSleaderRemarks = depSleaderRemarks;
		this.orgLeaderHighRemarks = orgLeaderHighRemarks;
		this.depLeaderHighRemarks = depLeaderHighRemarks;
		// depLeaderOtherNum sits between the quota remarks and the actual headcounts in the
		// signature, so its position is easy to miss when counting arguments.
		this.depLeaderOtherNum = depLeaderOtherNum;
		// From here the constructor switches from authorised counts to actual headcounts; these
		// three are likewise text and are not checked against the authorised numbers set above.
		this.fullAppropriationNum = fullAppropriationNum;
		this.balanceAppropriationNum = balanceAppropriationNum;
		this.fundSelfCareNum = fundSelfCareNum;
		this.fullAppropriationRemarks = fullAppropriationRemarks;
		this.balanceAppropriationRemarks = balanceAppropriationRemarks;
		this.fundSelfCareRemarks = fundSelfCareRemarks;
		this.depLeaderRemarks = depLeaderRemarks;
		this.depLeaderOtherRemarks = depLeaderOtherRemarks;
	}

	/**
	 * Getters return the stored reference unchanged, so a field built with null comes back as null
	 * rather than an empty string or zero.
	 */
	public String getBalanceAppropriationNum() {
		return balanceAppropriationNum;
	}

	public String getBalanceAppropriationRemarks() {
		return balanceAppropriationRemarks;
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

	public String getDepLeaderHighNum() {
		return depLeaderHighNum;
	}

	public String getDepLeaderHighRemarks() {
		return depLeaderHighRemarks;
	}

	public String getDepLeaderNum() {
		return depLeaderNum;
	}

	public String getDepLeaderOtherNum() {
		return depLeaderOtherNum;
	}

	public String getDepLeaderOtherRemarks() {
		return depLeaderOtherRemarks;
	}

	public String getDepLeaderRemarks() {
		return depLeaderRemarks;
	}

	public String getDepMleaderNum() {
		return depMleaderNum;
	}

	public String getDepMleaderRemarks() {
		return depMleaderRemarks;
	}

	public String getDepSleaderNum() {
		return depSleaderNum;
	}

	public String getDepSleaderRemarks() {
		return depSleaderRemarks;
	}

	/**
	 * Returns the unit total exactly as stored; callers needing a number must parse it themselves
	 * and handle null or non-numeric text.
	 */
	public String getEmpNum() {
		return empNum;
	}

	public String getEmpRemarks() {
		return empRemarks;
	}

	public String getFullAppropriationNum() {
		return fullAppropriationNum;
	}

	public String getFullAppropriationRemarks() {
		return fullAppropriationRemarks;
	}

	public String getFundSelfCareNum() {
		return fundSelfCareNum;
	}

	public String getFundSelfCareRemarks() {
		return fundSelfCareRemarks;
	}

	/**
	 * id is set only through the constructor or setId; nothing here generates it, so it is null
	 * unless a caller provides one.
	 */
	public String getId() {
		return id;
	}

	public String getOrgLeaderHighNum() {
		return orgLeaderHighNum;
	}

	public String getOrgLeaderHighRemarks() {
		return orgLeaderHighRemarks;
	}

	public String getOrgLeaderNum() {
		return orgLeaderNum;
	}

	public String getOrgLeaderRemarks() {
		return orgLeaderRemarks;
	}

	public String getOrgMleaderNum() {
		return orgMleaderNum;
	}

	public String getOrgMleaderRemarks() {
		return orgMleaderRemarks;
	}

	public String getOrgSleaderNum() {
		return orgSleaderNum;
	}

	public String getOrgSleaderRemarks() {
		return orgSleaderRemarks;
	}

	public String getOtherNum() {
		return otherNum;
	}

	public String getOtherRemarks() {
		return otherRemarks;
	}

	public String getPolNum() {
		return polNum;
	}

	public String getPolRemarks() {
		return polRemarks;
	}

	/**
	 * remarks is the record-level note, separate from the per-figure remark fields such as
	 * empRemarks.
	 */
	public String getRemarks() {
		return remarks;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public String getWorkNum() {
		return workNum;
	}

	public String getWorkRemarks() {
		return workRemarks;
	}

	/**
	 * Setters overwrite one field with no check and touch no other field, so updating a count
	 * leaves its remark and any related total as they were.
	 */
	public void setBalanceAppropriationNum(String balanceAppropriationNum) {
		this.balanceAppropriationNum = balanceAppropriationNum;
	}

	public void setBalanceAppropriationRemarks(String balanceAppropriationRemarks) {
		this.balanceAppropriationRemarks = balanceAppropriationRemarks;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	/**
	 * The new mark is stored without validation; any value, including null, is accepted.
	 */
	public void setDeleteMark(String deleteMark) {
		this.deleteMark = deleteMark;
	}

	public void setDepLeaderHighNum(String depLeaderHighNum) {
		this.depLeaderHighNum = depLeaderHighNum;
	}

	public void setDepLeaderHighRemarks(String depLeaderHighRemarks) {
		this.depLeaderHighRemarks = depLeaderHighRemarks;
	}

	public void setDepLeaderNum(String depLeaderNum) {
		this.depLeaderNum = depLeaderNum;
	}

	public void setDepLeaderOtherNum(String depLeaderOtherNum) {
		this.depLeaderOtherNum = depLeaderOtherNum;
	}

	public void setDepLeaderOtherRemarks(String depLeaderOtherRemarks) {
		this.depLeaderOtherRemarks = depLeaderOtherRemarks;
	}

	public void setDepLeaderRemarks(String depLeaderRemarks) {
		this.depLeaderRemarks = depLeaderRemarks;
	}

	public void setDepMleaderNum(String depMleaderNum) {
		this.depMleaderNum = depMleaderNum;
	}

	public void setDepMleaderRemarks(String depMleaderRemarks) {
		this.depMleaderRemarks = depMleaderRemarks;
	}

	public void setDepSleaderNum(String depSleaderNum) {
		this.depSleaderNum = depSleaderNum;
	}

	public void setDepSleaderRemarks(String depSleaderRemarks) {
		this.depSleaderRemarks = depSleaderRemarks;
	}

	/**
	 * Changing empNum does not adjust polNum, workNum or otherNum, or the reverse; keep them
	 * consistent by hand if they must agree.
	 */
	public void setEmpNum(String empNum) {
		this.empNum = empNum;
	}

	public void setEmpRemarks(String empRemarks) {
		this.empRemarks = empRemarks;
	}

	public void setFullAppropriationNum(String fullAppropriationNum) {
		this.fullAppropriationNum = fullAppropriationNum;
	}

	public void setFullAppropriationRemarks(String fullAppropriationRemarks) {
		this.fullAppropriationRemarks = fullAppropriationRemarks;
	}

	public void setFundSelfCareNum(String fundSelfCareNum) {
		this.fundSelfCareNum = fundSelfCareNum;
	}

	public void setFundSelfCareRemarks(String fundSelfCareRemarks) {
		this.fundSelfCareRemarks = fundSelfCareRemarks;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrgLeaderHighNum(String orgLeaderHighNum) {
		this.orgLeaderHighNum = orgLeaderHighNum;
	}

	public void setOrgLeaderHighRemarks(String orgLeaderHighRemarks) {
		this.orgLeaderHighRemarks = orgLeaderHighRemarks;
	}

	public void setOrgLeaderNum(String orgLeaderNum) {
		this.orgLeaderNum = orgLeaderNum;
	}

	public void setOrgLeaderRemarks(String orgLeaderRemarks) {
		this.orgLeaderRemarks = orgLeaderRemarks;
	}

	public void setOrgMleaderNum(String orgMleaderNum) {
		this.orgMleaderNum = orgMleaderNum;
	}

	public void setOrgMleaderRemarks(String orgMleaderRemarks) {
		this.orgMleaderRemarks = orgMleaderRemarks;
	}

	public void setOrgSleaderNum(String orgSleaderNum) {
		this.orgSleaderNum = orgSleaderNum;
	}

	public void setOrgSleaderRemarks(String orgSleaderRemarks) {
		this.orgSleaderRemarks = orgSleaderRemarks;
	}

	public void setOtherNum(String otherNum) {
		this.otherNum = otherNum;
	}

	public void setOtherRemarks(String otherRemarks) {
		this.otherRemarks = otherRemarks;
	}

	public void setPolNum(String polNum) {
		this.polNum = polNum;
	}

	public void setPolRemarks(String polRemarks) {
		this.polRemarks = polRemarks;
	}

	/**
	 * Sets the record-level remark only; the per-figure remarks each have their own setter.
	 */
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public void setWorkNum(String workNum) {
		this.workNum = workNum;
	}

	/**
	 * Like every setter here it returns nothing, so calls cannot be chained.
	 */
	public void setWorkRemarks(String workRemarks) {
		this.workRemarks = workRemarks;
	}

}
