/*
 * Checks the nationwide statistics screen against the stub store after adding two power-list items
 * for area code 460000, one linked to the other through parentId. The test waits for the empty
 * placeholder to hide, then reads the summary counters and the per-province rows. It then switches
 * to the third tab to check the order of the rows and how a missing update time is shown.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import com.google.gson.JsonParser;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StatisticsCentralActivityTest extends PhoneTest {

    @Test
    public void nationwideFiguresCountEveryProvince() {
        // The items are written into the store before launch so that the nationwide figures
        // include them.
        Phone.server().store().list("powerListItems").add(JsonParser.parseString(
                "{id:6001,orgId:'o4502',itemType:'0',levels:'1',name:'公路超限运输许可',areaCode:'460000'}"));
        Phone.server().store().list("powerListItems").add(JsonParser.parseString(
                "{id:6101,orgId:'o4502',itemType:'0',levels:'0',name:'超限运输车辆行驶公路许可',parentId:6001,areaCode:'460000'}"));
        StatisticsCentralActivity a = Phone.launch(StatisticsCentralActivity.class, null);
        Phone.waitFor("the figures", 8000, () -> a.findViewById(R.id.emptyLayout).getVisibility() == View.GONE);

        assertEquals("7", text(a, R.id.tvWithoutSub));
        assertEquals("4", text(a, R.id.tvWithSub));
        assertEquals("（省级平均：2）", text(a, R.id.tvAvgWithoutSub));
        assertEquals("1", text(a, R.id.tvTag1));
        assertEquals("2", text(a, R.id.tvTag2));
        assertTrue(Phone.texts(a), Phone.texts(a).contains("南屿省\n1 / 1\n"));
        a.findViewById(R.id.tvTab3).performClick();
        // Gives the tab switch 200 ms to redraw before the texts are read.
        Phone.idle(200);
        String t = Phone.texts(a);
        // Comparing the two indexes checks the row order. A province with no update date shows
        // "--".
        assertTrue(t, t.indexOf("东岭省\n") < t.indexOf("示范省\n") && t.contains("南屿省\n更新：--\n录入"));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
