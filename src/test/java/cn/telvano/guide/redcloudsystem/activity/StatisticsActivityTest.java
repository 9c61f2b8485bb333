/*
 * Drives the area statistics screen against the stub server and reads back what its charts and
 * labels show. open() launches the screen with an area's id, code, name and tag extras, then
 * blocks until the empty placeholder is hidden, so each test reads only filled charts. text() and
 * pie() read labels and chart contents. Tests that change the store do so before calling open(),
 * so the launch sees the changed data.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StatisticsActivityTest extends PhoneTest {

    private static StatisticsActivity open(String id, String code, String name, int tag) {
        Intent i = new Intent(Phone.app(), StatisticsActivity.class).putExtra("areaID", id).putExtra("areaCode", code)
                .putExtra("areaName", name).putExtra("tag", tag).putExtra("data", new String[]{"5", "-", "5", "12"});
        StatisticsActivity a = Phone.launch(StatisticsActivity.class, i);
        // Polls for up to 8000 ms and treats the empty layout turning GONE as the sign that the
        // charts were filled.
        Phone.waitFor("the charts", 8000, () -> a.findViewById(R.id.emptyLayout).getVisibility() == View.GONE);
        return a;
    }

    private static String text(StatisticsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Flattens a pie chart to its centre text followed by each slice label, joined with '|', e.g.
     * "3个|政府 2个|党委 1个". It assumes the chart holds at least one data set.
     */
    private static String pie(StatisticsActivity a, int id) {
        PieChart chart = a.findViewById(id);
        StringBuilder sb = new StringBuilder(chart.getCenterText());
        for (PieEntry e : chart.getData().getDataSets().get(0).getValues()) {
            sb.append('|').append(e.getLabel());
        }
        return sb.toString();
    }

    @Test
    public void provinceChartsCountItsBodiesPostsAndItems() {
        StatisticsActivity a = open("a1", "440000", "示范省", 0);
        assertEquals("示范省 -- 2017年", text(a, R.id.tvName));
        assertEquals("GDP：8987亿元", text(a, R.id.tvGdp));
        assertEquals("常住人口：1120000人", text(a, R.id.tvPopulation));
        assertEquals("1275", text(a, R.id.tvStaff));
        // The centre counts all bodies and each slice label carries its system's count, so the
        // slices add up to the centre: 2 + 1 = 3.
        assertEquals("3个|政府 2个|党委 1个", pie(a, R.id.chart1));
        assertEquals("2个|公益一类 1个|公益二类 1个", pie(a, R.id.chart4));
        // 285 = 270 + 15, the two staffing kinds shown as slices.
        assertEquals("285名|行政编制 270名|工勤编制 15名", pie(a, R.id.chart5));
        // 2 of 3 bodies gives 66.7%, rounded to one decimal. The dump of all texts is passed as
        // the failure message.
        assertTrue(Phone.texts(a), Phone.texts(a).contains("政府  66.7%  2个\n"));
        List<BarEntry> bars = ((BarDataSet) ((HorizontalBarChart) a.findViewById(R.id.chart7)).getData().getDataSets().get(0)).getValues();
        assertEquals(2, bars.size());
        assertEquals("行政处罚", bars.get(0).getData());
        assertEquals(2f, bars.get(1).getY(), 0f);

        // Switching to the staff panel must also hide the organisation panel.
        a.findViewById(R.id.btnStaff).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llStaff).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llOrg).getVisibility());
    }

    @Test
    public void emptySeriesAndMissingGdpLeaveTheirPlaceholders() {
        StatisticsActivity a = open("a21", "440103", "城东区", 1);
        // With tag 1 the staff panel is already showing at launch.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llStaff).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll3).getVisibility());
        // An empty series leaves the chart with no data at all rather than an empty data set, and
        // its row is hidden.
        assertNull(((PieChart) a.findViewById(R.id.chart3)).getData());
        assertEquals("1个|工作部门 1个", pie(a, R.id.chart2));
        assertEquals("18", text(a, R.id.tvStaff));
        // An area with no GDP record leaves the label empty instead of printing the prefix.
        assertEquals("", text(a, R.id.tvGdp));
    }

    @Test
    public void aPopulationSentAsADecimalStringIsShown() {
        // Replaces the seeded number with a decimal string in the stub store before launch. The
        // label shows the string as sent.
        Phone.server().store().find("areaSettings", "areaCode", "440000").getAsJsonObject("gdp").addProperty("totalPeople", "82.71");
        assertEquals("常住人口：82.71人", text(open("a1", "440000", "示范省", 0), R.id.tvPopulation));
    }

    @Test
    public void aSeriesLongerThanThePaletteIsChartedWhole() {
        // Adds 13 bodies to the province, each under a system of its own.
        for (int i = 0; i < 13; i++) {
            JsonObject b = new JsonObject();
            b.addProperty("areaCode", "440000");
            b.addProperty("kind", "行政");
            b.addProperty("system", "系统" + i);
            b.addProperty("nature", "工作部门");
            b.add("posts", new JsonObject());
            Phone.server().store().list("statBodies").add(b);
        }
        StatisticsActivity a = open("a1", "440000", "示范省", 0);
        // 2 seeded systems plus 13 added give 15 slices, and all of them are kept.
        assertEquals(15, ((PieChart) a.findViewById(R.id.chart1)).getData().getDataSets().get(0).getValues().size());
        // Each added system holds 1 of 16 bodies (3 seeded plus 13), which is 6.25% and is shown
        // as 6.3%.
        assertTrue(Phone.texts(a).contains("系统12  6.3%  1个\n"));
    }
}
