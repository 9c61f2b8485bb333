/*
 * Exercises law search through two static helpers: search() fills the box and fires the keyboard
 * search action, and hits() waits until the result list holds a given count. The tests switch to
 * the mode the first test's name calls document number, page through it, open a hit in the web
 * screen, and use the history file law_record.dat. That file lists the newest search first and can
 * be replayed from the list or cleared.
 */
package cn.telvano.guide.redcloudsystem.activity;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import cn.telvano.guide.redcloudsystem.PhoneTest;
import cn.telvano.guide.redcloudsystem.R;
import cn.telvano.guide.redcloudsystem.bean.LawInfo;
import cn.telvano.guide.redcloudsystem.util.FileUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stubserver.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LawSearchActivityTest extends PhoneTest {

    /** Types the words into the search box and presses the keyboard's search key. */
    static void search(LawSearchActivity a, String words) {
        EditText box = a.findViewById(R.id.msv_input);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Waits for this many hits on screen. */
    static void hits(LawSearchActivity a, int n) {
        // The item count is n + 2, e.g. 20 hits means 22 adapter items; the empty layout must also
        // be gone, so a count left over from an earlier search is not taken.
        Phone.waitFor(n + " hits", 8000, () -> a.emptyLayout.getVisibility() == View.GONE
                && a.rvLaw.getAdapter().getItemCount() == n + 2); // with the list's header and footer
    }

    @Test
    public void byDocumentNumberPageByPageThenOpenAHit() {
        LawSearchActivity a = Phone.launch(LawSearchActivity.class, null);
        search(a, "令");
        Phone.waitFor("no title holds it", 8000, () -> Phone.texts(a).contains("暂无数据"));

        // After rb2 the same word yields 20 hits on the first page.
        a.findViewById(R.id.rb2).performClick();
        hits(a, 20);
        // Position 21 lies past the last hit, which pulls the next page: 23 in all.
        a.rvLaw.scrollToPosition(21);
        hits(a, 23);
        // a new search starts again at the first page
        search(a, "国务院令");
        hits(a, 8);
        assertTrue(Phone.texts(a).contains("地方各级人民政府机构设置和编制管理条例"));

        List<View> rows = Phone.rows(a.rvLaw, LawInfo.class);
        LawInfo law = (LawInfo) rows.get(0).getTag();
        rows.get(0).performClick();
        Intent web = Phone.nextStarted(8000);
        assertEquals(law.title, web.getStringExtra("title"));
        assertEquals("https://portal.example/api/bdt/law/html/fg/" + law.id + ".html", web.getStringExtra("url"));
        // History is newest first: 国务院令 was searched after 令.
        assertEquals(Arrays.asList("国务院令", "令"), FileUtils.loadHistory(a, "law_record.dat"));
    }

    @Test
    public void theHistoryRepeatsASearchAndIsCleared() {
        LawSearchActivity a = Phone.launch(LawSearchActivity.class, null);
        search(a, "行政");
        hits(a, 10);
        a.findViewById(R.id.ivBack).performClick();
        Phone.finished(a, null);

        LawSearchActivity b = Phone.launch(LawSearchActivity.class, null);
        Phone.idle(200);
        assertEquals(View.VISIBLE, b.llHis.getVisibility());
        // Row 1 holds the 行政 search saved by the first screen; clicking it repeats the search and
        // gives the same 10 hits.
        b.lv.performItemClick(b.lv.getChildAt(1), 1, 1);
        hits(b, 10);
        // a recognised phrase only fills the box
        shadowOf(b).callOnActivityResult(1, 1, new Intent().putExtra("telvano.redcloudsystem.action.VOICESEARCH", "统计"));
        assertEquals("统计", ((EditText) b.findViewById(R.id.msv_input)).getText().toString());

        // Searching with an empty box brings the history panel back instead of running a search.
        search(b, "");
        assertEquals(View.VISIBLE, b.llHis.getVisibility());
        Phone.idle(200);
        b.lv.performItemClick(b.lv.getChildAt(2), 2, 2); // the footer
        assertEquals(View.GONE, b.llHis.getVisibility());
        assertTrue(FileUtils.loadHistory(b, "law_record.dat").isEmpty());
    }
}
