package cn.telvano.guide.redcloudsystem.enums;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.fragment.AccountInfoDetailFragment;
import cn.telvano.guide.redcloudsystem.fragment.AelDelFragment;
import cn.telvano.guide.redcloudsystem.fragment.RightsDetailFragment;
import cn.telvano.guide.redcloudsystem.fragment.SearchFragment;
import cn.telvano.guide.redcloudsystem.fragment.VoiceSearchFragment;

/**
 * Maps a numeric page code to a title string resource and the fragment class shown for it. Codes
 * are not contiguous, so look pages up by value, never by ordinal.
 */
public enum DetailPage {
    VOICE_SEARCH(6, R.string.voice_search, VoiceSearchFragment.class),

    DEATAIL_AEL_DEL(9, R.string.details_ael_del,
            AelDelFragment.class),
    RIGHTS_DETAIL(10, R.string.power_details, RightsDetailFragment.class),
    SEARCH(11, R.string.search_input_hint, SearchFragment.class), // 搜索输入框
    ACCOUNT_INFO_DETAIL(13, R.string.account_information, AccountInfoDetailFragment.class);

    private int value;
    private int title;
    private Class<?> clz;

    DetailPage(int value, int title, Class<?> clz) {
        this.value = value;
        this.title = title;
        this.clz = clz;
    }

    public Class<?> getClz() {
        return clz;
    }

    public int getTitle() {
        return title;
    }

    public int getValue() {
        return value;
    }

    public void setClz(Class<?> clz) {
        this.clz = clz;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    /**
     * Changing a code at runtime changes what getPageByValue finds for it.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Returns the first constant in declaration order whose value equals val, or null when none
     * does.
     */
    public static DetailPage getPageByValue(int val) {
        for (DetailPage page : values()) {
            if (page.getValue() == val) {
                return page;
            }
        }
        return null;
    }
}
