/*
 * One page of answers; Gson fills number from the JSON key "n".
 */
package cn.telvano.guide.redcloudsystem.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AnswerDetail {
    @SerializedName("n")
    public int number;

    public int totalElements;
    public int size;

    public ArrayList<AnswerInfo> content;
}
