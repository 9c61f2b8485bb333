/*
 * WeChat binding query response parsed by WXBindInfoCallback: code, msg and a Result holding user
 * identity plus yunxinId and yxToken.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 查询微信授权信息
 */
public class WXBindInfo {

    public String code;
    public String msg;
    public Result result;

    public class Result {

        public int userId;
        public String username;
        public String mobile;
        public String yunxinId;
        public String yxToken;
    }
}
