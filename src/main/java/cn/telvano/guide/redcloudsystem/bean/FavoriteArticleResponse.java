/*
 * Pairs a code and message with a list of FavoriteArticle results, all as public fields.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.util.ArrayList;

public class FavoriteArticleResponse {
    public String code;
    public String msg;
    public ArrayList<FavoriteArticle> result;
}
