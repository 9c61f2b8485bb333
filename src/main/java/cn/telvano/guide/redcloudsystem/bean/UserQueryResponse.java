/*
 * Search reply: code and msg with a result list of UserQueryInfo rows.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class UserQueryResponse {
    /**
     * code : 0
     * msg :
     */

    public String code;

    public String msg;

    public ArrayList<UserQueryInfo> result;

}
