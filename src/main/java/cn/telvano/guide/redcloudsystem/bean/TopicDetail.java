/*
 * One page of topics: the TopicInfo list plus paging counts, such as the sample's 24 pages, 273
 * elements and size 12.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class TopicDetail {

    /**
     * totalPages : 24
     * totalElements : 273
     * number : 0
     * size : 12
     */

    public ArrayList<TopicInfo> content;

    public int totalPages;

    public int totalElements;

    public int numberOfElements;

    public int number;

    public int size;

    /**
     * Arguments end with size then number, the reverse of the field declaration order, so callers
     * must pass them in this order.
     */
    public TopicDetail(ArrayList<TopicInfo> content, int totalPages, int totalElements, int numberOfElements, int size, int number) {
        this.content = content;
        this.totalPages = totalPages;
        this.totalElements = totalElements;
        this.numberOfElements = numberOfElements;
        this.size = size;
        this.number = number;
    }
}
