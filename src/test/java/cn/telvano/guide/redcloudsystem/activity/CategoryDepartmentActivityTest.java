/*
 * Checks the department list by category for area 440100. A category lists only its current bodies
 * until the title's filter switches to all departments, and that choice is saved in showNow and
 * kept when switching categories. Tapping a row opens the organization screen, or a notice screen
 * for secret bodies and bodies not yet entered, or the detail profile page. The helper category
 * waits for the party bodies and then for the picked category's text.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.app.AppContext;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CategoryDepartmentActivityTest extends PhoneTest {

    private static ListView list(Activity a) {
        // The list is the first child of flContent, looked up on each call because the content
        // changes with each category.
        return (ListView) ((FrameLayout) a.findViewById(R.id.flContent)).getChildAt(0);
    }

    /** Opens the screen on the area's party bodies, then picks the category at that index. */
    private static Activity category(int index, String shown) {
        // The list is built for the current areaCode preference.
        AppContext.putString("areaCode", "440100");
        Activity a = Phone.launch(CategoryDepartmentActivity.class, null);
        Phone.waitFor("the party bodies", 8000, () -> Phone.texts(a).contains("中共示范市委组织部"));
        ((LinearLayout) a.findViewById(R.id.llCategory)).getChildAt(index).performClick();
        Phone.waitFor(shown, 8000, () -> Phone.texts(a).contains(shown));
        return a;
    }

    @Test
    public void aCategoryListsItsCurrentBodiesTheTitleShowsAllAndOneOpensItsSubBodies() {
        Activity a = category(2, "示范市教育局");
        assertFalse(Phone.texts(a).contains("示范市统计局"));
        a.findViewById(R.id.txt_title).performClick();
        // Picking all departments adds a header row, shows bodies that were hidden before, and
        // stores showNow as false.
        ShadowDialog.getLatestDialog().findViewById(R.id.filterAll).performClick();
        Phone.idle(200);
        assertTrue(Phone.texts(a).startsWith("全部部门\n"));
        assertTrue(Phone.texts(a).contains("示范市统计局"));
        assertFalse(AppContext.getBoolean("showNow", true));
        // the choice holds for the next categories
        ((LinearLayout) a.findViewById(R.id.llCategory)).getChildAt(0).performClick();
        Phone.waitFor("the party bodies", 8000, () -> Phone.texts(a).contains("中共示范市委组织部"));
        ((LinearLayout) a.findViewById(R.id.llCategory)).getChildAt(2).performClick();
        Phone.waitFor("the government bodies", 8000, () -> Phone.texts(a).contains("示范市教育局"));
        assertTrue(Phone.texts(a).startsWith("全部部门\n"));
        assertTrue(Phone.texts(a).contains("示范市统计局"));

        // With the filter showing all departments, row 0 opens OrganizationActivity for body o3
        // with a from extra of item.
        list(a).performItemClick(null, 0, 0);
        Intent next = Phone.nextStarted();
        assertEquals(OrganizationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("o3", next.getStringExtra("orgId"));
        assertEquals("item", next.getStringExtra("from"));
    }

    @Test
    public void aSecretBodyOrOneNotYetEnteredShowsItsNoticeAnyOtherItsProfile() {
        // Starting with showNow false makes the list show all bodies, so the rows tapped below are
        // at fixed positions.
        AppContext.putBoolean("showNow", false);
        Activity a = category(0, "中共示范市委组织部");
        // Row 1 of the party bodies is a secret body, which opens a notice screen and not its
        // profile.
        list(a).performItemClick(null, 1, 1);
        Activity secret = Phone.follow(3000);
        Phone.idle(200);
        assertTrue(Phone.texts(secret).contains("中共示范市委组织部\n由于该部门信息涉密"));

        ((LinearLayout) a.findViewById(R.id.llCategory)).getChildAt(2).performClick();
        Phone.waitFor("the government bodies", 8000, () -> Phone.texts(a).contains("示范市统计局"));
        // Row 2 of the government bodies has not been entered yet and gets its own notice.
        list(a).performItemClick(null, 2, 2);
        Activity entering = Phone.follow(3000);
        Phone.idle(200);
        assertTrue(Phone.texts(entering).contains("示范市统计局\n由于该部门尚未录入三定系统"));

        // Row 1 is an ordinary body, so it opens the detail page THREE_DEF_AND_HISEVO with its
        // base id b4 in the args bundle.
        list(a).performItemClick(null, 1, 1);
        Intent profile = Phone.nextStarted();
        assertEquals(DetailPage.THREE_DEF_AND_HISEVO.getValue(), profile.getIntExtra("BUNDLE_KEY_PAGE", 0));
        assertEquals("b4", profile.getBundleExtra("BUNDLE_KEY_ARGS").getString("historyjuncture2threedefbaseinfbaseid"));
    }
}
