package cn.telvano.guide.redcloudsystem.util;

import com.google.gson.Gson;

import cn.telvano.guide.redcloudsystem.bean.AreaConfigResponse;

/**
 * JSON replies the app keeps in static state.
 */
public class JsonParser {

    /**
     * The area configuration reply (menus, item types, totals). Malformed JSON throws Gson's
     * JsonSyntaxException.
     */
    public static AreaConfigResponse parseAreaConfig(String json) {
        return new Gson().fromJson(json, AreaConfigResponse.class);
    }
}
