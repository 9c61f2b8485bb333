package cn.telvano.guide.redcloudsystem.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Labels for the coded fields of an organisation record, looked up by dictionary type and code.
 * The app carries one such dictionary, "ownsys" (the system an organisation belongs to, the same
 * codes CategoryDepartmentActivity filters by). The other types BaseInfoFragment asks for
 * (mechStandard, orgNature, govCategory, industry, careerNatrue, insClassify, fundSource) have no
 * table in the app, so their codes fall back to the caller's default.
 */
public class DictionaryUtils {

    private static final Map<String, Map<String, String>> DICTIONARIES = new HashMap<String, Map<String, String>>();

    static {
        Map<String, String> ownSys = new HashMap<String, String>();
        ownSys.put("01", "党委");
        ownSys.put("02", "人大");
        ownSys.put("03", "政府");
        ownSys.put("04", "政协");
        ownSys.put("05", "民主党派");
        ownSys.put("06", "群众团体");
        ownSys.put("07", "法院");
        ownSys.put("08", "检察院");
        ownSys.put("09", "经济实体");
        ownSys.put("0x", "街道");
        ownSys.put("0y", "乡");
        ownSys.put("0z", "镇");
        ownSys.put("10", "其他");
        DICTIONARIES.put("ownsys", ownSys);
    }

    /**
     * The label of code in the dictionary type, or defaultValue when the type or code is unknown.
     */
    public static String getDictValue(String type, String code, String defaultValue) {
        Map<String, String> dictionary = DICTIONARIES.get(type);
        String value = dictionary == null || code == null ? null : dictionary.get(code);
        return value == null ? defaultValue : value;
    }
}
