/*
 * Maps each integer page code to a title string resource and the fragment class that renders that
 * page, so a host can turn a code into what to show. getPageByValue walks the constants in
 * declaration order and returns the first whose code matches, or null when none does. The codes in
 * use are 6, 9, 10, 11 and 13 to 19, each distinct. DEATAIL_AEL_DEL and RIGHTS_DETAIL share
 * AelDelFragment and differ only in code and title. The setters change a constant's state for
 * every user in the process, because each enum constant is a single shared instance.
 */
package cn.telvano.guide.redcloudsystem.enums;

import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.fragment.AccountInfoDetailFragment;
import cn.telvano.guide.redcloudsystem.fragment.AelDelFragment;
import cn.telvano.guide.redcloudsystem.fragment.ExplainCompilationInfo;
import cn.telvano.guide.redcloudsystem.fragment.ExplainCompilationNumLeader;
import cn.telvano.guide.redcloudsystem.fragment.ExplainLeaderDepartmentInternalOrganizationStaff;
import cn.telvano.guide.redcloudsystem.fragment.ExplainLeaderDepartmentStaff;
import cn.telvano.guide.redcloudsystem.fragment.InternalMechanismDetail;
import cn.telvano.guide.redcloudsystem.fragment.SearchFragment;
import cn.telvano.guide.redcloudsystem.fragment.ThreeDefAndHisEvoFragment;
import cn.telvano.guide.redcloudsystem.fragment.VoiceSearchFragment;

public enum DetailPage {
    VOICE_SEARCH(6, R.string.voice_search, VoiceSearchFragment.class),

    /**
     * Codes 9 and 10 both open AelDelFragment; only the title resource tells them apart.
     */
    DEATAIL_AEL_DEL(9, R.string.details_ael_del,
            AelDelFragment.class),
    RIGHTS_DETAIL(10, R.string.power_details, AelDelFragment.class),
    SEARCH(11, R.string.search_input_hint, SearchFragment.class), // 搜索输入框
    ACCOUNT_INFO_DETAIL(13, R.string.account_information, AccountInfoDetailFragment.class),
    THREE_DEF_AND_HISEVO(14, R.string.base_info, ThreeDefAndHisEvoFragment.class),
    INTERNAL_MECHANISM_DETAIL(15, R.string.internal_mechanism, InternalMechanismDetail.class),
    COMPILATION_INFO(16, R.string.explain_compilation_info, ExplainCompilationInfo.class),
    DEPARTMENT_STAFF(17, R.string.explain_leader_department_staff, ExplainLeaderDepartmentStaff.class),
    DEPARTMENT_INTERNAL_ORGANIZATION_STAFF(18, R.string.explain_leader_department_internal_organization_staff,
            ExplainLeaderDepartmentInternalOrganizationStaff.class),
    COMPILATION_NUM_LEADER(19, R.string.explain_compilation_num_leader, ExplainCompilationNumLeader.class);

    /**
     * Lookup code matched by getPageByValue; codes 7, 8 and 12 have no constant.
     */
    private int value;
    /**
     * String resource id used as the page title, not the text itself.
     */
    private int title;
    /**
     * Fragment class for the page; callers receive the Class, not an instance.
     */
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

    /**
     * Changes the shared constant globally, so every later getClz call sees the new class.
     */
    public void setClz(Class<?> clz) {
        this.clz = clz;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    /**
     * Changing a code can create duplicates, and getPageByValue would then return only the first
     * in declaration order.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Linear scan over values(); getPageByValue(16) returns COMPILATION_INFO, while
     * getPageByValue(12) returns null, which callers must handle.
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
