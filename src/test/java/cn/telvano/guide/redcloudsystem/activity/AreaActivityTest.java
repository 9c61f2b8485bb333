/*
 * Checks the area picker across its two pages, in every case saving the choice to the preference
 * store and finishing with result code 1 for the tree picks. The first page walks the signed-in
 * base area's tree, or offers the base area itself when it is level 3. The second page lists
 * shared areas and can open a full list where only shared districts can be picked. signedIn seeds
 * a level-1 base area with isPublic 1, which enables the shared page.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.AreaVo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AreaActivityTest extends PhoneTest {

    /** What the log-in of zhangwei (示范省) leaves in the preference store. */
    @Before
    public void signedIn() {
        // Here the token is stored as issued, without the "__" and AES hex wrapping used for the
        // token pref in the answers test.
        BaseApplication.putString("baseareaId", "a1");
        BaseApplication.putString("baseareaCode", "440000");
        BaseApplication.putString("baseareaName", "示范省");
        BaseApplication.putString("baseareaLevel", "1");
        BaseApplication.putInt("isPublic", 1);
        BaseApplication.putString("token", Phone.server().store().issueToken("zhangwei"));
    }

    private static ListView listOf(Activity a, int id, int rows) {
        ListView lv = a.findViewById(id);
        // Polls until the adapter has exactly that many rows, so a partly loaded list is not
        // clicked.
        Phone.waitFor(rows + " rows", 8000, () -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
        return lv;
    }

    @Test
    public void aCountyPickedTwoLevelsDownBecomesTheArea() {
        AreaActivity province = Phone.launch(AreaActivity.class, null);
        // The province level lists 3 rows. Picking a city opens a second AreaActivity for its 4
        // children, and picking a county there finishes both screens.
        Phone.clickRow(listOf(province, R.id.lv, 3), "示范市");
        AreaActivity city = (AreaActivity) Phone.follow(5000);
        Phone.clickRow(listOf(city, R.id.lv, 4), "南山县");

        assertTrue(province.isFinishing() && city.isFinishing());
        assertEquals(1, shadowOf(city).getResultCode());
        // A fresh statistics screen shows the county, so the choice lives in preferences and not
        // only in the activity result.
        Activity stats = Phone.launch(StatisticsLocalActivity.class, null);
        assertEquals("南山县", ((TextView) stats.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("440121", BaseApplication.getString("areaCode", ""));
        // A pick from the own tree sets isShareArea false, and a shared pick sets it true.
        assertFalse(BaseApplication.getBoolean("isShareArea", true));
    }

    @Test
    public void aLevelThreeBaseAreaOffersItselfAndIsPickedAsIs() {
        // A level-3 base area replaces the seeded one. The list then has 2 rows with the area
        // itself at position 1, and tvMyself reads its name followed by the direct-subordinate
        // suffix.
        BaseApplication.putString("baseareaId", "a22");
        BaseApplication.putString("baseareaCode", "440104");
        BaseApplication.putString("baseareaName", "城西区");
        BaseApplication.putString("baseareaLevel", "3");
        AreaActivity area = Phone.launch(AreaActivity.class, null);
        ListView lv = listOf(area, R.id.lv, 2);
        assertEquals("城西区", ((AreaVo) lv.getItemAtPosition(1)).getName());
        TextView myself = area.findViewById(R.id.tvMyself);
        assertEquals("城西区直属", myself.getText().toString());

        myself.performClick();
        assertTrue(area.isFinishing());
        // Choosing itself stores the base area's own id and level as the current area.
        assertEquals("a22", BaseApplication.getString("areaId", ""));
        assertEquals("3", BaseApplication.getString("areaLevel", ""));
    }

    @Test
    public void aSharedAreaPickedOnTheSecondPageBecomesTheArea() {
        AreaActivity area = Phone.launch(AreaActivity.class, null);
        ((ViewPager) area.findViewById(R.id.area_viewpage)).setCurrentItem(1);
        assertEquals(View.VISIBLE, area.findViewById(R.id.img_more).getVisibility());
        Phone.clickRow(listOf(area, R.id.lv_area_share, 3), "青山市");

        assertTrue(area.isFinishing());
        assertEquals(1, shadowOf(area).getResultCode());
        assertEquals("450200", BaseApplication.getString("areaCode", ""));
        assertTrue(BaseApplication.getBoolean("isShareArea", false));
    }

    @Test
    public void theFullListOpensDistrictsAndOnlySharedOnesArePicked() {
        AreaActivity area = Phone.launch(AreaActivity.class, null);
        // The more button opens MoreShareAreaActivity, whose city list has 4 rows.
        area.findViewById(R.id.img_more).performClick();
        Activity more = Phone.follow(5000);
        ListView lv = listOf(more, R.id.list, 4);
        assertEquals("安平市", ((TextView) lv.getAdapter().getView(0, null, lv)).getText().toString());

        Phone.clickRow(lv, "临江市");
        ListView districts = more.findViewById(R.id.district_list);
        // A district that is not shared only raises a dialog and the screen stays open. The shared
        // district then finishes it.
        Phone.clickRow(districts, "江南区");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(more.isFinishing());
        Phone.clickRow(districts, "江北区");

        assertTrue(more.isFinishing());
        // Robolectric does not pass results between activities by itself, so the full list's
        // result code and intent are handed to the first screen, which then finishes with code 1.
        shadowOf(area).receiveResult(new Intent(area, MoreShareAreaActivity.class), shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        assertTrue(area.isFinishing());
        assertEquals(1, shadowOf(area).getResultCode());
        assertEquals("江北区", BaseApplication.getString("areaName", ""));
    }

    @Test
    public void theSharedPageExplainsWhyItIsEmpty() {
        // With isPublic 0 the shared page shows an explanation instead of loading anything.
        BaseApplication.putInt("isPublic", 0);
        AreaActivity area = Phone.launch(AreaActivity.class, null);
        TextView prompt = area.findViewById(R.id.share_area_prompt);
        assertTrue(prompt.getText().toString().contains("还不能跟其他地区成为共享地区"));

        BaseApplication.putInt("isPublic", 1);
        // A token the server does not know makes the shared list fail. The message appears in a
        // custom toast view's title_tv, not as plain toast text.
        BaseApplication.putString("token", "tk-expired");
        Phone.launch(AreaActivity.class, null);
        Phone.waitFor("the server's message", 8000, () -> ShadowToast.getLatestToast() != null);
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.title_tv);
        assertEquals("登录已过期，请重新登录", message.getText().toString());
    }
}
