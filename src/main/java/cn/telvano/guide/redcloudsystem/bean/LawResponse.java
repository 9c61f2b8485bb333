/*
 * Response holding a code, a message and a LawInfo list, all set together through its one
 * constructor.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class LawResponse {
    public String code;
    public String msg;
    public ArrayList<LawInfo> result;

    public LawResponse(String code, String msg, ArrayList<LawInfo> result) {
        this.code = code;
        this.msg = msg;
        this.result = result;
    }
}
