/*
 * Tests a body's profile page in DetailActivity: the summary card, the base and power-duty tiles,
 * and the history tab. profile launches the page with the bundle the lists pass, body b3 of org
 * o3, and waits for the power list label before it returns. The history tests switch tabs and wait
 * for the step count before touching any step, because the steps load after the tab is picked.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.DetailActivity;
import cn.telvano.guide.redcloudsystem.activity.ThreeDefInfoDetailActivity;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ThreeDefAndHisEvoFragmentTest extends PhoneTest {

    /** The profile page as the lists open it. */
    public static Activity profile() {
        Bundle b = new Bundle();
        b.putString("historyjuncture2threedefbaseinfbaseid", "b3");
        b.putString("homepageofschange2threedeftype", "1");
        b.putString("homepageofschange2historyjunctureorgid", "o3");
        b.putString("homepageofschange2historyjunctureorgname", "示范市人民政府办公厅");
        // The page kind goes in as the DetailPage value, and the body's keys go in
        // BUNDLE_KEY_ARGS.
        Activity a = Phone.launch(DetailActivity.class, new Intent(Phone.app(), DetailActivity.class)
                .putExtra("BUNDLE_KEY_PAGE", DetailPage.THREE_DEF_AND_HISEVO.getValue()).putExtra("BUNDLE_KEY_ARGS", b));
        // The power list label shows that the summary card has loaded.
        Phone.waitFor("the summary card", 8000, () -> Phone.texts(a).contains("权力清单"));
        return a;
    }

    @Test
    public void showsTheSummaryCardTilesAndHistory() {
        Activity a = profile();
        a.findViewById(R.id.linearLayout).performClick();
        assertTrue(Phone.texts(a).contains("示范市人民政府办公厅\n成立时间："));
        assertTrue(Phone.texts(a).contains("11440100002500013X\n地址：\n示范市中山路1号"));
        assertTrue(Phone.texts(a).contains("基本信息\n相关批文\n职能职责\n内设机构\n人员编制\n其他事项及附则\n权责清单\n权力清单\n责任清单"));

        // the power and duty tiles count the body's own items: one inspection, one other power
        ((GridView) a.findViewById(R.id.gridView_right_duty)).performItemClick(null, 0, 0);
        // The power tile's bundle names the org and the right tags of the body's own items, in
        // this order.
        Bundle powers = Phone.nextStarted().getBundleExtra("rightTagBundle");
        assertEquals("o3", powers.getString("orgId"));
        assertEquals("[行政检查, 其他类别]", powers.getStringArrayList("rightTags").toString());

        ((GridView) a.findViewById(R.id.gridView_base)).performItemClick(null, 2, 2);
        // The third base tile, position 2, opens the info detail with that position. The -1
        // default would show that the extra is missing.
        Intent tile = Phone.nextStarted();
        assertEquals(ThreeDefInfoDetailActivity.class.getName(), tile.getComponent().getClassName());
        assertEquals(2, tile.getIntExtra("three_def_info_item_position", -1));

        a.findViewById(R.id.rbt_history_evo).performClick();
        // The count label followed by 3 shows that all three history steps arrived.
        Phone.waitFor("the history", 8000, () -> Phone.texts(a).contains("环节总数：\n3\n"));
        assertTrue(Phone.texts(a).contains("关于示范市人民政府研究室更名的批复\n同意更名。\n查看批文"));
    }

    @Test
    public void aHistoryStepOpensItsApprovalFileOrSaysThereIsNone() {
        Activity a = profile();
        a.findViewById(R.id.rbt_history_evo).performClick();
        Phone.waitFor("the history", 8000, () -> Phone.texts(a).contains("环节总数：\n3\n"));
        RecyclerView steps = a.findViewById(R.id.recycler_his_juncture);
        // The first step has no approval file, so the app shows a toast saying so.
        steps.getChildAt(0).findViewById(R.id.txt_approval_his_juncture).performClick();
        Phone.waitFor("a toast", 8000, () -> "暂无批文".equals(Phone.toast()));

        steps.getChildAt(1).findViewById(R.id.txt_approval_his_juncture).performClick();
        // The second step's download shows a dialog, and its positive button opens the PDF with
        // ACTION_VIEW.
        Phone.waitFor("the download", 8000, () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.customPositive).performClick();
        Intent open = Phone.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        // The stub server's log shows the file was fetched by its id, f32.
        assertTrue(Phone.server().log.contains("GET /api/z/file/download/f32"));
    }
}
