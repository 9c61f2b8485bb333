/*
 * Carries the details of one exam arrangement as sixteen String fields with matching getters and
 * setters. Times, scores and counts are all kept as text, so the class never parses or compares
 * them; a caller that needs numbers or dates must convert them itself and deal with null or
 * malformed text. No field is tied to any other, so nothing here keeps beginTime before endTime or
 * passScore at or below paperScore.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class ExamInfo {
	private String arrangeID;

	private String arrangeName;

	private String arrangeType;

	private String attendTimes;

	private String barCode;

	/**
	 * beginTime, endTime and examTime are stored exactly as given; no format is enforced here, so
	 * two records may hold differently laid out text.
	 */
	private String beginTime;

	private String classCode;

	private String classCodeName;

	private String endTime;

	private String examTime;

	private String examUrl;

	/**
	 * paperScore and passScore are text too; comparing them as strings puts "100" before "60", so
	 * convert them to numbers before comparing.
	 */
	private String paperScore;

	private String paperType;

	private String paperTypeCode;

	private String passScore;

	private String status;

	public String getArrangeID() {
		return arrangeID;
	}

	public String getArrangeName() {
		return arrangeName;
	}

	public String getArrangeType() {
		return arrangeType;
	}

	public String getAttendTimes() {
		return attendTimes;
	}

	public String getBarCode() {
		return barCode;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public String getClassCode() {
		return classCode;
	}

	public String getClassCodeName() {
		return classCodeName;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getExamTime() {
		return examTime;
	}

	public String getExamUrl() {
		return examUrl;
	}

	public String getPaperScore() {
		return paperScore;
	}

	public String getPaperType() {
		return paperType;
	}

	public String getPaperTypeCode() {
		return paperTypeCode;
	}

	public String getPassScore() {
		return passScore;
	}

	public String getStatus() {
		return status;
	}

	public void setArrangeID(String arrangeID) {
		this.arrangeID = arrangeID;
	}

	public void setArrangeName(String arrangeName) {
		this.arrangeName = arrangeName;
	}

	public void setArrangeType(String arrangeType) {
		this.arrangeType = arrangeType;
	}

	public void setAttendTimes(String attendTimes) {
		this.attendTimes = attendTimes;
	}

	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public void setClassCode(String classCode) {
		this.classCode = classCode;
	}

	public void setClassCodeName(String classCodeName) {
		this.classCodeName = classCodeName;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setExamTime(String examTime) {
		this.examTime = examTime;
	}

	public void setExamUrl(String examUrl) {
		this.examUrl = examUrl;
	}

	public void setPaperScore(String paperScore) {
		this.paperScore = paperScore;
	}

	public void setPaperType(String paperType) {
		this.paperType = paperType;
	}

	public void setPaperTypeCode(String paperTypeCode) {
		this.paperTypeCode = paperTypeCode;
	}

	public void setPassScore(String passScore) {
		this.passScore = passScore;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
