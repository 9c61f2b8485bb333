/*
 * Tests the search page hosted by DetailActivity, whose tabs each keep their own result list. Text
 * typed into the box runs the search for the tab being shown. results finds a tab's list through
 * the page fragment tagged FLAG_TAG and its child fragments, and waitForRows waits until that list
 * holds a given number of rows. The voice search tests reuse these helpers. One test reaches the
 * page from an org's matter list; the other launches it directly and grows the server's duty data
 * so that paging can be tested.
 */
package cn.telvano.guide.redcloudsystem.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.activity.AelDelActivity;
import cn.telvano.guide.redcloudsystem.activity.DetailActivity;
import cn.telvano.guide.redcloudsystem.activity.MatterListActivity;
import cn.telvano.guide.redcloudsystem.enums.DetailPage;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchFragmentTest extends PhoneTest {

    /** The result list of one tab of the search page hosted by the DetailActivity. */
    static RecyclerView results(Activity detail, Class<? extends Fragment> tab) {
        // The tabs are children of the tagged page fragment, so they are looked up in its child
        // fragment manager.
        Fragment search = ((DetailActivity) detail).getSupportFragmentManager().findFragmentByTag("FLAG_TAG");
        for (Fragment f : search.getChildFragmentManager().getFragments()) {
            // Compares exact classes, so a subclass of tab does not match. With no match the loop
            // ends, and an AssertionError names the missing tab.
            if (f.getClass() == tab) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Waits until the list holds that many rows (the list's header and footer not counted). */
    static void waitForRows(RecyclerView list, int rows) {
        // The adapter holds two items beyond the rows, so 3 rows means a count of 5. The idle lets
        // the rows bind before they are read.
        Phone.waitFor(rows + " rows", 8000, () -> list.getAdapter().getItemCount() == rows + 2);
        Phone.idle(100);
    }

    /**
     * Sets the box's text directly, with no key or submit event, so the search has to start from
     * the text change alone.
     */
    static void type(Activity detail, String text) {
        ((EditText) detail.findViewById(R.id.msv_input)).setText(text);
    }

    @Test
    public void aTypedKeywordFindsTheOrgsPowersAndDuties() {
        Bundle b = new Bundle();
        b.putString("orgId", "o201");
        b.putStringArrayList("rightTags", new ArrayList<>(Arrays.asList("行政许可")));
        MatterListActivity list = Phone.launch(MatterListActivity.class,
                new Intent(Phone.app(), MatterListActivity.class).putExtra("rightTagBundle", b));
        // The matter list's search button opens the search page for org o201's rights.
        list.findViewById(R.id.rights_search).performClick();
        Activity detail = Phone.follow(2000);

        type(detail, "食品");
        RecyclerView powers = results(detail, RightsSearchFragment.class);
        waitForRows(powers, 3);
        String texts = Phone.texts(detail);
        assertTrue(texts.contains("对食品生产经营者的监督检查"));
        assertFalse(texts.contains("对举报食品安全违法行为有功人员的奖励")); // another org's

        // tab_rb_3 switches to the duty tab, whose list is separate from the power list.
        detail.findViewById(R.id.tab_rb_3).performClick();
        RecyclerView duties = results(detail, DutySearchFragment.class);
        waitForRows(duties, 3);
        duties.findContainingItemView(Phone.find(duties, "查处销售不符合食品安全标准食品的行为")).performClick();
        Intent next = Phone.nextStarted();
        assertEquals(AelDelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("del103", next.getBundleExtra("rightTagBundle").getString("detaildelid"));
    }

    @Test
    public void aNewKeywordAfterPagingStartsAtTheFirstPage() {
        // Adds 22 copies of the first stored duty to the stub server's data, each with its own id
        // and content containing the keyword, so the keyword matches enough duties to fill more
        // than one page.
        JsonArray duties = Phone.server().store().list("dutyItems");
        for (int i = 0; i < 22; i++) {
            JsonObject copy = duties.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "extra" + i);
            copy.addProperty("dutyContent", "开展食品安全宣传" + i);
            duties.add(copy);
        }
        Bundle args = new Bundle();
        args.putInt("from", 1);
        Activity detail = Phone.launch(DetailActivity.class, new Intent(Phone.app(), DetailActivity.class)
                .putExtra("BUNDLE_KEY_PAGE", DetailPage.SEARCH.getValue()).putExtra("BUNDLE_KEY_ARGS", args));
        RecyclerView list = results(detail, DutySearchFragment.class);
        type(detail, "食品");
        // The first page holds 20 rows.
        waitForRows(list, 20);
        // Position 21 is the footer of 22 items. Reaching it loads the remaining matches, for 25
        // rows in all.
        list.scrollToPosition(21);
        waitForRows(list, 25);

        // A new keyword after paging must restart at the first page: the list drops to the single
        // match instead of keeping the 25 old rows.
        type(detail, "受理");
        waitForRows(list, 1);
        assertTrue(Phone.texts(detail).contains("受理审查食品经营许可申请"));
    }
}
