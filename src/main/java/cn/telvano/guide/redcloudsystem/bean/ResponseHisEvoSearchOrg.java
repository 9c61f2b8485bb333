/*
 * Holds one organization search result with area, ids, type, name, version and update type, and
 * derives a status flag from the update type.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class ResponseHisEvoSearchOrg {
	private Long _version;
	private String areaId;
	private String id;
	private String orgId;
	private String orgType;
	private String organName;
	private String status;
	private String updateType;

	public String getAreaId() {
		return areaId;
	}

	public String getId() {
		return id;
	}

	public String getOrgId() {
		return orgId;
	}

	public String getOrgType() {
		return orgType;
	}

	public String getOrganName() {
		return organName;
	}

	/**
	 * Computed rather than stored: "50" gives "1", and any other value, such as "10", gives "0".
	 * updateType must be set first, because a null value makes equals throw NullPointerException.
	 */
	public String getStatus() {
		return updateType.equals("50")?"1":"0";
	}

	public String getUpdateType() {
		return updateType;
	}

	public Long get_version() {
		return _version;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public void setOrganName(String organName) {
		this.organName = organName;
	}



	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public void set_version(Long _version) {
		this._version = _version;
	}


}
