/*
 * Public fields describe one file: time, date text, size, name, path and a chosen flag.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class FileInfo {
    public long time;
    public String date;
    public long fileSize;
    public String fileName;
    public String path;
    public boolean chosen;
}
