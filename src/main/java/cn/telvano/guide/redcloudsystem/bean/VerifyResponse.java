/*
 * Response envelope with code and msg, whose Result carries totalElements and a list of VerifyItem
 * entries.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class VerifyResponse {
    public String code;
    public String msg;
    public Result result;

    public class Result {
        public int totalElements;
        public ArrayList<VerifyItem> content;

    }
}
