/*
 * Runs the local statistics screen for an area taken from the preference store, since the launch
 * passes no intent. open() stores the area's name, code and level before launching, then waits for
 * the empty placeholder to hide. The city test then switches between the per-body, per-type and
 * lower-area views.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StatisticsLocalActivityTest extends PhoneTest {

    private static Activity open(String name, String code, String level) {
        BaseApplication.putString("areaName", name);
        BaseApplication.putString("areaCode", code);
        BaseApplication.putString("areaLevel", level);
        Activity a = Phone.launch(StatisticsLocalActivity.class, null);
        Phone.waitFor("the figures", 8000, () -> a.findViewById(R.id.emptyLayout).getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void storedCityShowsItsBodiesTypesAndLowerAreas() {
        Activity a = open("示范市", "440100", "2");
        // The header total is written without spaces as x/y, while list rows use x / y.
        assertEquals("3/22", ((TextView) a.findViewById(R.id.tvTotal)).getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.tvOrgNum)).getText().toString());
        assertTrue(Phone.texts(a), Phone.texts(a).contains("示范市级清单数\n") && Phone.texts(a).contains("示范市市场监督管理局\n3 / 8\n"));

        // Switching to the type breakdown replaces the per-body rows with one row per item type.
        a.findViewById(R.id.llType).performClick();
        Phone.idle(200);
        assertTrue(Phone.texts(a), Phone.texts(a).contains("类别\n") && Phone.texts(a).contains("行政许可\n0 / 7\n行政处罚\n3 / 7\n"));
        // The second tab lists the areas below the city, each with its own pair of counts.
        a.findViewById(R.id.tvTab2).performClick();
        Phone.idle(200);
        assertTrue(Phone.texts(a), Phone.texts(a).contains("城东区\n0 / 2\n城西区\n1 / 1\n"));
    }

    @Test
    public void aCountyHasNoLowerLevelTabs() {
        // A county, level "3" here, has no lower level, so both tab separator lines stay hidden.
        Activity a = open("城东区", "440103", "3");
        assertEquals(View.GONE, a.findViewById(R.id.tvLine1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tvLine2).getVisibility());
        assertEquals("0/2", ((TextView) a.findViewById(R.id.tvTotal)).getText().toString());
    }
}
