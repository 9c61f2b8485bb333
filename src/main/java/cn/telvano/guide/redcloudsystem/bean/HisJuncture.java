/*
 * Holds five string values (date, name, digest, approval and threequery), set together by the
 * constructor and changeable one at a time through setters.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class HisJuncture {
	private String date;
	private String name;
	private String digest;
	private String approval;
	private String threequery;
	/**
	 * There is no no-argument constructor, so every instance is built with all five values at
	 * once, and nulls pass straight through.
	 */
	public HisJuncture(String date, String name, String digest, String approval, String threequery) {
		super();
		this.date = date;
		this.name = name;
		this.digest = digest;
		this.approval = approval;
		this.threequery = threequery;
	}
	public String getApproval() {
		return approval;
	}
	public String getDate() {
		return date;
	}
	public String getDigest() {
		return digest;
	}
	public String getName() {
		return name;
	}
	public String getThreequery() {
		return threequery;
	}
	public void setApproval(String approval) {
		this.approval = approval;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setDigest(String digest) {
		this.digest = digest;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setThreequery(String threequery) {
		this.threequery = threequery;
	}



}
