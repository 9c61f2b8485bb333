/*
 * Public string fields, with no behaviour, describe one saved article and the user it belongs to.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class FavoriteArticle {
    public String contentPath;
    public String contentTitle;
    public String id;
    public String typeId;
    public String typeName;
    public String userId;
}
