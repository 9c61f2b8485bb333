package cn.telvano.guide.redcloudsystem.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Labels for the coded fields of an organisation record, looked up by dictionary type and code:
 * "ownsys" (the system an organisation belongs to, the same codes CategoryDepartmentActivity
 * filters by), and the types BaseInfoFragment asks for (mechStandard, orgNature, govCategory,
 * industry, careerNatrue, insClassify, fundSource). An unknown code falls back to the caller's
 * default.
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
        put("mechStandard", "正部级", "副部级", "正厅（局）级", "副厅（局）级", "正处（县）级", "副处（县）级", "正科（乡）级",
                "副科（乡）级", "股级");
        put("orgNature", "行政机关", "参照公务员法管理的事业单位", "群团机关");
        put("govCategory", "工作机关", "工作部门", "办事机构", "直属机构", "部门管理机构", "派出机构", "直属特设机构");
        put("careerNatrue", "承担行政职能的事业单位", "从事公益服务的事业单位", "从事生产经营活动的事业单位");
        put("insClassify", "公益一类", "公益二类", "暂未分类");
        put("fundSource", "财政全额拨款", "财政差额拨款", "经费自理");
        // 国民经济行业分类的门类，代码为字母
        String[] industries = {"农、林、牧、渔业", "采矿业", "制造业", "电力、热力、燃气及水生产和供应业", "建筑业", "批发和零售业",
                "交通运输、仓储和邮政业", "住宿和餐饮业", "信息传输、软件和信息技术服务业", "金融业", "房地产业", "租赁和商务服务业",
                "科学研究和技术服务业", "水利、环境和公共设施管理业", "居民服务、修理和其他服务业", "教育", "卫生和社会工作",
                "文化、体育和娱乐业", "公共管理、社会保障和社会组织", "国际组织"};
        Map<String, String> industry = new HashMap<String, String>();
        for (int i = 0; i < industries.length; i++) {
            industry.put(String.valueOf((char) ('A' + i)), industries[i]);
        }
        DICTIONARIES.put("industry", industry);
    }

    /** A dictionary whose codes are "1", "2", ... in the order of the labels. */
    private static void put(String type, String... labels) {
        Map<String, String> dictionary = new HashMap<String, String>();
        for (int i = 0; i < labels.length; i++) {
            dictionary.put(String.valueOf(i + 1), labels[i]);
        }
        DICTIONARIES.put(type, dictionary);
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
