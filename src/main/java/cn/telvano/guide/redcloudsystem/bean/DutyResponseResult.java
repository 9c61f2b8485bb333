/*
 * totalElements counts every page, so it exceeds content.size() whenever more pages exist. An
 * absent field leaves it 0 and content null.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

/**
 * 一页责任事项，totalElements是所有页的事项总数。
 */
public class DutyResponseResult {
    private ArrayList<DutyList> content;
    private int totalElements;

    public ArrayList<DutyList> getContent() {
        return content;
    }

    public int getTotalElements() {
        return totalElements;
    }
}
