/*
 * Wraps a single Update. getUpdate returns null until parsing sets that field.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 版本信息文件（version.json）的内容
 */
public class OAUpdate {
    private Update update;

    public Update getUpdate() {
        return update;
    }
}
