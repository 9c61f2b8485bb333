/*
 * Holds only content, with no total count, unlike DutyResponseResult. content is null if absent.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

/**
 * 一页检索到的权力事项
 */
public class RightsSearchResponse {
    private ArrayList<RightsInfo> content;

    public ArrayList<RightsInfo> getContent() {
        return content;
    }
}
