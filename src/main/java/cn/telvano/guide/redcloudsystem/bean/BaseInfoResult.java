/*
 * Groups three parts of one organization's information into a single response object: its BaseInfo
 * record, its DomainInfo and an ItemCntVo count. Each part has only a getter and no setter or
 * logic, so the values come from whatever fills the fields, and any part is null until set.
 * BaseInfo is a flat record of string fields with one plain getter each. No getter converts, trims
 * or defaults, so a caller that shows a field must handle null and empty values itself.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 机构基本信息：机构本身、网站域名信息和权责事项数。
 */
public class BaseInfoResult {
    private BaseInfo baseInfo;
    private DomainInfo domainInfo;
    private ItemCntVo itemCnt;

    /**
     * Returns null when no base record is set, so callers check it before reading fields.
     */
    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public DomainInfo getDomainInfo() {
        return domainInfo;
    }

    public ItemCntVo getItemCnt() {
        return itemCnt;
    }

    /**
     * The organization's registered data. All values are text, including buildTime (milliseconds)
     * and the dictionary codes (ownSys, mechStandard, orgNatrue, ...).
     */
    public static class BaseInfo {
        private String name;
        private String orgOtherName;
        private String simpleSname;
        private String simpleUname;
        private String ownSys;
        private String mechStandard;
        private String isComp;
        private String compName;
        /**
         * Kept as text. A caller that shows a date must parse it to a number first, and an empty
         * value will not parse.
         */
        private String buildTime;
        private String buildOrgName;
        private String legalPerson;
        private String orgCode;
        private String creditCode;
        private String address;
        private String phoneNum;
        private String postCode;
        private String type;
        private String orgNatrue;
        private String orgCategory;
        private String industryId;
        private String careerNature;
        private String insClassify;
        private String fundSource;
        private String insLegalNum;
        private String serveArea;

        /**
         * Each getter returns its field unchanged, so an absent value comes back as null rather
         * than "".
         */
        public String getName() {
            return name;
        }

        public String getOrgOtherName() {
            return orgOtherName;
        }

        public String getSimpleSname() {
            return simpleSname;
        }

        public String getSimpleUname() {
            return simpleUname;
        }

        public String getOwnSys() {
            return ownSys;
        }

        public String getMechStandard() {
            return mechStandard;
        }

        /**
         * Text, not boolean, so callers compare the string and then decide whether compName
         * applies.
         */
        public String getIsComp() {
            return isComp;
        }

        public String getCompName() {
            return compName;
        }

        /**
         * Returns the raw text; parsing and formatting are left to the caller.
         */
        public String getBuildTime() {
            return buildTime;
        }

        public String getBuildOrgName() {
            return buildOrgName;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public String getCreditCode() {
            return creditCode;
        }

        public String getAddress() {
            return address;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getPostCode() {
            return postCode;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns the raw code, which callers map to a label themselves.
         */
        public String getOrgNatrue() {
            return orgNatrue;
        }

        public String getOrgCategory() {
            return orgCategory;
        }

        public String getIndustryId() {
            return industryId;
        }

        public String getCareerNature() {
            return careerNature;
        }

        public String getInsClassify() {
            return insClassify;
        }

        public String getFundSource() {
            return fundSource;
        }

        public String getInsLegalNum() {
            return insLegalNum;
        }

        public String getServeArea() {
            return serveArea;
        }
    }
}
