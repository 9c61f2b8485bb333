/*
 * Tests the area picker, which opens one screen per tree level. A pick either goes one level down
 * or ends the choice. A pick stores the area's id, code and name in BaseApplication settings and
 * closes every picker screen opened so far. One test picks a county three levels down; the other
 * picks the province screen's own area.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SelectAreaActivityTest extends PhoneTest {

    /**
     * Waits until the list's adapter holds exactly the given number of rows, then returns the
     * list; a null adapter keeps it waiting.
     */
    private static ListView listOf(Activity a, int rows) {
        ListView lv = a.findViewById(R.id.lv);
        Phone.waitFor(rows + " rows", 8000, () -> lv.getAdapter() != null && lv.getAdapter().getCount() == rows);
        return lv;
    }

    /** As the registration screen starts it: from the root of the tree. */
    private static Activity fromRoot() {
        Intent intent = new Intent(Phone.app(), SelectAreaActivity.class);
        intent.putExtra("areaid", "BF85D0CF07A31132E04011ACAA466294");
        intent.putExtra("name", "中央");
        intent.putExtra("lvl", 0);
        return Phone.launch(SelectAreaActivity.class, intent);
    }

    @Test
    public void aCountyPickedThreeLevelsDownIsTheSelection() {
        Activity root = fromRoot();
        // 3 rows at the root, then 2 at the province and 2 at the city level.
        Phone.clickRow(listOf(root, 3), "示范省");
        Activity province = Phone.follow(5000);
        Phone.clickRow(listOf(province, 2), "东江市");
        Activity city = Phone.follow(5000);
        Phone.clickRow(listOf(city, 2), "北岭县");

        // The county pick closes all three screens and stores "a32", "440221" and "北岭县" under the
        // keys checked below.
        assertTrue(root.isFinishing() && province.isFinishing() && city.isFinishing());
        assertEquals("a32", BaseApplication.getString("selectareaid", ""));
        assertEquals("440221", BaseApplication.getString("selectareacode", ""));
        assertEquals("北岭县", BaseApplication.getString("selectareaname", ""));
    }

    @Test
    public void theAreaOfTheScreenItselfCanBePicked() {
        Activity root = fromRoot();
        Phone.clickRow(listOf(root, 3), "示范省");
        Activity province = Phone.follow(5000);
        listOf(province, 2);
        // tvMyself selects the area the screen itself shows, the province "a1", once its rows have
        // loaded.
        province.findViewById(R.id.tvMyself).performClick();

        assertTrue(root.isFinishing() && province.isFinishing());
        assertEquals("a1", BaseApplication.getString("selectareaid", ""));
        assertEquals("示范省", BaseApplication.getString("selectareaname", ""));
    }
}
