/*
 * File record with id, size, paths including a PDF path, send time and names.
 */
package cn.telvano.guide.redcloudsystem.bean;

public class DocInfo {
    public String segment;
    public String fileid;
    public String filesize;
    public String filepath;
    public String filepathPdf;
    public long sendfiledate;
    public String geoname;
    public String filename;
}
