/*
 * Response wrapper: code, msg and a list of AreaShare trees.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.List;

/**
 * 共享区域列表所用类
 */
public class AreaShareVo {

    public String code;
    public String msg;
    public List<AreaShare> result;
}
