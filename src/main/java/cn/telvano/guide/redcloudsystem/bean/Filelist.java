/*
 * Has no setters, so both fields are set only by JSON parsing and read back unchanged.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 批文附件：文件id和文件名
 */
public class Filelist {
    private String id;
    private String fileName;

    public String getId() {
        return id;
    }

    public String getFileName() {
        return fileName;
    }
}
