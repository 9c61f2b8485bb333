/*
 * Exercises the three-definitions detail screen, opened either as a profile tile with a position,
 * base id and tag, or as a history step with position -1. tile() launches the screen and waits for
 * a given text. Tests then page through the ViewPager, follow links into detail screens, or tap a
 * document whose download openDownloaded() checks. openDownloaded() accepts the download dialog,
 * checks the view intent that follows and reads the saved file from disk.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.data.ConfigStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ThreeDefInfoDetailActivityTest extends PhoneTest {

    /** The screen as a tile of the profile opens it (a history step opens it with its own id and tag). */
    private static Activity tile(int position, String baseId, String tag, String shown) {
        // The org name, org id and type extras are the same in every test; only the position, base
        // id and tag vary.
        Activity a = Phone.launch(ThreeDefInfoDetailActivity.class, new Intent(Phone.app(), ThreeDefInfoDetailActivity.class)
                .putExtra("three_def_info_item_position", position)
                .putExtra("historyjuncture2threedefbaseinfbaseid", baseId)
                .putExtra("homepageofschange2historyjunctureorgname", "示范市人民政府办公厅")
                .putExtra("homepageofschange2historyjunctureorgid", "o3")
                .putExtra("homepageofschange2threedeftype", "1")
                .putExtra("tag", tag));
        // Waits on visible text rather than a view id, so every page is checked the same way.
        Phone.waitFor(shown, 8000, () -> Phone.texts(a).contains(shown));
        return a;
    }

    /** Opens the file the download dialog offers: a PDF in the app's document folder. */
    private static void openDownloaded(String fileName) throws Exception {
        // Polls for up to 8000 ms because the dialog can appear after the click has returned.
        Phone.waitFor("the download", 8000, () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.customPositive).performClick();
        // The next intent the app started is the viewer request for the downloaded file.
        Intent open = Phone.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertTrue(open.getData().getPath().endsWith("/RCSystem/doc/1/" + fileName));
        // Reads the same file through ConfigStore.docPath under folder 1/ and checks the four-byte
        // %PDF signature, so a non-PDF body saved with a .pdf name fails.
        byte[] pdf = Files.readAllBytes(new File(ConfigStore.docPath + "1/" + fileName).toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, "US-ASCII"));
    }

    @Test
    public void eachPageShowsItsDataAndADocumentDownloadsAndOpens() throws Exception {
        Activity a = tile(0, "b3", "relaDocFromThreedef", "11440100002500013X");
        String base = Phone.texts(a);
        assertTrue(base, base.contains("正处（县）级\n") && base.contains("行政机关\n") && base.contains("工作部门\n"));
        ViewPager pager = a.findViewById(R.id.three_def_info_detail_viewpager);
        // One expected text per pager page, in order: index 0 is the base page and index 5 is the
        // other matters.
        String[] shown = {"示范市人民政府门户网站", "三定批文\n示范市人民政府办公厅职能配置、内设机构和人员编制规定\n示编办〔2019〕12号",
                "负责起草或审核以市政府、市政府办公厅名义发布的公文。", "内设机构总数：2\n秘书处", "总编制数\n45",
                "其他事项\n市政府办公厅挂市政府外事办公室牌子。"};
        for (int i = 0; i < shown.length; i++) {
            // A page may load its data after it becomes current, so the test waits on each page in
            // turn.
            pager.setCurrentItem(i);
            String text = shown[i];
            Phone.waitFor(text, 8000, () -> Phone.texts(a).contains(text));
        }
        // Goes back to page 1, the official documents list, and taps the document button of its
        // first row.
        pager.setCurrentItem(1);
        Phone.idle(200);
        ((RecyclerView) a.findViewById(R.id.recy_rela_official_doc)).getChildAt(0).findViewById(R.id.checkDocument).performClick();
        openDownloaded("示编办〔2019〕12号.pdf");
    }

    @Test
    public void aPublicInstitutionsCodedFieldsShowTheirNames() {
        // Base id b32 is a public institution, whose coded fields must be shown by name.
        String base = Phone.texts(tile(0, "b32", "relaDocFromThreedef", "12440100MB2A00013K"));
        for (String name : new String[]{"副处（县）级", "信息传输、软件和信息技术服务业", "从事公益服务的事业单位", "公益一类", "财政全额拨款"}) {
            assertTrue(base, base.contains(name + "\n"));
        }
    }

    @Test
    public void aHistoryStepShowsItsApprovalWhoseFileDownloadsAndOpens() throws Exception {
        // Position -1 with tag relaDocFromHis opens the approval of a history step instead of a
        // profile page.
        Activity a = tile(-1, "ap31", "relaDocFromHis", "批文文号：\n示编办〔2019〕12号");
        a.findViewById(R.id.txt_official_doc).performClick();
        openDownloaded("示编办〔2019〕12号.pdf");
    }

    @Test
    public void aDepartmentAndTheStaffingRemarksOpenTheirPages() {
        Activity a = tile(3, "b3", "relaDocFromThreedef", "秘书处");
        ExpandableListView departments = a.findViewById(R.id.expandable_list_internal_organization);
        departments.expandGroup(0);
        // Flat position 2 after expanding group 0 is its second child: position 0 is the group
        // header and 1 the first child.
        departments.performItemClick(null, 2, 0);
        Activity d = Phone.follow(3000);
        Phone.waitFor("the department's duties", 8000, () -> Phone.texts(d).contains("文电科\n主要职责\n负责公文运转和电报收发。\n相关权责事项\n负责市政府公文的登记、分办和催办。"));

        // Four explanation links on the staffing page, matched by index with the text that each
        // opened page must show.
        int[] links = {R.id.txt_explain_compilation_info, R.id.txt_explain_leader_department_compilation_info,
                R.id.txt_explain_compilation_info_internal_organization, R.id.txt_explain_compilation_num_leader};
        String[] shown = {"行政编制\n含专项编制2名。", "副职\n副秘书长4名。", "正职\n处长9名。", "本部门\n一级巡视员2名。"};
        ViewPager pager = a.findViewById(R.id.three_def_info_detail_viewpager);
        // Index 4 is the staffing page, and its total must show before the links are tapped.
        pager.setCurrentItem(4);
        Phone.waitFor("the staffing", 8000, () -> Phone.texts(a).contains("总编制数\n45"));
        for (int i = 0; i < links.length; i++) {
            a.findViewById(links[i]).performClick();
            // Each link opens a new screen, which follow() returns within 3000 ms.
            Activity page = Phone.follow(3000);
            String text = shown[i];
            Phone.waitFor(text, 8000, () -> Phone.texts(page).contains(text));
        }
    }
}
