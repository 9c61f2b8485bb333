/*
 * Gson fills code, msg and result. result keeps the whois lines in the order of the JSON array,
 * and is null if the response omits it.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * 域名whois查询结果，result是whois的各行文本（"标签: 值"）。
 */
public class DomainNameResponse {
    private String code;
    private String msg;
    private List<String> result;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getResult() {
        return result;
    }
}
