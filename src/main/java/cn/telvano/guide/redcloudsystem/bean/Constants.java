package cn.telvano.guide.redcloudsystem.bean;

import java.util.Map;

public class Constants {
    /**
     * Device token from the push service, set once registration succeeds.
     */
    public static String UMENG_NUMBER;
    /**
     * Area options by key ("YW.GX", "YW.AREA.BD"); null until something loads them.
     */
    public static Map<String, String> category;
}
