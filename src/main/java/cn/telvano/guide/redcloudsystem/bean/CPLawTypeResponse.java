/*
 * Response with a code, a message and law categories, each with id, creation and update times, a
 * code and two names.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

public class CPLawTypeResponse {

    public String code;
    public String msg;
    public List<CPLawType> result;

    public class CPLawType {
        public String id;
        public long createDate;
        public long updateDate;
        public String clsCode2;
        public String clsName1;
        public String clsName2;
    }
}
