/*
 * Response with a code, a message and the top-level area tree nodes.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class AreaTreeResponse {
    public String code;
    public String msg;
    public ArrayList<AreaTreeItem> result;
}
