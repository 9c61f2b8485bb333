package cn.telvano.guide.redcloudsystem.enums;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.fragment.EnteringFragment;
import cn.telvano.guide.redcloudsystem.fragment.ResponsibilityList;
import cn.telvano.guide.redcloudsystem.fragment.SecretFragment;
import cn.telvano.guide.redcloudsystem.fragment.SysNoticeDetail;

/**
 * The pages AssistantActivity hosts: a numeric page code, a title string resource and the fragment
 * class shown for it. Look pages up by value, never by ordinal.
 */
public enum AssistantPage {
    ENTERING(1, R.string.detail, EnteringFragment.class), // 部门尚未录入
    SECRET(2, R.string.detail, SecretFragment.class), // 部门信息涉密
    RESLIST(3, R.string.duty_list, ResponsibilityList.class),
    SYSTEM_DETAIL(4, R.string.sys_notice, SysNoticeDetail.class);

    private final int value;
    private final int title;
    private final Class<?> clz;

    AssistantPage(int value, int title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    public int getValue() {
        return value;
    }

    public int getTitle() {
        return title;
    }

    public Class<?> getClz() {
        return clz;
    }

    /**
     * The page with that value, or null when there is none.
     */
    public static AssistantPage getPageByValue(int val) {
        for (AssistantPage page : values()) {
            if (page.getValue() == val) {
                return page;
            }
        }
        return null;
    }
}
