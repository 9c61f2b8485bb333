/*
 * Tests the area power list, a grouped ExpandableListView opened with an area name and code.
 * groups() returns -1 until the adapter exists, so waits can compare counts without a null check.
 * clickGroup() turns a group index into the flat position that performItemClick needs. The tests
 * page the list, filter it through TypeSelectorActivity by type and department, expand a group,
 * open items in PowerListDetailActivity, and check an area with no items.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ListActivityTest extends PhoneTest {

    static ListActivity open(String name, String code) {
        return Phone.launch(ListActivity.class, new Intent(Phone.app(), ListActivity.class)
                .putExtra("areaName", name).putExtra("areaCode", code));
    }

    static int groups(ExpandableListView list) {
        // -1 tells "not loaded yet" apart from a loaded list with 0 groups.
        return list.getExpandableListAdapter() == null ? -1 : list.getExpandableListAdapter().getGroupCount();
    }

    static void clickGroup(ExpandableListView list, int group) {
        // Flat positions shift when a group above is expanded, so the packed position is resolved
        // afresh on each call.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), 0);
    }

    @Test
    public void pagesFiltersByTypeAndDepartmentAndOpensAnItem() {
        ListActivity screen = open("示范市", "440100");
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        Phone.waitFor("the first page", 8000, () -> groups(list) == 20);
        // Selecting count - 2, near the end, pulls the next page: 20 groups become 22.
        list.setSelection(list.getCount() - 2);
        Phone.waitFor("the second page", 8000, () -> groups(list) == 22);

        screen.findViewById(R.id.rlChose).performClick();
        TypeSelectorActivity filter = (TypeSelectorActivity) Phone.follow(8000);
        ListView orgs = filter.findViewById(R.id.listView);
        Phone.waitFor("the departments", 8000, () -> orgs.getAdapter() != null && orgs.getCount() == 3);
        GridView types = filter.findViewById(R.id.gridView);
        // Every type whose label contains 行政处罚 is clicked.
        for (int i = 0; i < types.getCount(); i++) {
            if (types.getAdapter().getItem(i).toString().contains("行政处罚")) {
                types.performItemClick(null, i, i);
            }
        }
        ((EditText) filter.findViewById(R.id.etSearch)).setText("交通");
        assertEquals(1, orgs.getCount());
        orgs.performItemClick(null, 0, 0);
        filter.findViewById(R.id.tvOK).performClick();
        Phone.finished(filter, screen);

        Phone.waitFor("the filtered list", 8000, () -> groups(list) == 2);
        assertEquals("行政处罚/示范市交通运输局", ((TextView) screen.findViewById(R.id.tvType)).getText().toString());
        // In the filtered list, group 1 must open detail with id 1021 and the chosen type name.
        clickGroup(list, 1);
        Intent detail = Phone.nextStarted();
        assertEquals(PowerListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1021", detail.getStringExtra("id"));
        assertEquals("行政处罚", detail.getStringExtra("typeName"));
    }

    @Test
    public void aCollectionExpandsToItsSubItemsOrSaysItHasNone() {
        ListActivity screen = open("示范市", "440100");
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        Phone.waitFor("the list", 8000, () -> groups(list) == 20);
        // Group 6 has no sub items and only toasts; group 1 expands instead.
        clickGroup(list, 6);
        assertEquals("该主项暂无子项", ShadowToast.getTextOfLatestToast());
        clickGroup(list, 1);
        assertTrue(list.isGroupExpanded(1));
        // The child position is resolved after expanding, so the flat position counts group 1's
        // children; child 2 opens id 1103.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2)), 0);
        assertEquals("1103", Phone.nextStarted().getStringExtra("id"));
    }

    @Test
    public void anAreaWithoutItemsShowsNoDataAndLocksTheFilter() {
        ListActivity screen = open("东湖区", "440202");
        TextView message = screen.findViewById(R.id.empty_layout_message);
        Phone.waitFor("the empty list", 8000, () -> "暂无数据".contentEquals(message.getText()));
        // With no data, the filter row is disabled.
        assertFalse(screen.findViewById(R.id.rlChose).isEnabled());
    }
}
