/*
 * Checks the two area pickers. The newer one is opened from the list screen's title: it fetches
 * the area tree once, drills into a child, returns the choice to the list, and keeps that choice
 * among the recent areas. The older AreaInfoActivity shows a retry view when the tree request
 * fails, reloads on a click, and returns the chosen leaf's code and name. groups, borrowed from
 * ListActivityTest, counts the expandable list's groups to tell which area's items are shown.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.base.BaseApplication;
import cn.telvano.guide.redcloudsystem.bean.AreaItem;

import org.junit.Test;

import com.google.gson.JsonElement;

import stubserver.Phone;

import static cn.telvano.guide.redcloudsystem.activity.ListActivityTest.groups;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AreaSelectorActivityTest extends PhoneTest {

    @Test
    public void theChosenAreaFillsTheListAndJoinsTheRecentAreas() {
        BaseApplication.putString("areaCode", "440100");
        ListActivity screen = ListActivityTest.open("示范市", "440100");
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        // Area 440100 yields 20 groups, and the picked sub-area below yields 2.
        Phone.waitFor("the list", 8000, () -> groups(list) == 20);

        screen.findViewById(R.id.tvTitle).performClick();
        AreaSelectorActivity picker = (AreaSelectorActivity) Phone.follow(8000);
        ListView children = picker.findViewById(R.id.addressChildren);
        Phone.waitFor("the area tree", 8000, () -> children.getCount() == 2);
        // The first click on position 0 opens that node, whose first child is 城东区. The second
        // click on position 0 then selects that child.
        children.performItemClick(null, 0, 0);
        assertEquals("城东区", ((TextView) children.getAdapter().getView(0, null, children)).getText().toString());
        children.performItemClick(null, 0, 0);
        picker.findViewById(R.id.tvOK).performClick();
        Phone.finished(picker, screen);
        // Once the picker has finished and the list screen has the result, it reloads for the
        // chosen area.
        Phone.waitFor("the area's items", 8000, () -> groups(list) == 2);
        assertEquals("城东区", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());

        screen.findViewById(R.id.tvTitle).performClick();
        AreaSelectorActivity again = (AreaSelectorActivity) Phone.follow(8000);
        ListView cached = again.findViewById(R.id.addressChildren);
        assertEquals(2, cached.getCount());
        // The second picker shows the tree without a new request: the server log holds a single
        // tree fetch across both openings.
        assertEquals(1, Phone.server().log.stream().filter(r -> r.startsWith("GET /api/comm/area/tree/")).count());
        GridView recent = again.findViewById(R.id.gridView);
        // The recent grid starts with the own-area entry, followed by the area picked before.
        assertEquals("本地区", ((AreaItem) recent.getAdapter().getItem(0)).getName());
        assertEquals("城东区", ((AreaItem) recent.getAdapter().getItem(1)).getName());
        // Picking the own-area entry brings the list back to 示范市 with its 20 groups.
        recent.performItemClick(null, 0, 0);
        Phone.finished(again, screen);
        Phone.waitFor("the own area's items", 8000, () -> groups(list) == 20);
        assertEquals("示范市", ((TextView) screen.findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void theOlderPickerRetriesAfterAFailureAndReturnsTheChosenLeaf() {
        // Removing the areas entry from the server's data makes the tree request fail. The element
        // is kept so it can be put back before the retry.
        JsonElement areas = Phone.server().store().data.remove("areas");
        AreaInfoActivity picker = Phone.launch(AreaInfoActivity.class, null);
        View empty = picker.findViewById(R.id.emptyLayout);
        TextView message = empty.findViewById(R.id.empty_layout_message);
        String failed = picker.getString(R.string.error_view_load_error_click_to_refresh);
        Phone.waitFor("the failure", 8000, () -> failed.contentEquals(message.getText()));
        Phone.server().store().data.add("areas", areas);
        // A click on the empty view retries the load.
        empty.performClick();
        ListView children = picker.findViewById(R.id.addressChildren);
        Phone.waitFor("the area tree", 8000, () -> children.getCount() == 2);
        // Position 1 opens the second top-level node, and position 0 then picks its leaf 东江区,
        // returned with result code 3 and code 440202.
        children.performItemClick(null, 1, 0);
        children.performItemClick(null, 0, 0);
        picker.findViewById(R.id.tvOK).performClick();
        assertEquals(3, shadowOf(picker).getResultCode());
        assertEquals("440202", shadowOf(picker).getResultIntent().getStringExtra("areaCode"));
        assertEquals("东江区", shadowOf(picker).getResultIntent().getStringExtra("areaName"));
    }
}
