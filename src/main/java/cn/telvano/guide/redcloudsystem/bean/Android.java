/*
 * Update information holder for the Android app: download link, description, version code and
 * name, update plan, force flag and package size. Every value except the size is a String, and
 * toString prints only some of them.
 */
package cn.telvano.guide.redcloudsystem.bean;

import java.io.Serializable;

/**
 * 升级信息
 */
public class Android implements Serializable {
    private String downloadUrl;  //下载地址
    private String description;  //描述
    /**
     * versionCode is text, so comparing two codes as strings ranks "10" before "9".
     */
    private String versionCode;  //版本号
    private String versionName;    //版本名称。
    private String versionUpdatePlan; //升级计划
    private String isForceUpdate;         //是否（1）强制 （2）普通版本
    private long apkSize; //文件大小

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionUpdatePlan() {
        return versionUpdatePlan;
    }

    public void setVersionUpdatePlan(String versionUpdatePlan) {
        this.versionUpdatePlan = versionUpdatePlan;
    }

    /**
     * Returns the raw String, not a boolean; callers must compare it with "1" or "2".
     */
    public String isForceUpdate() {
        return isForceUpdate;
    }

    /**
     * Writes the field that isForceUpdate() reads.
     */
    public void setFourceUpdate(String forceUpdate) {
        isForceUpdate = forceUpdate;
    }

    @Override
    public String toString() {
        // Labels itself AndBean and prints four of the seven fields, leaving out update plan,
        // force flag and size; versionCode is printed without quotes.
        return "AndBean{" +
                "description='" + description + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                '}';
    }
}
