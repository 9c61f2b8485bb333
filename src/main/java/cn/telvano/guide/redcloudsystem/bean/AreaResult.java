/*
 * Response wrapping a code, a message and a list of area records.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

public class AreaResult {
    public String code;
    public String msg;
    public List<AreaVo> result;
}
