/*
 * Checks the forum screen's two tabs: the newest tab pages through the topics, and the hot tab
 * reloads from its own first page. pad() fills the stub server's seed lists with copies so that
 * these lists run to more than one page; the comment test uses it too.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.app.Activity;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.widget.XRecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.Phone;

import static org.junit.Assert.assertTrue;

public class CommunicationActivityTest extends PhoneTest {

    /** Copies of the first item of a seed list with ids from..to (older, when to the topics). */
    static void pad(String list, int from, int to) {
        JsonArray items = Phone.server().store().list(list);
        for (int i = from; i <= to; i++) {
            // A deep copy leaves the seed item unchanged while the copy's id and time are set.
            JsonObject o = items.get(0).getAsJsonObject().deepCopy();
            o.addProperty("id", i);
            // The day of the month is the id in two digits, for example id 7 gives 07, so the
            // copies order by id among themselves.
            o.addProperty("inTime", String.format("2024-02-%02d 08:00:00", i));
            items.add(o);
        }
    }

    @Test
    public void newestAndHotTabsPageTheTopics() {
        // The 6 seeded topics plus 19 copies make 25, as the page counts below show.
        pad("forumTopics", 7, 25);
        Activity a = Phone.launch(CommunicationActivity.class, null);
        XRecyclerView list = a.findViewById(R.id.lvCommu);
        // The 22 items are the 20 topics of page 1 plus the header and footer items.
        Phone.waitFor("page 1", 8000, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 22);
        assertTrue(Phone.texts(Phone.row(list, 1)).startsWith("城东区机构编制委员会办公室\n2024-03-15\n公共服务事项清单的编制格式\n"));

        list.scrollToPosition(21);
        // Page 2 adds the last 5 topics: 22 + 5 = 27.
        Phone.waitFor("page 2", 8000, () -> list.getAdapter().getItemCount() == 27);
        a.findViewById(R.id.rlHot).performClick();
        // The count returns to 22 only after the hot tab's request, so the list was replaced, not
        // extended.
        Phone.waitFor("the hot tab", 8000, () -> Phone.server().log.contains("GET /api/index/1/20/1") && list.getAdapter().getItemCount() == 22);
        String first = Phone.texts(Phone.row(list, 1));
        assertTrue(first, first.startsWith("张伟\n2024-03-05\n乡镇机构编制如何动态调整？\n") && first.endsWith("3个回答\n"));
    }
}
