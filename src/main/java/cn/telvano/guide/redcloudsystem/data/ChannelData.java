package cn.telvano.guide.redcloudsystem.data;

import android.text.TextUtils;

import cn.telvano.guide.redcloudsystem.bean.AreaConfigResponse;
import cn.telvano.guide.redcloudsystem.bean.Channel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelData {
    public static String keyword = "";
    public static String category = "";
    public static int selectedIndex = 0;


    public static List<Channel> channels = new ArrayList<Channel>();

    public static String channelName = "";


    // 默认栏目数据，每行格式：类型 名称 编码
    public static String defaultChannelData = "1 我的栏目 000\n3 法律 xa01\n3 行政法规 xc02\n3 司法解释 xg04\n3 部门规章 xe03\n" +
            "3 地方法规 xm07\n3 地方规章 xo08\n3 地方规范文件 xp08\n3 地方司法文件 xp09\n2 推荐栏目 111\n4 团体规定 xi05\n" +
            "4 行业规定 xk06\n4 军事法规规章 xq09";

    public static List<Channel> parseChannels(String data) {
        List<Channel> channels = new ArrayList<Channel>();
        if (TextUtils.isEmpty(data)) {
            data = ChannelData.defaultChannelData;
        }
        String[] cs = data.split("\n");
        for (int i = 0; i < cs.length; i++) {
            String[] infos = cs[i].split(" ");
            channels.add(new Channel(Integer.parseInt(infos[0]), infos[1], infos[2]));
        }
        return channels;
    }

    public static Map<String, String> cache = null;

    public static String highlightKeyword(String origin) {
        String result = origin;
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(origin)) {
            String[] keywords = {keyword};
            if (keyword.contains(" ")) {
                keywords = keyword.split(" ");
            }
            for (int i = 0; i < keywords.length; i++) {
                if (keywords[i].isEmpty()) {
                    continue;
                }
                if (result.contains(keywords[i])) {
                    result = result.replace(keywords[i], "\u0001" + keywords[i] + "\u0002");
                } else if (result.contains(keywords[i].toUpperCase())) {
                    result = result.replace(keywords[i].toUpperCase(), "\u0001" + keywords[i].toUpperCase() + "\u0002");
                } else if (result.contains(keywords[i].toLowerCase())) {
                    result = result.replace(keywords[i].toLowerCase(), "\u0001" + keywords[i].toLowerCase() + "\u0002");
                } else {
                    String capKey = keywords[i].substring(0, 1).toUpperCase() + keywords[i].substring(1, keywords[i].length());
                    if (result.contains(capKey)) {
                        result = result.replace(capKey, "\u0001" + capKey + "\u0002");
                    }
                }
            }
            result = result.replace("\u0001", "<font color=red>").replace("\u0002", "</font>");

        }
        return result;
    }

    public static AreaConfigResponse areaConfig = new AreaConfigResponse();
}
