/*
 * Describes one law document with twenty-two public fields: identifiers, title and issuing
 * details, effectiveness and timeliness values with their dictionary counterparts, revision and
 * failure bases, and audit fields. The only constructor takes every field, so there is no empty
 * constructor.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.io.Serializable;

public class LawInfo implements Serializable {
    public String gid;
    public String id;
    public String remarks;

    public String title;
    public String documentNo;
    public String issueDate;
    public String issueDepartment;

    /**
     * 有效度
     */
    public String effectiveness;
    public String partialFailureBasis;
    public String failureBasis;

    public String category;
    public String library;
    public String timeliness;
    public String timelinessDic;
    public String effectivenessDic;

    public String revisedBasis;
    public String implementDate;

    public String createUser;
    /**
     * Both audit dates are long values, unlike issueDate and implementDate, which are kept as
     * Strings.
     */
    public long createDate;
    public String updateUser;
    public long updateDate;

    public String deleteMark;

    /**
     * Parameters follow a different order from the field declarations and twenty of them are
     * Strings, so swapping two arguments still compiles; match each argument by name. updateDate
     * is the third parameter and createDate the last, both long.
     */
    public LawInfo(String revisedBasis, String effectiveness, long updateDate, String gid, String updateUser, String implementDate, String title, String issueDepartment, String effectivenessDic, String documentNo, String deleteMark, String library, String failureBasis, String timeliness, String createUser, String partialFailureBasis, String id, String category, String issueDate, String timelinessDic, String remarks, long createDate) {
        this.revisedBasis = revisedBasis;
        this.effectiveness = effectiveness;
        this.updateDate = updateDate;
        this.gid = gid;
        this.updateUser = updateUser;
        this.implementDate = implementDate;
        this.title = title;
        this.issueDepartment = issueDepartment;
        this.effectivenessDic = effectivenessDic;
        this.documentNo = documentNo;
        this.deleteMark = deleteMark;
        this.library = library;
        this.failureBasis = failureBasis;
        this.timeliness = timeliness;
        this.createUser = createUser;
        this.partialFailureBasis = partialFailureBasis;
        this.id = id;
        this.category = category;
        this.issueDate = issueDate;
        this.timelinessDic = timelinessDic;
        this.remarks = remarks;
        this.createDate = createDate;
    }
}
