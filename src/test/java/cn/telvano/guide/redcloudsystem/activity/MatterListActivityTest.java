/*
 * Tests an organisation's power list, opened with a bundle that carries the org id, its name and
 * its power types. list() finds the expandable list inside the fragment of a given class and fails
 * the test if there is no such page; group() reads a group's item name. One test checks that two
 * types of its own give four tabs, loads licences and penalties, and opens a penalty in
 * AelDelActivity. The other adds 23 copies of the first powerItems record and pages the licence
 * list through its footer.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ExpandableListAdapter;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.AelItemCatalogueEntity;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativeLicensing;
import cn.telvano.guide.redcloudsystem.fragment.AdministrativePenalty;
import cn.telvano.guide.redcloudsystem.widget.XExpandableListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MatterListActivityTest extends PhoneTest {

    /** As the organisation page opens it: the org, its name and the power types it has. */
    static MatterListActivity open(String orgId, String... rightTags) {
        Bundle b = new Bundle();
        b.putString("orgId", orgId);
        b.putString("orgName", "示范市市场监督管理局");
        b.putStringArrayList("rightTags", new ArrayList<>(Arrays.asList(rightTags)));
        return Phone.launch(MatterListActivity.class,
                new Intent(Phone.app(), MatterListActivity.class).putExtra("rightTagBundle", b));
    }

    static XExpandableListView list(MatterListActivity a, Class<? extends Fragment> page) {
        // Matches the exact class, not a subclass; the first matching fragment is returned.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == page) {
                return (XExpandableListView) f.getView().findViewById(R.id.expand_matter_list);
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    static String group(XExpandableListView list, int i) {
        return ((AelItemCatalogueEntity) list.getExpandableListAdapter().getGroup(i)).getItemName();
    }

    @Test
    public void oneTabPerTypeListsTheOrgsPowersAndOpensOne() {
        MatterListActivity a = open("o201", "行政许可", "行政处罚");
        XExpandableListView licences = list(a, AdministrativeLicensing.class);
        Phone.waitFor("the licences", 8000, () -> licences.getExpandableListAdapter() != null);
        // o201 has two licences, so group 1 is the second.
        assertEquals(2, licences.getExpandableListAdapter().getGroupCount());
        assertEquals("特种设备安装改造维修许可", group(licences, 1));

        // two types of its own, filled up to four tabs with the next types
        for (String tab : new String[]{"行政许可", "行政处罚", "行政强制", "行政征收"}) {
            assertTrue(tab, Phone.find(a.findViewById(R.id.smartTab_list), tab) != null);
        }
        Phone.find(a.findViewById(R.id.smartTab_list), "行政处罚").performClick();
        XExpandableListView penalties = list(a, AdministrativePenalty.class);
        Phone.waitFor("the penalties", 8000, () -> penalties.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = penalties.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals("对销售不符合食品安全标准食品的处罚", group(penalties, 0));

        // flat positions: 0 is the pull header, 1 the group, 2 its child once expanded
        penalties.performItemClick(penalties.getChildAt(1), 1, 0);
        Phone.idle(100);
        // Flat position 2 is the child only once the idle has let the group expand.
        penalties.performItemClick(penalties.getChildAt(2), 2, 0);
        Intent detail = Phone.nextStarted();
        assertEquals(AelDelActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the item under the same rightTagBundle key used to open this
        // screen.
        Bundle item = detail.getBundleExtra("rightTagBundle");
        assertEquals("ael103-1", item.getString("itemsId"));
        assertEquals("detailfromael", item.getString("mark"));
    }

    @Test
    public void theFooterLoadsTheNextPage() {
        JsonArray items = Phone.server().store().list("powerItems");
        // The store is changed before the screen opens, so the first load sees the copies too: 25
        // licences here, 20 on page one and 5 on page two, the last being copy 22 at index 24.
        for (int i = 0; i < 23; i++) {
            JsonObject copy = items.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "extra" + i);
            copy.addProperty("itemName", "许可事项" + i);
            items.add(copy);
        }
        MatterListActivity a = open("o201", "行政许可");
        XExpandableListView licences = list(a, AdministrativeLicensing.class);
        Phone.waitFor("the first page", 8000, () -> licences.getExpandableListAdapter() != null);
        assertEquals(20, licences.getExpandableListAdapter().getGroupCount());

        licences.findViewById(R.id.xlistview_footer_content).performClick();
        Phone.waitFor("the second page", 8000, () -> licences.getExpandableListAdapter().getGroupCount() == 25);
        assertEquals("许可事项22", group(licences, 24));
        // Once every item has loaded, the footer is no longer visible.
        assertTrue(licences.findViewById(R.id.xlistview_footer_content).getVisibility() != android.view.View.VISIBLE);
    }
}
