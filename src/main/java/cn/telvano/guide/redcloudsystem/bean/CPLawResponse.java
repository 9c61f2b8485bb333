/*
 * Response with a code, a message and a list of law entries, each with id, update time, title and
 * URL path.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

public class CPLawResponse {
    public String code;
    public String msg;
    public List<CPLaw> result;

    public class CPLaw {
        public String id;
        public long updateDate;
        public String title;
        public String urlPath;
    }
}
