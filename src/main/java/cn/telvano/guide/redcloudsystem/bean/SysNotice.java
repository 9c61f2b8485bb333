/*
 * Unlike the response beans, a notice is built through its constructor and never changes
 * afterwards, since its four fields have getters only.
 */
package cn.telvano.guide.redcloudsystem.bean;

/**
 * 系统通知
 */
public class SysNotice {
    private String title;
    private String addressor;
    /**
     * time is kept as the given text; nothing here parses or formats it.
     */
    private String time;
    private String content;

    public SysNotice(String title, String addressor, String time, String content) {
        this.title = title;
        this.addressor = addressor;
        this.time = time;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getAddressor() {
        return addressor;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
